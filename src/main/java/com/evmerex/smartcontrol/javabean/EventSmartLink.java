package com.evmerex.smartcontrol.javabean;

/**
 * smartLink配网
 */
public class EventSmartLink {
}
