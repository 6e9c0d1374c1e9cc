/*
 * The unread-count reply: object wraps a single count value.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**
 * 未读消息数
 */
public class ResMsgUnRead extends BaseResponse {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        /**
         * count is kept as a String, so callers must parse it before doing any arithmetic, and
         * null means it was never set.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
