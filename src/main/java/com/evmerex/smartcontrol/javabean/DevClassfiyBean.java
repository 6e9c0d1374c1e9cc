/*
 * Describes one device type with its icon, name, sort key and the models it contains. The field
 * initializer and the setter keep the model list non-null.
 */
package com.evmerex.smartcontrol.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型, sortBy "2" 为摄像头类
 */
public class DevClassfiyBean {
    private String icon;
    private String deviceTypeName;
    private String sortBy;
    /**
     * Never null: the adapter calls isEmpty() on it.
     */
    private List<DevModelBean> deviceModelList = new ArrayList<DevModelBean>();

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public List<DevModelBean> getDeviceModelList() {
        return deviceModelList;
    }

    public void setDeviceModelList(List<DevModelBean> deviceModelList) {
        // A null list is swapped for an empty one. A non-null list is stored by reference, so
        // later changes made to it show here.
        this.deviceModelList = deviceModelList != null ? deviceModelList : new ArrayList<DevModelBean>();
    }
}
