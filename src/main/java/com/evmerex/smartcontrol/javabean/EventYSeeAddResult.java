package com.evmerex.smartcontrol.javabean;

/**
 * 萤石摄像头添加结果返回
 */
public class EventYSeeAddResult {
}
