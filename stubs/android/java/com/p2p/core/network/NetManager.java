// Stand-in for the P2P SDK's camera-cloud account service: accounts kept in the app's preferences, no network.
package com.p2p.core.network;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public class NetManager {
    private static NetManager instance;
    private SharedPreferences accounts;
    private final Random random = new Random();

    public static synchronized NetManager getInstance(Context context) {
        if (instance == null) instance = new NetManager();
        instance.accounts = context.getApplicationContext().getSharedPreferences("p2p_cloud_accounts", Context.MODE_PRIVATE);
        return instance;
    }

    private static JSONObject result(String code) {
        JSONObject o = new JSONObject();
        try {
            o.put("error_code", code);
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** 0 registered, 4 bad e-mail, 7 already registered, 10 the two passwords differ. */
    public synchronized JSONObject register(String versionFlag, String email, String countryCode, String phone,
                                            String pwd, String rePwd, String verifyCode, String ignoreSafeWarning) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) return result("4");
        if (pwd == null || pwd.isEmpty() || !pwd.equals(rePwd)) return result("10");
        if (accounts.contains(email)) return result("7");
        try {
            JSONObject a = new JSONObject();
            a.put("password", pwd);
            a.put("contactId", "0" + (1000000 + accounts.getAll().size()));
            a.put("phone", phone == null ? "" : phone);
            a.put("countryCode", countryCode == null ? "" : countryCode);
            accounts.edit().putString(email, a.toString()).commit();
        } catch (JSONException e) {
            return result("999");
        }
        return result("0");
    }

    /** 0 signed in, 2 no such account, 3 wrong password. */
    public synchronized JSONObject login(String user, String pwd) {
        String stored = accounts.getString(user, null);
        if (stored == null) return result("2");
        try {
            JSONObject a = new JSONObject(stored);
            if (!a.getString("password").equals(pwd)) return result("3");
            String session = String.valueOf(100000000 + random.nextInt(900000000));
            accounts.edit().putString("session:" + a.getString("contactId"), session).commit();
            JSONObject o = result("0");
            o.put("contactId", a.getString("contactId"));
            o.put("email", user);
            o.put("phone", a.getString("phone"));
            o.put("countryCode", a.getString("countryCode"));
            o.put("sessionId", session);
            o.put("rCode1", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
            o.put("rCode2", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
            return o;
        } catch (JSONException e) {
            return result("999");
        }
    }

    /** 0 signed out, 23 the session is not valid. */
    public synchronized int exit_application(String contactId, String sessionId) {
        if (sessionId == null || !sessionId.equals(accounts.getString("session:" + contactId, null))) return 23;
        accounts.edit().remove("session:" + contactId).commit();
        return 0;
    }

    /** 0 with e-mail and phone, 23 the session is not valid. */
    public synchronized JSONObject getAccountInfo(String contactId, String sessionId) {
        if (sessionId == null || !sessionId.equals(accounts.getString("session:" + contactId, null))) return result("23");
        try {
            for (String email : accounts.getAll().keySet()) {
                if (email.startsWith("session:")) continue;
                JSONObject a = new JSONObject(accounts.getString(email, "{}"));
                if (contactId.equals(a.optString("contactId"))) {
                    JSONObject o = result("0");
                    o.put("email", email);
                    o.put("phone", a.getString("phone"));
                    return o;
                }
            }
        } catch (JSONException ignored) {
        }
        return result("2");
    }

    public static LoginResult createLoginResult(JSONObject o) {
        LoginResult r = new LoginResult();
        r.error_code = o.optString("error_code");
        r.contactId = o.optString("contactId");
        r.rCode1 = o.optString("rCode1");
        r.rCode2 = o.optString("rCode2");
        r.phone = o.optString("phone");
        r.email = o.optString("email");
        r.sessionId = o.optString("sessionId");
        r.countryCode = o.optString("countryCode");
        return r;
    }

    public static RegisterResult createRegisterResult(JSONObject o) {
        RegisterResult r = new RegisterResult();
        r.error_code = o.optString("error_code");
        return r;
    }

    public static GetAccountInfoResult createGetAccountInfoResult(JSONObject o) {
        GetAccountInfoResult r = new GetAccountInfoResult();
        r.error_code = o.optString("error_code");
        r.email = o.optString("email");
        r.phone = o.optString("phone");
        return r;
    }
}
