/*
 * Serializable holder with two public string fields, a title and an image URL.
 */
package com.evmerex.smartcontrol.framework.view.banner;

import java.io.Serializable;

@SuppressWarnings("all")
public class BannerItem implements Serializable {
    public String title;
    public String imgUrl;

}
