/*
 * Upload-image response that adds a head_url field to BaseResponse; toString prints only that
 * field.
 */
package com.evmerex.smartcontrol.framework.uploadpictures;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**
 * 上传图片的响应类
 *
 */
public class UpLoadingImageResponse extends BaseResponse{

    public String head_url;

    @Override
    public String toString() {
        return "UpLoadingImageResponse [head_url=" + head_url + "]";
    }
}
