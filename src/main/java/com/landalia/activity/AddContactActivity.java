/*
 * Reads a device id that the user types in. The right title bar button calls toNext, which
 * validates the id and opens AddContactNextActivity with a new Contact. This screen closes only
 * when toNext returns true. isValidId and toNext are static and take everything they need as
 * arguments.
 */
package com.landalia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.landalia.data.Contact;
import com.landalia.global.NpcCommon;
import com.landalia.utils.T;
import com.landalia.utils.Utils;

/**
 * 手动输入设备ID添加设备，下一步输入名称和密码
 */
public class AddContactActivity extends BaseActivity {
    private EditText etId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_contact);
        setMyTitle(this, getString(R.string.ysee_add_title), "", R.mipmap.titlebar_back, getString(R.string.camera_next), 0);
    }

    @Override
    public void initView() {
        etId = findViewById(R.id.et_id);
    }

    @Override
    public void onClick(View view) {
        // On an invalid id toNext shows an error and returns false, so this screen stays open for
        // a correction.
        if (view.getId() == R.id.titlebar_right && toNext(this, etId.getText().toString().trim())) {
            finish();
        }
    }

    /**
     * 设备ID：不以0开头、最多9位数字
     */
    public static boolean isValidId(String id) {
        // isNumeric is checked before charAt(0). For example, "123456789" passes, "0123" fails on
        // its leading zero, and "1234567890" fails on its ten digits.
        return Utils.isNumeric(id) && id.charAt(0) != '0' && id.length() <= 9;
    }

    /**
     * 检查ID后打开 AddContactNextActivity
     */
    static boolean toNext(Context context, String id) {
        if (!isValidId(id)) {
            T.showShort(context, R.string.camera_id_error);
            return false;
        }
        Contact contact = new Contact();
        contact.contactId = id;
        contact.activeUser = NpcCommon.mThreeNum;
        Intent next = new Intent(context, AddContactNextActivity.class);
        next.putExtra("contact", contact);
        // false makes the next screen check an existing password instead of setting an initial one
        // with a confirmation.
        next.putExtra("isCreatePassword", false);
        context.startActivity(next);
        return true;
    }
}
