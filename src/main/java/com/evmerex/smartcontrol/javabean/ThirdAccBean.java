/*
 * A third-party account record made of four plain Strings: id, email, password and status.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 第三方账号, status "3" 表示已注册
 */
public class ThirdAccBean {
    private String id;
    private String email;
    private String password;
    /**
     * status is text, so it is matched by String equality rather than by parsing a number, and
     * null means it was never set.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
