/*
 * Plain holder for the logged-in user's id, telephone number and token, with a getter and setter
 * for each so it can be filled field by field.
 */
package com.evmerex.smartcontrol.framework.config;

/**
 * 登录用户信息 (登录返回的 object)
 */
public class UserInfo {
    private String id;
    private String telephone;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
