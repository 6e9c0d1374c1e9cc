/*
 * Holds one status-code group, with an id and a description for the group plus a list of SubBean
 * entries. Each SubBean pairs its own id with a code and that code's display text. Values arrive
 * only through the setters, and sub stays null until set.
 */
package com.evmerex.smartcontrol.javabean;

import java.util.List;

/**
 * 状态码配置 (res/xml/config.xml 的 item)
 */
public class StateCodeConfig {
    private String id;
    private String desc;
    private List<SubBean> sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    /**
     * 状态码配置的 sub
     */
    public static class SubBean {
        private String id;
        /**
         * code and text are both Strings, so finding the text for a code means matching with
         * equals on code, not comparing numbers.
         */
        private String code;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
