/*
 * Checks the feedback, about and help pages under Robolectric against a StubServer started for
 * each test, with a user signed in. Feedback's input checks are read from the alert they raise,
 * and the accepted submission is read back through getFeedback.
 */
package com.evmerex.smartcontrol.module_set;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.R;
import com.evmerex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback, about and help against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SetPagesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The phone number signed in here is the one feedback prefills in its contact field.
        signIn(server, "13900000010", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsCheckedThenStoredByTheServer() throws Exception {
        FeedBackAct a = Robolectric.setupActivity(FeedBackAct.class);
        EditText phone = (EditText) a.findViewById(R.id.et_phone);
        assertEquals("13900000010", phone.getText().toString());
        // With no content the content alert shows first; contact is checked only after content
        // passes.
        tap(a.findViewById(R.id.btn_commit));
        assertEquals(a.getString(R.string.tip_no_feekback_content), alertMessage());
        ((EditText) a.findViewById(R.id.et_content)).setText("  The map is slow ");
        // A phone of only spaces counts as no contact way.
        phone.setText(" ");
        tap(a.findViewById(R.id.btn_commit));
        assertEquals(a.getString(R.string.tip_no_contactway), alertMessage());
        phone.setText("me@home");
        tap(a.findViewById(R.id.btn_commit));
        waitFor(a::isFinishing);
        // The stored content is trimmed, and the contact field accepts text that is not a phone
        // number.
        JSONObject stored = server.getFeedback().getJSONObject(0);
        assertEquals("The map is slow", stored.getString("content"));
        assertEquals("me@home", stored.getString("phone"));
    }

    @Test
    public void aboutAndHelpShowTheServersTextAndPage() throws Exception {
        AboutUsAct about = Robolectric.setupActivity(AboutUsAct.class);
        TextView content = (TextView) about.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().toString().contains("connects your sweeping robots"));
        // The server text arrives as HTML; the screen must render it so no raw tags remain.
        assertFalse(content.getText().toString().contains("<p>"));

        HelpAct help = Robolectric.setupActivity(HelpAct.class);
        WebView page = (WebView) help.findViewById(R.id.wv_help);
        // Help loads the server's page/help address into its WebView; the test waits on the last
        // loaded URL.
        waitFor(() -> (server.getBaseUrl() + "page/help").equals(shadowOf(page).getLastLoadedUrl()));
    }
}
