/*
 * Response type for device categories: its object field holds DevClassfiyBean items, and
 * DevAdd_ClassifyAct parses the category request into it.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 获取设备类型列表
 */

public class ResDeviceType extends BaseResponse {


    private List<DevClassfiyBean> object;

    public List<DevClassfiyBean> getObject() {
        return object;
    }

    public void setObject(List<DevClassfiyBean> object) {
        this.object = object;
    }
}
