package com.evmerex.smartcontrol.javabean;

/**
 * 查看消息详情
 */
public class EventMsgDetail {
}
