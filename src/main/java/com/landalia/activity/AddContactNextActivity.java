/*
 * Completes adding a device. It shows the id, prefills the name as "Cam" plus the id, and
 * validates the inputs. It then sets an initial password or checks the given one over P2P. The
 * matching reply broadcast leads to doBind, which registers the device with the server; on success
 * it stores the device in FList, starts a local search, notifies other screens and closes. The
 * isCreatePassword extra decides both whether the confirm field is visible and which P2P call is
 * made. The receiver lives from initView until onDestroy.
 */
package com.landalia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.landalia.data.Contact;
import com.landalia.global.FList;
import com.landalia.global.NpcCommon;
import com.landalia.utils.T;
import com.p2p.core.P2PHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入设备名称和密码（isCreatePassword 时为新设备设置初始密码），
 * 校验后绑定到用户并加入设备列表
 */
public class AddContactNextActivity extends BaseActivity {
    private Contact mSaveContact;
    private boolean isCreatePassword;
    private EditText etName, etPwd, etPwd2;
    /**
     * These fields are written on each valid click and read later by doBind, after the
     * asynchronous replies have arrived.
     */
    private String inputName, inputPwd;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_contact_next);
        setMyTitle(this, getString(R.string.ysee_add_title), "", R.mipmap.titlebar_back, getString(R.string.ysee_title_right), 0);
    }

    @Override
    public void initView() {
        mSaveContact = (Contact) getIntent().getSerializableExtra("contact");
        isCreatePassword = getIntent().getBooleanExtra("isCreatePassword", false);
        ((TextView) findViewById(R.id.tv_id)).setText(mSaveContact.contactId);
        etName = findViewById(R.id.et_name);
        etName.setText("Cam" + mSaveContact.contactId);
        etPwd = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);
        // The confirm field appears only when creating a password; it is compared only in that
        // case.
        etPwd2.setVisibility(isCreatePassword ? View.VISIBLE : View.GONE);
        IntentFilter filter = new IntentFilter("com.evmerex.smartcontrol.ACK_RET_CHECK_PASSWORD");
        filter.addAction("com.evmerex.smartcontrol.RET_SET_INIT_PASSWORD");
        registerReceiver(mReceiver, filter, Constant.BROADCAST_PERMISSION, null);
    }

    /**
     * 设备密码：不为空、不以0开头、最多30位
     */
    public static boolean isValidPassword(String pwd) {
        // For example, "1234" passes and "0123" fails on its leading zero. An empty string fails
        // at the length check before charAt runs, because && stops there.
        return pwd.length() > 0 && pwd.charAt(0) != '0' && pwd.length() <= 30;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.titlebar_right) {
            return;
        }
        inputName = etName.getText().toString().trim();
        inputPwd = etPwd.getText().toString().trim();
        // The checks run in order, and the first failure shows its message and stops. A request
        // goes out only when the name, the password, the confirmation (when creating) and the
        // not-already-added check all pass.
        if (inputName.isEmpty()) {
            T.showShort(this, R.string.camera_name_empty);
        } else if (!isValidPassword(inputPwd)) {
            T.showShort(this, R.string.camera_pwd_error);
        } else if (isCreatePassword && !inputPwd.equals(etPwd2.getText().toString().trim())) {
            T.showShort(this, R.string.camera_pwd_differ);
        } else if (FList.isContact(mSaveContact.contactId) != null) {
            T.showShort(this, R.string.camera_exists);
        } else {
            showProgressDialog();
            // The P2P calls get the password passed through EntryPassword, while doBind later
            // sends the plain inputPwd to the server.
            String pwd = P2PHandler.getInstance().EntryPassword(inputPwd);
            if (isCreatePassword) {
                P2PHandler.getInstance().setInitPassword(mSaveContact.contactId, pwd);
            } else {
                P2PHandler.getInstance().checkPassword(mSaveContact.contactId, pwd);
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mSaveContact.contactId.equals(intent.getStringExtra("contactId"))) {
                return;
            }
            int result = intent.getIntExtra("result", -1);
            // A result of 9997 from either action, or 0 from the init-password action, goes on to
            // doBind while the progress dialog stays up. Any other result closes the dialog and
            // shows a message: 9999 gives password error, 1 gives has-password, and anything else,
            // including -1 when result is missing, gives no answer.
            if (result == 9997 || (result == 0 && intent.getAction().endsWith("RET_SET_INIT_PASSWORD"))) {
                doBind();
                return;
            }
            dismissProgressDialog();
            T.showShort(mActivity, result == 9999 ? R.string.password_error
                    : result == 1 ? R.string.camera_has_password : R.string.camera_no_answer);
        }
    };

    /**
     * 绑定到当前用户，成功后加入设备列表并通知添加界面和设备列表
     */
    private void doBind() {
        // The request carries the device id, the stored model id, the user id, an empty string,
        // the plain password and the chosen name.
        Request request = RequestMaker.getInstance().getDevice_BoundRequest(mSaveContact.contactId,
                sharedPrefHelper.getDeviceModelID(), softApplication.getUserInfo().getId(), "", inputPwd, inputName);
        getNetWorkDate(request, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
            @Override
            public void onSuccessed(SubBaseResponse result, String resultString) {
                // The contact gets its name and both password forms only after the server accepts
                // the bind, so FList changes only on success.
                mSaveContact.contactName = inputName;
                mSaveContact.userPassword = inputPwd;
                mSaveContact.contactPassword = P2PHandler.getInstance().EntryPassword(inputPwd);
                mSaveContact.activeUser = NpcCommon.mThreeNum;
                // FList is updated before the broadcasts, so receivers that read it already see
                // the new device. The EventYSeeAddResult post also closes LocalDeviceListActivity.
                FList.getInstance().insert(mSaveContact);
                FList.updateLocalDeviceWithLocalFriends();
                FList.getInstance().searchLocalDevice();
                Intent refresh = new Intent("com.evmerex.smartcontrol.refresh.contants");
                refresh.setPackage(getPackageName());
                sendBroadcast(refresh);
                Intent added = new Intent("com.evmerex.smartcontrol.ADD_CONTACT_SUCCESS");
                added.setPackage(getPackageName());
                sendBroadcast(added.putExtra("contact", mSaveContact));
                T.showShort(mActivity, R.string.camera_added);
                EventBus.getDefault().post(new EventYSeeAddResult());
                finish();
            }

            @Override
            public void onCompleted(SubBaseResponse result, String resultString) {
                // This closes the progress dialog that onClick showed and that the reply receiver
                // left open on the bind path.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
