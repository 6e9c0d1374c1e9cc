package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**
 * 意见反馈列表
 */
public class ResFeekBack extends BaseResponse {
}
