/*
 * Response type whose object field is a single int rather than a list, added to the BaseResponse
 * fields.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

public class ResHouseImgCheck extends BaseResponse {

    private int object;

    public int getObject() {
        return object;
    }

    public void setObject(int object) {
        this.object = object;
    }
}
