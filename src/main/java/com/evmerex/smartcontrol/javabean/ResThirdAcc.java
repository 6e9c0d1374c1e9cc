/*
 * Response type carrying one ThirdAccBean in its object field, next to the inherited BaseResponse
 * fields.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**
 * 第三方账号信息
 */

public class ResThirdAcc extends BaseResponse {

    private ThirdAccBean object;

    public ThirdAccBean getObject() {
        return object;
    }

    public void setObject(ThirdAccBean object) {
        this.object = object;
    }
}
