/*
 * A plain pair of a language key and its display name, with getters and setters and no checks.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 支持的语言: key 是语言标识, name 是显示名称
 */
public class LanguageBean {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
