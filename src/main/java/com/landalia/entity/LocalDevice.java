/*
 * Describes one device found on the local network, built by FList.setLocalDevices.
 */
package com.landalia.entity;

import java.net.InetAddress;

/**
 * 局域网内搜索到的设备
 */
public class LocalDevice {
    public String contactId;
    public int type;
    public InetAddress address;
    /** 1 已设置密码，0 未设置 */
    public int flag;
}
