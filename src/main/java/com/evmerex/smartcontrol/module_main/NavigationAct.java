/*
 * Generic host screen that shows one fragment chosen by its starting intent: the class name under
 * Extra_FName is instantiated into fl_content and the string resource id under Extra_TiTleNameID
 * becomes the title next to a back icon. Without any extras it finishes at once.
 */
package com.evmerex.smartcontrol.module_main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;

/**通用导航界面*/

public class NavigationAct extends BaseActivity {

    public final static String Extra_TiTleNameID = "titlename_id";
    public final static String Extra_FName = "fname";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_navigation);
    }

    @Override
    public void initView() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Callers must put both extras; a missing title id reads as 0, which is not a valid
            // string resource for getString.
            int titleNameID = extra.getInt(Extra_TiTleNameID);
            String fName = extra.getString(Extra_FName);

            setMyTitle(this, getString(titleNameID), "", R.mipmap.titlebar_back, "", 0);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, Fragment.instantiate(this, fName))
                    .commit();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
