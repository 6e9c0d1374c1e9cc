/*
 * Uploads one file with form fields as a multipart POST. upLoadingImage does the network work and
 * parsing on a new thread, then hands the outcome to the listener on the main thread through a
 * main-looper Handler. buildBody assembles the whole body in memory, and post opens the connection
 * with the HttpRequestAsyncTask helpers and returns the raw answer. The caller's BaseParser turns
 * that answer into a response, and any IO failure becomes a null response passed to
 * onUploadImageFailed.
 */
package com.evmerex.smartcontrol.framework.uploadpictures;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.network.HttpRequestAsyncTask;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.parser.BaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 图片上传: a multipart/form-data POST of the request's params and one file to the request's
 * path; the answer is parsed like HttpRequestAsyncTask's and reported on the UI thread.
 */
public class UpLoadImageHelper {

    /**
     * Separates the parts in the body and is named in the Content-Type header, so both must use
     * this same string.
     */
    private static final String BOUNDARY = "----UpLoadImageHelperBoundary";
    /**
     * Created lazily under the class lock, so every caller shares one helper and its handler.
     */
    private static UpLoadImageHelper instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UpLoadImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UpLoadImageHelper();
        }
        return instance;
    }

    public interface OnUploadImageCompleteListener {
        void onUploadImageSuccess(BaseResponse response, String resultString);

        void onUploadImageFailed(BaseResponse response);
    }

    public <T extends BaseResponse> void upLoadingImage(final Request request, final FormFile formFile,
                                                        final BaseParser<T> parser,
                                                        final OnUploadImageCompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resultString = null;
                try {
                    // The body is built before post runs, so a read error on the file stream fails
                    // the upload without sending a request.
                    resultString = post(request, buildBody(request.getParams(), formFile));
                } catch (Exception e) {
                    LogUtil.logError("上传失败: " + e);
                }
                // Parsing runs on this worker thread; only the parsed dataEntry is passed on.
                final T result = resultString == null ? null : parser.getParseResult(resultString).dataEntry;
                final String finalString = resultString;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a parsed response whose result flag is set; a failed
                        // request reaches onUploadImageFailed with null.
                        if (result != null && result.result) {
                            listener.onUploadImageSuccess(result, finalString);
                        } else {
                            listener.onUploadImageFailed(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(Request request, byte[] body) throws IOException {
        // The full URL is the server base from the app info plus the request's opt path.
        String url = RobotApplication.app.getAppInfo().serverUrl + request.getServerInterfaceDefinition().getOpt();
        // The params also go to openConnection, encoded, besides being sent as form fields in the
        // body.
        HttpURLConnection conn = HttpRequestAsyncTask.openConnection(url,
                HttpRequestAsyncTask.encodeParams(request.getParams()));
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
        return HttpRequestAsyncTask.readResponse(conn);
    }

    private static byte[] buildBody(Map<String, String> params, FormFile file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Params with null values are skipped. For {"uid":"7"}, the part is the boundary
                // line, a Content-Disposition with name="uid", a blank line, then 7 and CRLF.
                if (entry.getValue() != null) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
        }
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getParameterName()
                + "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getContentType()
                + "\r\n\r\n").getBytes("UTF-8"));
        InputStream in = file.getInStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        // The closing delimiter comes after the CRLF that ends the file data: the boundary with
        // two trailing dashes.
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }
}
