/*
 * The message detail reply: object carries a single MessageBean, the same type that the message
 * list pages hold in recordList.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**
 * 消息详情
 */
public class ResMsgDetail extends BaseResponse {
    private MessageBean object;

    public MessageBean getObject() {
        return object;
    }

    public void setObject(MessageBean object) {
        this.object = object;
    }
}
