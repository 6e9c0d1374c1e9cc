/*
 * Response type holding a list of DevModelBean items in its object field, alongside the inherited
 * BaseResponse fields.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 设备型号列表
 */

public class ResDevModel extends BaseResponse {


    private List<DevModelBean> object;

    public List<DevModelBean> getObject() {
        return object;
    }

    public void setObject(List<DevModelBean> object) {
        this.object = object;
    }
}
