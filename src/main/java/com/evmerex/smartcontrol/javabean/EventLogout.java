package com.evmerex.smartcontrol.javabean;

/**
 * 退出登录
 */
public class EventLogout {
}
