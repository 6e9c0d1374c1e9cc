/*
 * Shared base for parsed server responses: a success flag, an error code starting at -1, and its
 * message.
 */
package com.evmerex.smartcontrol.framework.response;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {

    /**
     * 返回结果
     */
    public boolean result;

    /**
     * 错误代码
     */
    public int errorCode = -1;

    /**
     * 错误代码对应的文字解释
     */
    public String message;

}
