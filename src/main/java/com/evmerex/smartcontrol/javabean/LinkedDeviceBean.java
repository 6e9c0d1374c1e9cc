/*
 * Plain data for one bound device: its ids, name, model details, type, uid, four generic result
 * fields and the time it was added. Every field is a String and every accessor is a plain get or
 * set, so no value is parsed, checked or defaulted here, and null stays null.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 已绑定设备
 */
public class LinkedDeviceBean {
    private String id;
    /**
     * Kept apart from id; nothing in this class links or compares the two.
     */
    private String deviceId;
    private String name;
    private String modelId;
    private String modelImg;
    private String modelCode;
    private String systemCode;
    /**
     * type and typeId are separate strings, and this class does not keep them consistent.
     */
    private String type;
    private String typeId;
    private String uid;
    private String res1;
    private String res2;
    private String res3;
    private String res4;
    /**
     * Stored as text, so sorting by time needs it parsed first; plain string order is only right
     * for fixed-width formats.
     */
    private String addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelImg() {
        return modelImg;
    }

    public void setModelImg(String modelImg) {
        this.modelImg = modelImg;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRes1() {
        return res1;
    }

    public void setRes1(String res1) {
        this.res1 = res1;
    }

    public String getRes2() {
        return res2;
    }

    public void setRes2(String res2) {
        this.res2 = res2;
    }

    public String getRes3() {
        return res3;
    }

    public void setRes3(String res3) {
        this.res3 = res3;
    }

    public String getRes4() {
        return res4;
    }

    public void setRes4(String res4) {
        this.res4 = res4;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
