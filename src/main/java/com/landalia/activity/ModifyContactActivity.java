/*
 * Lets the user rename a device and, when the caller asks for it, change its stored password, then
 * returns the new name to the caller as the "newname" result. initView reads the Contact and the
 * password flag from the launching Intent. onClick reacts only to the title bar's right button and
 * checks the inputs. It then either saves at once or, when an "id" extra is present, first asks
 * the server to rename the device. save writes the change into the FList entry when there is one,
 * else into the Intent's Contact, then persists it and finishes.
 */
package com.landalia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.global.FList;
import com.landalia.utils.T;
import com.p2p.core.P2PHandler;

/**
 * 修改设备名称（有 id 时同时在服务器上重命名），isEditorWifiPwd 时也修改保存的设备密码；返回 newname
 */
public class ModifyContactActivity extends BaseActivity {
    private Contact mContact;
    private boolean isEditorPwd;
    private EditText etName, etPwd;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_modify_contact);
        setMyTitle(this, getString(R.string.edit), "", R.mipmap.titlebar_back, getString(R.string.ysee_title_right), 0);
    }

    @Override
    public void initView() {
        mContact = (Contact) getIntent().getSerializableExtra("contact");
        // The flag defaults to false, so the password field stays hidden unless the caller sets
        // "isEditorWifiPwd" to true.
        isEditorPwd = getIntent().getBooleanExtra("isEditorWifiPwd", false);
        etName = findViewById(R.id.et_name);
        etName.setText(mContact.contactName);
        etPwd = findViewById(R.id.et_pwd);
        // A hidden field is still read in onClick, but save only uses its text when isEditorPwd is
        // true.
        etPwd.setVisibility(isEditorPwd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.titlebar_right) {
            return;
        }
        // Trimming makes a name of only spaces count as empty.
        final String name = etName.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        // The "id" extra picks the path: null means a local save only, and any other value means a
        // server rename first.
        String id = getIntent().getStringExtra("id");
        // Checks run in order: empty name, then the password (only when the field is shown, using
        // AddContactNextActivity.isValidPassword), and only then the save.
        if (name.isEmpty()) {
            T.showShort(this, R.string.camera_name_empty);
        } else if (isEditorPwd && !AddContactNextActivity.isValidPassword(pwd)) {
            T.showShort(this, R.string.camera_pwd_error);
        } else if (id == null) {
            save(name, pwd);
        } else {
            // The rename request carries the device id, the new name and the logged-in user's id.
            Request request = RequestMaker.getInstance().getDevice_RenameRequest(id, name, softApplication.getUserInfo().getId());
            showProgressDialog();
            // The local save is called only from onSuccessed; onCompleted hides the progress
            // dialog.
            getNetWorkDate(request, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
                @Override
                public void onSuccessed(SubBaseResponse result, String resultString) {
                    save(name, pwd);
                }

                @Override
                public void onCompleted(SubBaseResponse result, String resultString) {
                    dismissProgressDialog();
                }
            });
        }
    }

    private void save(String name, String pwd) {
        // Preferring the FList entry makes the shared in-memory list show the new name at once;
        // the Intent copy is the fallback when the device is not in the list.
        Contact contact = FList.isContact(mContact.contactId);
        if (contact == null) {
            contact = mContact;
        }
        contact.contactName = name;
        if (isEditorPwd) {
            contact.userPassword = pwd;
            // userPassword keeps the typed text while contactPassword gets the
            // P2PHandler.EntryPassword form, matching the two Contact fields.
            contact.contactPassword = P2PHandler.getInstance().EntryPassword(pwd);
        }
        // The database row is matched on activeUser and contactId, so those must equal the stored
        // values for the update to take effect.
        DataManager.updateContact(this, contact);
        // The caller receives the trimmed name under "newname".
        setResult(RESULT_OK, new Intent().putExtra("newname", name));
        finish();
    }
}
