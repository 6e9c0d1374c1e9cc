package com.landalia.activity;

import android.app.Activity;

/**
 * 摄像头模块界面的基类
 */
public abstract class BaseActivity extends Activity {

    /**
     * @return 界面编号
     */
    public abstract int getActivityInfo_2();
}
