/*
 * Supplies the drawable ids of the guide pages, in display order.
 */
package com.evmerex.smartcontrol.framework.view.banner;

import com.evmerex.smartcontrol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 引导页等banner的本地数据
 */
public class DataProvider {

    public static List<Integer> getUserGuides() {
        // Copied into an ArrayList because Arrays.asList is fixed-size, so callers may add or
        // remove entries.
        return new ArrayList<>(Arrays.asList(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3));
    }
}
