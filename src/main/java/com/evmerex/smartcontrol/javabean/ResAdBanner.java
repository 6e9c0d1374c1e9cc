/*
 * Response type that adds a list of BannerBean items, held in the field named object, to the
 * fields inherited from BaseResponse.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 获取banner列表
 */

public class ResAdBanner extends BaseResponse {

    private List<BannerBean> object;

    public List<BannerBean> getObject() {
        return object;
    }

    public void setObject(List<BannerBean> object) {
        this.object = object;
    }
}
