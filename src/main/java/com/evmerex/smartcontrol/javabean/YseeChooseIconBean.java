/*
 * A device icon choice that pairs an id with an icon string; both stay null until their setters
 * run.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 设备图标
 */
public class YseeChooseIconBean {
    private String id;
    private String icon;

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
}
