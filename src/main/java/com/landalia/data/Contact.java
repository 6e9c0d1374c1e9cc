package com.landalia.data;

import java.io.Serializable;

/**
 * 摄像头联系人（设备）
 */
public class Contact implements Serializable {
    public String contactId;
    public String contactName;
    /** 设备类型：2 NPC、3 手机、5 门铃、7 IPC，0 未知 */
    public int contactType;
    /** P2PHandler.EntryPassword 之后的密码 */
    public String contactPassword;
    /** 用户输入的密码 */
    public String userPassword;
    /** 所属的摄像头账号 */
    public String activeUser;
    public int messageCount;
    /** 1 在线，0 离线 */
    public int onLineState;
    public int defenceState;
    public boolean isConnectApWifi;
    public boolean isClickGetDefenceState;
}
