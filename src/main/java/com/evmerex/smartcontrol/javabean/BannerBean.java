/*
 * Plain data for one banner entry; SimpleImageBanner reads imgUrl to load each page's picture.
 */
package com.evmerex.smartcontrol.javabean;

/**
 * 轮播图: commonId 是点击后打开的地址, imgUrl 是图片地址
 */
public class BannerBean {
    private String commonId;
    private String imgUrl;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
