/*
 * Response type holding a list of AllDeviceBean items in its object field, alongside whatever
 * BaseResponse supplies.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

public class ResAllBean extends BaseResponse {

    private List<AllDeviceBean> object;

    public List<AllDeviceBean> getObject() {
        return object;
    }

    public void setObject(List<AllDeviceBean> object) {
        this.object = object;
    }
}
