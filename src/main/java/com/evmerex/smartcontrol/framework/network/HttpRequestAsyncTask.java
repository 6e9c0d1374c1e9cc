/*
 * Performs one server call off the UI thread. doInBackground builds the URL from the configured
 * server address and the interface path, encodes the parameters once, and retries up to the
 * interface's retry count until a body is read. The query string or form body is that same encoded
 * string, which is what the auth header is signed over. Parsing also happens in the background;
 * onPostExecute hands the parsed entry and raw text to the listener. setParser must be called
 * before a body can arrive.
 */
package com.evmerex.smartcontrol.framework.network;

import android.os.AsyncTask;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.parser.BaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发送请求到 服务器地址 + 接口路径: GET 参数在 query string, POST 参数为表单; 用户验证信息 (JSON) 在
 * 请求头 AUTH_HEADER, its paramsSign covering the exact parameter string sent. The parsed answer
 * goes to the listener on the UI thread.
 */
public class HttpRequestAsyncTask<T extends BaseResponse> extends AsyncTask<Request, Void, T> {

    public static final String AUTH_HEADER = "auth";
    /**
     * Applies to both connecting and reading, so one attempt can take up to about 30 seconds.
     */
    private static final int TIMEOUT = 15000;

    private OnCompleteListener<T> onCompleteListener;
    private BaseParser<T> parser;
    private String resultString;

    public void setOnCompleteListener(OnCompleteListener<T> onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setParser(BaseParser<T> parser) {
        this.parser = parser;
    }

    @Override
    protected T doInBackground(Request... requests) {
        ServerInterfaceDefinition def = requests[0].getServerInterfaceDefinition();
        String params = encodeParams(requests[0].getParams());
        String url = RobotApplication.app.getAppInfo().serverUrl + def.getOpt();
        boolean isGet = def.getRequestMethod() == ServerInterfaceDefinition.RequestMethod.GET;
        if (isGet && params.length() > 0) {
            url += "?" + params;
        }
        // Stops at the first attempt that reads any body, even an error status. A retry count of 3
        // allows up to three tries on IOException, and 0 makes no attempt.
        for (int i = 0; i < def.getRetryNumber() && resultString == null; i++) {
            try {
                HttpURLConnection conn = openConnection(url, params);
                conn.setRequestMethod(def.getRequestMethod().getRequestMethodName());
                // Only non-GET methods send a body: the same form-encoded string the auth header
                // was signed with.
                if (!isGet) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(params.getBytes("UTF-8"));
                    out.close();
                }
                resultString = readResponse(conn);
            } catch (IOException e) {
                LogUtil.logError(url + " : " + e);
            }
        }
        LogUtil.logDebug(url + " <- " + resultString);
        // Null here means no attempt read a body, and onComplete then routes it to onFailed.
        // Otherwise the parser's wrapper is unwrapped to its dataEntry.
        return resultString == null ? null : parser.getParseResult(resultString).dataEntry;
    }

    @Override
    protected void onPostExecute(T result) {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(result, resultString);
        }
    }

    /**
     * key=value&..., URL-encoded; null values are left out.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with null values are skipped. Order follows the map's iteration,
                    // which is fine because the same string is both sent and signed.
                    if (entry.getValue() != null) {
                        sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                }
            }
        } catch (IOException e) {
            // UTF-8 is a required charset, so this is not expected in practice.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /**
     * A connection to url carrying the auth JSON for the parameter string signedParams.
     */
    public static HttpURLConnection openConnection(String url, String signedParams) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        // A null auth string leaves the header off.
        String auth = RobotApplication.app.getAuthJsonObject(signedParams);
        if (auth != null) {
            conn.setRequestProperty(AUTH_HEADER, auth);
        }
        return conn;
    }

    /**
     * The body as text, also for error statuses (the server still sends its envelope).
     */
    public static String readResponse(HttpURLConnection conn) throws IOException {
        try {
            // Status 400 or above reads the error stream. When that stream is null, the result is
            // an empty string.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while (in != null && (len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            if (in != null) {
                in.close();
            }
            return out.toString("UTF-8");
        } finally {
            // Disconnecting in finally releases the connection even when reading throws.
            conn.disconnect();
        }
    }
}
