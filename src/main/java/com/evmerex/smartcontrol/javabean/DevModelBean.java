/*
 * Plain data for one device model: an id, an icon and a display name, listed inside
 * DevClassfiyBean's deviceModelList, with no logic beyond getters and setters.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 设备型号
 */
public class DevModelBean {
    private String id;
    private String icon;
    private String deviceModelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
}
