/*
 * Response type holding a list of YseeChooseIconBean items in its object field, alongside the
 * inherited BaseResponse fields.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

public class ResDevMode extends BaseResponse {

    private List<YseeChooseIconBean> object;

    public List<YseeChooseIconBean> getObject() {
        return object;
    }

    public void setObject(List<YseeChooseIconBean> object) {
        this.object = object;
    }
}
