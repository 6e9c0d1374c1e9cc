/*
 * Robolectric tests of the MsgClassifyAct message centre with its unread badges, the category
 * fragments it shows in fl_content, MessageDetailAct, swipe delete and paging. setUp starts a
 * StubServer and signs in a fresh user whose id and token count reads use for server-side checks.
 * Each test builds the centre into the field a that badge, top and open read, so a must be set
 * before they are called. The tests expect a new user to start with two unread system and two
 * unread sweeper messages.
 */
package com.evmerex.smartcontrol.module_message;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.MessageBean;
import com.evmerex.smartcontrol.module_message.fragment.SweeperMsgFrag;
import com.evmerex.smartcontrol.module_message.fragment.SysMsgFrag;
import com.evmerex.stubserver.StubServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landalia.fragment.KeyboardFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The message centre, its lists, reading and deleting, against the server stand-in's welcome messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private StubServer server;
    private JSONObject user;
    private MsgClassifyAct a;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        user = signIn(server, "13900000030", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A hidden badge counts as "", so "" means no unread count is shown.
     */
    private String badge(int id) {
        TextView t = (TextView) a.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private Fragment top() {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Opens a category from the centre and waits for its first page of rows (after the list's header row). */
    private RecyclerView open(int row, int rows) throws InterruptedException {
        tap(a.findViewById(row));
        RecyclerView list = (RecyclerView) top().getView().findViewById(R.id.recycler_view);
        // Child 0 is the header row, so waiting for rows + 1 children means the message rows start
        // at child 1.
        waitFor(() -> list.getChildCount() == rows + 1);
        return list;
    }

    /**
     * Counts the user's messages of one bsType on the server; the sweeper test reads "2".
     */
    private int count(String bsType) {
        return server.call("messageFront/findMessageCount", params("recId", user.getString("id"), "bsType", bsType),
                user.getString("token")).getJSONObject("object").getIntValue("count");
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() throws Exception {
        a = Robolectric.setupActivity(MsgClassifyAct.class);
        waitFor(() -> badge(R.id.tv_sys_unread).equals("2") && badge(R.id.tv_sweeper_unread).equals("2"));
        assertEquals("", badge(R.id.tv_ysee_unread));

        RecyclerView list = open(R.id.ll_sys, 2);
        assertTrue(top() instanceof SysMsgFrag);
        // Child 2 is the second message row; once read, its title colour must turn other_black
        // while the still-unread row at child 1 keeps major_black.
        TextView title = (TextView) list.getChildAt(2).findViewById(R.id.tv_title);
        assertEquals("Your account", title.getText().toString());
        tap(list.getChildAt(2).findViewById(R.id.ll_item));
        Intent detail = shadowOf(a).getNextStartedActivity();
        MessageBean bean = detail.getExtras().getParcelable(MessageDetailAct.MsgBean);
        assertEquals("Your account", bean.getMessageText().getTitle());

        MessageDetailAct d = Robolectric.buildActivity(MessageDetailAct.class, detail).setup().get();
        waitFor(() -> d.tvTitle.getText().toString().equals("Your account"));
        assertTrue(d.tvContent.getText().toString().startsWith("You can change your nickname"));
        ShadowLooper.idleMainLooper();
        assertEquals(a.getResources().getColor(R.color.other_black), title.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.major_black),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getCurrentTextColor());

        // Back returns to the centre, where the system badge must have dropped from 2 to 1.
        a.onBackPressed();
        waitFor(() -> badge(R.id.tv_sys_unread).equals("1"));
        tap(a.findViewById(R.id.ll_ysee));
        assertTrue(top() instanceof KeyboardFrag);
    }

    @Test
    public void swipeDeleteRemovesTheMessageOnTheServer() throws Exception {
        a = Robolectric.setupActivity(MsgClassifyAct.class);
        waitFor(() -> badge(R.id.tv_sweeper_unread).equals("2"));
        RecyclerView list = open(R.id.ll_sweeper, 2);
        assertTrue(top() instanceof SweeperMsgFrag);
        // Deletes the first message row; after the success toast and an idle only the header and
        // one row remain, and the server count drops to 1.
        tap(list.getChildAt(1).findViewById(R.id.tv_del));
        waitFor(() -> a.getString(R.string.tip_succ_del).equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
        assertEquals("Robot care", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, count("2"));
        a.onBackPressed();
        waitFor(() -> badge(R.id.tv_sweeper_unread).equals("1"));
    }

    @Test
    public void listsLoadMorePagesUntilTheLast() throws Exception {
        // With pages of one, the first page shows one row and loading more starts enabled.
        server.pageSize = 1;
        a = Robolectric.setupActivity(MsgClassifyAct.class);
        XRecyclerView list = (XRecyclerView) open(R.id.ll_sys, 1);
        Field more = XRecyclerView.class.getDeclaredField("mLoadingMoreEnabled");
        more.setAccessible(true);
        assertTrue(more.getBoolean(list));
        // An idle scroll state triggers the next page; the loading-more flag must turn false once
        // the last page has arrived.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getChildCount() == 3);
        assertFalse(more.getBoolean(list));

        ((SysMsgFrag) top()).onRefresh();
        // A refresh reloads only the first page, giving an adapter count of 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
