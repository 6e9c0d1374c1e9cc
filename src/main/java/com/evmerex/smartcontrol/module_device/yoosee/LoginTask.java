/*
 * Logs in to the camera account off the main thread while a loading dialog is shown.
 * doInBackground waits one second, then calls NetManager.login. onPostExecute dismisses the
 * dialog, parses the JSON into a LoginResult and branches on its error code. Code 0 saves the
 * credentials and active account, then opens MainActivity. Code 998 starts a new identical task,
 * code 23 broadcasts a session-id error, and the other codes show a toast.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.tool.DialogUtil;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.landalia.data.SharedPreferencesManager;
import com.landalia.entity.Account;
import com.landalia.global.AccountPersist;
import com.landalia.global.NpcCommon;
import com.landalia.utils.T;
import com.landalia.utils.Utils;
import com.p2p.core.network.LoginResult;
import com.p2p.core.network.NetManager;

import org.json.JSONObject;

/**
 * Raw AsyncTask, so params and result are Object; the result is cast back to JSONObject.
 */
public class LoginTask extends AsyncTask {
    String username, password;
    Context mContext;

    public LoginTask(Context context, String username, String password) {
        this.mContext = context;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogUtil.loadingDialog(mContext);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A fixed one-second pause runs before every login request, retries included.
        Utils.sleepThread(1000);
        return NetManager.getInstance(mContext).login(username, password);
    }

    @Override
    protected void onPostExecute(Object object) {
        DialogUtil.dismissDialog();
        LoginResult result = NetManager.createLoginResult((JSONObject) object);
        // error_code is a string; a non-numeric value throws NumberFormatException on the main
        // thread.
        switch (Integer.parseInt(result.error_code)) {
            case 0:
                SharedPreferencesManager.getInstance()
                        .putData(mContext, "gwell", "recentName_email", username);
                SharedPreferencesManager.getInstance()
                        .putData(mContext, "gwell", "recentPass_email", password);
                SharedPreferencesManager.getInstance().putRecentLoginType(mContext, 1);
                // The parse/format round trip normalizes the codes, e.g. "007" becomes "7";
                // non-numeric values throw.
                String codeStr1 = String.valueOf(Long.parseLong(result.rCode1));
                String codeStr2 = String.valueOf(Long.parseLong(result.rCode2));
                // An existing active account is reused, so any fields not overwritten below keep
                // their stored values.
                Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
                if (account == null) {
                    account = new Account();
                }
                account.three_number = result.contactId;
                account.phone = result.phone;
                account.email = result.email;
                account.sessionId = result.sessionId;
                account.rCode1 = codeStr1;
                account.rCode2 = codeStr2;
                account.countryCode = result.countryCode;
                AccountPersist.getInstance().setActiveAccount(mContext, account);
                // Reads back the account that was just saved to fill the global three_number.
                NpcCommon.mThreeNum = AccountPersist.getInstance()
                        .getActiveAccountInfo(mContext).three_number;
                RTToastUtils.toast(R.string.tip_succ_login);
                Intent login = new Intent(mContext, MainActivity.class);
                mContext.startActivity(login);
                break;

            case 2:
                T.showShort(mContext, R.string.account_no_exist);
                break;

            case 3:
                T.showShort(mContext, R.string.password_error);
                break;

            case 998:
                // There is no retry count, so a new task starts each time the server answers 998.
                new LoginTask(mContext, username, password).execute();
                break;

            case 23:
                Intent i = new Intent();
                i.setAction("com.evmerex.smartcontrol.SESSION_ID_ERROR");
                RobotApplication.app.sendBroadcast(i);
                break;
            default:
                T.showShort(mContext, R.string.loginfail);
                break;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        LogUtil.logDebug("登录的线程取消");

    }
}
