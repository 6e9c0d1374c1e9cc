/*
 * Hosts one fragment chosen by the WHEREFROM extra. A value of 1 shows KeyboardFrag and 2 shows
 * UtilsFrag. Any other value, including a missing key, finishes the activity. replaceFragment
 * commits and then executes pending transactions, so the fragment is attached before initView
 * returns.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.landalia.fragment.KeyboardFrag;
import com.landalia.fragment.UtilsFrag;

public class YseeSubAct extends BaseActivity {
    /**
     * Intent中决定显示哪个Fragment的键
     */
    public static final String WHEREFROM = "wherefrom";
    private KeyboardFrag keyboardFrag;
    private UtilsFrag utilsFrag;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ysee_sub);
        initStatusBar(R.color.titlebar_bg);
    }

    @Override
    public void initView() {
        // getExtras() is null when the intent has no extras at all, and then this line throws;
        // extras without the key give 0, which finishes the activity.
        int wherefrom = getIntent().getExtras().getInt(WHEREFROM, 0);
        switch (wherefrom) {
            case 1:
                keyboardFrag = new KeyboardFrag();
                replaceFragment(R.id.framelayout, keyboardFrag);
                break;
            case 2:
                utilsFrag = new UtilsFrag();
                replaceFragment(R.id.framelayout, utilsFrag);
                break;

            default:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void replaceFragment(int containerViewId, Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.replace(containerViewId, fragment);
            transaction2.commit();
            // Runs the committed replace synchronously instead of waiting for the main loop.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
