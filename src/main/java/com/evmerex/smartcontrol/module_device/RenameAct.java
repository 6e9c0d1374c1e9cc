/*
 * Screen for entering a new name: it reads a flag from the intent to choose hint texts, and on
 * save either shows the hint as a toast for an empty name or returns the trimmed name to the
 * caller and finishes.
 */
package com.evmerex.smartcontrol.module_device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.StringUtil;

public class RenameAct extends BaseActivity {

    /**
     * Extra key under which the entered name is returned with RESULT_OK.
     */
    public static final String RENAME = "rename";
    @BindView(R.id.et_name)
    EditText etName;

    private boolean renNickName;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_rename);
        setMyTitle(this, getString(R.string.device_ren), "", R.mipmap.titlebar_back, getString(R.string.device_ren_save), 0);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The ren_nickname flag, default false, picks nickname wording over device wording for
            // both the hint and the empty-name toast; without extras it stays false and the
            // layout's own hint is kept.
            renNickName = bundle.getBoolean("ren_nickname", false);
            if (renNickName) {
                etName.setHint(R.string.device_ren_hint2);
            } else {
                etName.setHint(R.string.device_ren_hint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        doRename();
    }

    /**
     * The title bar's right button, labelled with the save text, runs the same doRename as the
     * generic onClick.
     */
    @OnClick(R.id.btn_tv_right)
    public void onClick() {
        doRename();
    }


    private void doRename() {
        // Trimming makes a whitespace-only entry count as empty, so it gets the toast instead of
        // being returned.
        String strName = etName.getText().toString().trim();

        if (StringUtil.isNullOrEmpty(strName)) {
            if (renNickName) {
                toast(getString(R.string.device_ren_hint2));
            } else {
                toast(getString(R.string.device_ren_hint));
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra(RENAME, strName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
