/*
 * Response type for supported languages, holding LanguageBean items in its object field next to
 * the BaseResponse fields.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 获取支持语言列表
 */

public class ResLanguageSup extends BaseResponse {


    private List<LanguageBean> object;

    public List<LanguageBean> getObject() {
        return object;
    }

    public void setObject(List<LanguageBean> object) {
        this.object = object;
    }
}
