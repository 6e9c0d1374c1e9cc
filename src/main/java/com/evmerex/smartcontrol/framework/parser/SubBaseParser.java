package com.evmerex.smartcontrol.framework.parser;

import com.alibaba.fastjson.JSON;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.LogUtil;

/**
 * 用 fastjson 把服务器返回的 JSON 解析为 clazz
 */
public class SubBaseParser<T extends BaseResponse> extends BaseParser<T> {

    private Class<T> clazz;

    public SubBaseParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Returns null when the content is not a JSON object of this type, so the failure path runs.
     */
    @Override
    public T parse(String content) {
        try {
            return JSON.parseObject(content, clazz);
        } catch (Exception e) {
            LogUtil.logError("解析失败: " + e);
            return null;
        }
    }
}
