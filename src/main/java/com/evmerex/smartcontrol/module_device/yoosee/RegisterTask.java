/*
 * Registers an account in the background, following the same pattern as LoginTask: show a loading
 * dialog, wait one second, call NetManager.register, then branch on the error code. Codes 0 and 7
 * both broadcast REPLACE_EMAIL_LOGIN to this package with the email and password. Code 4 toasts an
 * email format error, and code 10 does nothing. Code 23 broadcasts a session-id error, and 998
 * retries with the same fields. Any other code shows a generic error toast.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.tool.DialogUtil;
import com.landalia.utils.T;
import com.landalia.utils.Utils;
import com.p2p.core.network.NetManager;
import com.p2p.core.network.RegisterResult;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask {
    /**
     * Passed unchanged to NetManager.register in constructor order; a retry copies all eight.
     */
    String VersionFlag, Email, CountryCode, PhoneNO, Pwd, RePwd, VerifyCode, IgnoreSafeWarning;
    Activity context;

    public RegisterTask(Activity context, String VersionFlag, String Email, String CountryCode, String PhoneNO,
                        String Pwd, String RePwd, String VerifyCode, String IgnoreSafeWarning) {
        this.context = context;
        this.VersionFlag = VersionFlag;
        this.Email = Email;
        this.CountryCode = CountryCode;
        this.PhoneNO = PhoneNO;
        this.Pwd = Pwd;
        this.RePwd = RePwd;
        this.VerifyCode = VerifyCode;
        this.IgnoreSafeWarning = IgnoreSafeWarning;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogUtil.loadingDialog(context);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Utils.sleepThread(1000);
        return NetManager.getInstance(context).register(VersionFlag, Email, CountryCode, PhoneNO, Pwd, RePwd,
                VerifyCode, IgnoreSafeWarning);
    }

    @Override
    protected void onPostExecute(Object object) {
        DialogUtil.dismissDialog();
        RegisterResult result = NetManager.createRegisterResult((JSONObject) object);
        // A non-numeric error_code throws NumberFormatException here.
        switch (Integer.parseInt(result.error_code)) {
            case 0:
                //注册成功
                Intent i = new Intent();
                i.setAction("com.evmerex.smartcontrol.REPLACE_EMAIL_LOGIN");
                // setPackage limits delivery to receivers inside this app.
                i.setPackage(context.getPackageName());
                i.putExtra("username", Email);
                i.putExtra("password", Pwd);
                context.sendBroadcast(i);
                break;
            case 4:
                T.showShort(context, R.string.email_format_error);
                break;
            // Code 7 is handled exactly like code 0.
            case 7:
                Intent intent1 = new Intent();
                intent1.setAction("com.evmerex.smartcontrol.REPLACE_EMAIL_LOGIN");
                intent1.setPackage(context.getPackageName());
                intent1.putExtra("username", Email);
                intent1.putExtra("password", Pwd);
                context.sendBroadcast(intent1);
                break;
            // The loading dialog is already dismissed, so code 10 ends with no feedback.
            case 10:
                break;
            case 23:
                Intent relogin = new Intent();
                relogin.setAction("com.evmerex.smartcontrol.SESSION_ID_ERROR");
                RobotApplication.app.sendBroadcast(relogin);
                break;

            case 998:

                // There is no retry count; each 998 answer starts another task with its own
                // one-second pause.
                new RegisterTask(context, VersionFlag, Email, CountryCode, PhoneNO, Pwd, RePwd,
                        VerifyCode, IgnoreSafeWarning).execute();
                break;
            default:
                T.showShort(context, R.string.operator_error);
        }
    }
}
