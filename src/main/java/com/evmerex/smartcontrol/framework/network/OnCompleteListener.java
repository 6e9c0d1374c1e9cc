package com.evmerex.smartcontrol.framework.network;

import android.content.Context;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;

/**
 * 网络请求结果回调, called on the UI thread
 */
public abstract class OnCompleteListener<T extends BaseResponse> {

    protected Context context;

    public OnCompleteListener(Context context) {
        this.context = context;
    }

    /**
     * Only when the server answered with result true.
     */
    public abstract void onSuccessed(T result, String resultString);

    /**
     * When the server refused the request, or there was no readable answer (result is then
     * null): shows the server's message, or R.string.server_error when it gave none.
     */
    public void onFailed(T result, String resultString) {
        if (result != null && StringUtil.isNotNull(result.message)) {
            RTToastUtils.toast(result.message);
        } else {
            RTToastUtils.toast(R.string.server_error);
        }
    }

    /**
     * After success and failure alike; result may be null.
     */
    public void onCompleted(T result, String resultString) {
    }

    void onComplete(T result, String resultString) {
        if (result != null && result.result) {
            onSuccessed(result, resultString);
        } else {
            onFailed(result, resultString);
        }
        onCompleted(result, resultString);
    }
}
