/*
 * Holds one file part for a multipart upload: the form field name, the data stream, the file name
 * sent to the server and a content type.
 */
package com.evmerex.smartcontrol.framework.uploadpictures;

import java.io.InputStream;

/**
 * 上传的文件: 表单字段名, 数据, 文件名, 内容类型
 */
public class FormFile {

    private String parameterName;
    private InputStream inStream;
    private String fileName;
    /**
     * No setter exists, so every part is sent as generic binary data.
     */
    private String contentType = "application/octet-stream";

    public FormFile(String parameterName, InputStream inStream, String fileName) {
        this.parameterName = parameterName;
        // UpLoadImageHelper.buildBody reads this stream to its end and closes it, so one FormFile
        // serves one upload.
        this.inStream = inStream;
        this.fileName = fileName;
    }

    public String getParameterName() {
        return parameterName;
    }

    public InputStream getInStream() {
        return inStream;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }
}
