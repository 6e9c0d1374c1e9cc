/*
 * Runs the app's HTTP request path against a JDK HttpServer on a free loopback port. A single
 * handler records the path, raw query, body and auth header of each request and answers with the
 * string the test placed in reply. The send helper issues a request through
 * RobotApplication.requestNetWork and runs the main looper until onCompleted fires. The recorded
 * fields are then checked for a signed-out POST, a signed-in GET, a refusal, an unreadable answer
 * and a missing server.
 */
package com.evmerex.smartcontrol.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.CrcUtil;
import com.evmerex.smartcontrol.javabean.ResLogin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The request path against a local HTTP server: what is sent, and how the answer is dispatched. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private HttpServer server;
    /**
     * The handler reads this on every request, so each test sets it before sending.
     */
    private String reply;
    private String query, body, auth, path;
    /**
     * Listener callbacks in order across all sends of one test; it is cleared only where a test
     * clears it.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build serverUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            auth = ex.getRequestHeaders().getFirst("auth");
            byte[] b = reply.getBytes("UTF-8");
            // The content length is the byte count of the UTF-8 reply, which can differ from its
            // character count.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        RobotApplication.app.getAppInfo().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        RobotApplication.app.setUserInfo(""); // the preferences singleton outlives each test's application
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * clazz tells SubBaseParser which response type to build, and the listener receives it as T.
     */
    private <T extends com.evmerex.smartcontrol.framework.response.BaseResponse> T send(Request request, Class<T> clazz)
            throws InterruptedException {
        final List<T> results = new ArrayList<>();
        RobotApplication.app.requestNetWork(request, new OnCompleteListener<T>(RobotApplication.app) {
            @Override
            public void onSuccessed(T result, String resultString) {
                calls.add("success");
            }

            @Override
            public void onCompleted(T result, String resultString) {
                // The base handling runs first, so whatever it shows, such as the toast checked in
                // the refusal test, is in place before the result is recorded.
                super.onCompleted(result, resultString);
                calls.add("completed");
                results.add(result);
            }
        }, new SubBaseParser<>(clazz));
        // Up to 500 rounds of 10 ms, about 5 s; the callbacks reach the listener only when the
        // main looper is idled here.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A last idle delivers anything posted after onCompleted, so a second completion would
        // fail the size check.
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void successIsParsedAndSignedWithTheSentParameters() throws Exception {
        reply = "{\"result\":true,\"errorCode\":0,\"message\":\"ok\",\"object\":{\"id\":\"u1\",\"telephone\":\"13800000000\",\"token\":\"t-1\"}}";
        // The password "a b" tests form encoding: the space must arrive as "+".
        ResLogin login = send(RequestMaker.getInstance().getUserControl_LoginRequest("13800000000", "a b"), ResLogin.class);
        assertEquals("[success, completed]", calls.toString());
        assertEquals("t-1", login.getObject().getToken());
        assertEquals("/api/auth/login", path);
        assertTrue(body.contains("telephone=13800000000") && body.contains("password=a+b"));
        // While signed out, paramsSign is the MD5 of the raw body, and token and sign are empty.
        JSONObject a = JSONObject.parseObject(auth);
        assertEquals(CrcUtil.MD5(body), a.getString("paramsSign"));
        assertEquals("", a.getString("token"));
        assertEquals("", a.getString("sign"));

        // once signed in, GET parameters go in the query and the token signs the timestamp
        RobotApplication.app.setUserInfo(JSONObject.toJSONString(login.getObject()));
        calls.clear();
        // For a GET the parameters travel in the query and the body is empty; paramsSign now
        // hashes the query.
        send(RequestMaker.getInstance().getSysSetUp_Language_SwitchRequest("en_US", "u1"), SubBaseResponse.class);
        assertEquals("/api/userFront/language", path);
        assertTrue(query.contains("langType=en_US") && query.contains("userId=u1"));
        assertEquals("", body);
        a = JSONObject.parseObject(auth);
        assertEquals(CrcUtil.MD5(query), a.getString("paramsSign"));
        assertEquals("t-1", a.getString("token"));
        // sign is the MD5 of the header's own timestamp followed by the token, so the check does
        // not depend on the clock the app read.
        assertEquals(CrcUtil.MD5(a.getLong("timestamp") + "t-1"), a.getString("sign"));
    }

    @Test
    public void refusalShowsTheServerMessageAndSkipsSuccess() throws Exception {
        // result false is a refusal: onSuccessed is skipped, onCompleted still gets the parsed
        // response, and the server's message is toasted.
        reply = "{\"result\":false,\"errorCode\":1003,\"message\":\"Wrong password\",\"object\":null}";
        ResLogin login = send(RequestMaker.getInstance().getUserControl_LoginRequest("13800000000", "x"), ResLogin.class);
        assertFalse(login.result);
        assertEquals("[completed]", calls.toString());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableAnswerOrNoServerFailsWithTheGenericMessage() throws Exception {
        // A non-JSON body cannot be parsed, so the result is null and the generic server_error
        // text is toasted.
        reply = "<html>gateway error</html>";
        assertNull(send(RequestMaker.getInstance().getHomePage_BannerRequest(), SubBaseResponse.class));
        assertEquals(RobotApplication.app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // With the server stopped the connection fails; reset clears the earlier toast so the next
        // check sees a new one.
        server.stop(0);
        ShadowToast.reset();
        assertNull(send(RequestMaker.getInstance().getHomePage_BannerRequest(), SubBaseResponse.class));
        // Neither failure reaches onSuccessed, so only the two completions are recorded.
        assertEquals("[completed, completed]", calls.toString());
        assertEquals(RobotApplication.app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }
}
