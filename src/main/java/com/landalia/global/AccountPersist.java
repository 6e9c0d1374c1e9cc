/*
 * Saves the active camera account in the "active_account" preferences file through one lazily
 * created instance, so it survives restarts. setActiveAccount writes all seven fields together,
 * and getActiveAccountInfo rebuilds an Account from them.
 */
package com.landalia.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.landalia.entity.Account;

/**
 * 保存当前的摄像头账号，重启后仍有效
 */
public class AccountPersist {
    private static final String FILE_NAME = "active_account";
    private static AccountPersist instance;

    public static synchronized AccountPersist getInstance() {
        if (instance == null) {
            instance = new AccountPersist();
        }
        return instance;
    }

    /**
     * @return 从未保存过账号时为 null
     */
    public Account getActiveAccountInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // setActiveAccount always writes three_number, so its absence means nothing was ever
        // saved; returning null here avoids handing back an Account filled only with defaults.
        if (!sp.contains("three_number")) {
            return null;
        }
        Account account = new Account();
        // A missing three_number would fall back to Account's preset value, and the other fields
        // fall back to empty strings.
        account.three_number = sp.getString("three_number", account.three_number);
        account.phone = sp.getString("phone", "");
        account.email = sp.getString("email", "");
        account.sessionId = sp.getString("sessionId", "");
        account.rCode1 = sp.getString("rCode1", "");
        account.rCode2 = sp.getString("rCode2", "");
        account.countryCode = sp.getString("countryCode", "");
        return account;
    }

    public void setActiveAccount(Context context, Account account) {
        // One editor and one commit write all seven fields together.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("three_number", account.three_number)
                .putString("phone", account.phone)
                .putString("email", account.email)
                .putString("sessionId", account.sessionId)
                .putString("rCode1", account.rCode1)
                .putString("rCode2", account.rCode2)
                .putString("countryCode", account.countryCode)
                .commit();
    }
}
