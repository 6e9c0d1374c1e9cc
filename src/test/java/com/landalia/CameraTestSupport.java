package com.landalia;

import static com.evmerex.smartcontrol.AppTestSupport.params;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.AppTestSupport;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.stubserver.StubServer;
import com.landalia.data.Contact;
import com.landalia.entity.Account;
import com.landalia.global.AccountPersist;
import com.landalia.global.FList;
import com.landalia.global.NpcCommon;
import com.p2p.core.P2PHandler;

/** The camera tests' common part: a signed-in user with a camera account, the P2P listeners as MainActivity sets them. */
public class CameraTestSupport {
    public static JSONObject user;

    public static StubServer start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        user = AppTestSupport.signIn(server, "13900000077", "abc123");
        signInCamera();
        return server;
    }

    /** The camera account signed in and the P2P listeners registered, as MainActivity finds them. */
    public static void signInCamera() {
        Account account = new Account();
        account.three_number = NpcCommon.mThreeNum = "0100077";
        AccountPersist.getInstance().setActiveAccount(RobotApplication.app, account);
        P2PHandler.getInstance().p2pInit(RobotApplication.app, new P2PListener(), new SettingListener());
        new FList();
    }

    /** Binds a camera to the user on the server; returns its row id. */
    public static String bind(StubServer server, String id, String pwd) {
        server.call("userDeviceFront/add", params("deviceId", id, "modelId", "1",
                "userId", user.getString("id"), "devicepw", pwd, "name", "Cam" + id), user.getString("token"));
        return row(server, id).getString("id");
    }

    /** The user's device row on the server for a camera id, or null. */
    public static JSONObject row(StubServer server, String id) {
        JSONArray rows = server.call("userDeviceFront/findPage", params("pageNum", "1", "userId", user.getString("id")),
                user.getString("token")).getJSONObject("object").getJSONObject("page").getJSONArray("recordList");
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.getJSONObject(i).getString("deviceId"))) return rows.getJSONObject(i);
        }
        return null;
    }

    public static Contact contact(String id, String pwd) {
        Contact c = new Contact();
        c.contactId = id;
        c.contactName = "Cam" + id;
        c.activeUser = NpcCommon.mThreeNum;
        c.contactPassword = P2PHandler.getInstance().EntryPassword(pwd);
        return c;
    }
}
