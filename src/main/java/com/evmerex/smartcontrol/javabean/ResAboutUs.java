/*
 * Carries the about-us reply: on top of what BaseResponse holds, object is a list of ObjectBean
 * entries, and each entry holds one content string.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 关于我们
 */
public class ResAboutUs extends BaseResponse {
    /**
     * Stays null until setObject runs, and getObject returns that same list reference, so callers
     * should check for both null and empty.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
