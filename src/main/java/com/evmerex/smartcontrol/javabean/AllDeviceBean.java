package com.evmerex.smartcontrol.javabean;

/**
 * ResAllBean 的列表项 (没有地方读取它的字段)
 */
public class AllDeviceBean {
}
