/*
 * Starts a QR scan when the view is set up and passes the trimmed scanned text to
 * AddContactActivity.toNext; the screen closes only when toNext returns true, so a rejected code
 * leaves it open.
 */
package com.landalia.activity;

import android.view.View;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.scanner.QRScanner;

/**
 * 扫描设备上的二维码（设备ID）添加设备
 */
public class QRcodeActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_qrcode);
        setMyTitle(this, getString(R.string.camera_qr_add), "", R.mipmap.titlebar_back, "", 0);
    }

    @Override
    public void initView() {
        QRScanner.scan(new QRScanner.Callback() {
            @Override
            public void onScanned(String text) {
                // The isFinishing check ignores results that arrive after the screen has started
                // closing.
                if (!isFinishing() && AddContactActivity.toNext(mActivity, text.trim())) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
