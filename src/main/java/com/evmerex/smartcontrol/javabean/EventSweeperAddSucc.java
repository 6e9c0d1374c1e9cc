package com.evmerex.smartcontrol.javabean;

/**
 * 小海豹添加设备成功
 */
public class EventSweeperAddSucc {
}
