/*
 * Holds one camera cloud account; every field starts empty except three_number, which starts at
 * the preset value.
 */
package com.landalia.entity;

/**
 * 摄像头云账号，three_number 为 "0517401" 时表示未登录
 */
public class Account {
    public String three_number = "0517401";
    public String phone = "";
    public String email = "";
    public String sessionId = "";
    public String rCode1 = "";
    public String rCode2 = "";
    public String countryCode = "";
}
