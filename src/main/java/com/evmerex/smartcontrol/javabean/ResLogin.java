/*
 * Response type for login, carrying a UserInfo instance in its object field next to the inherited
 * BaseResponse fields.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.config.UserInfo;
import com.evmerex.smartcontrol.framework.response.BaseResponse;

public class ResLogin extends BaseResponse {

    private UserInfo object;

    public UserInfo getObject() {
        return object;
    }

    public void setObject(UserInfo object) {
        this.object = object;
    }
}
