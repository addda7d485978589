/*
 * Drives the message list as a logged-in agent would, then checks both the screen and the message
 * records in the test server's db. Each test builds a fresh AppHost, which is closed afterwards.
 * openFromHome logs in and follows the message icon, and it keeps Home so the unread badge can be
 * read again after going back. tap, tab and pull act on the list and let queued work finish with
 * host.settle. Read states are checked through the comma-wrapped readBy field of each message.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.MessageDetailActivity;
import com.tallanex.shbhhr.activity.MessageListActivity;
import com.tallanex.shbhhr.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Home's unread count and the four-tab message list, against the server stand-in's message records. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    /**
     * Created before each test and closed after it, so no login, screen or db change carries from
     * one test to the next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Logs in as the seed agent H1001 and opens the message list from Home's message icon. */
    private HomeActivity home;

    /**
     * Saves Home in the field so the tests can later go back to that same instance and see whether
     * its badge changed.
     */
    private MessageListActivity openFromHome() {
        home = host.loginToHome("13800000001");
        home.findViewById(R.id.message_icon).performClick();
        return (MessageListActivity) host.follow();
    }

    /**
     * Gives an empty string when the badge is not VISIBLE, so a hidden badge never yields the text
     * left over in it.
     */
    private static String unread(Activity home) {
        TextView badge = home.findViewById(R.id.no_read_number);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Taps a row of the list as the user; returns the screen it opened. */
    private Activity tap(Activity list, int position) {
        // The row view comes from the adapter's getView with no recycled view, so the click sees
        // the bound row even though the ListView was never laid out.
        ListView lv = list.findViewById(R.id.msg_list);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        host.settle();
        // Resets host.current to the list before following, so taps made one after another on one
        // list, as in the second test, are each followed from the list.
        host.current = list;
        return host.follow();
    }

    private void tab(Activity list, int id) {
        list.findViewById(id).performClick();
        host.settle();
    }

    /**
     * A hidden list, or one with no adapter yet, counts as 0 rows, which lets the same helper
     * check empty states.
     */
    private static int rows(Activity list) {
        ListView lv = list.findViewById(R.id.msg_list);
        return lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null ? lv.getAdapter().getCount() : 0;
    }

    /**
     * The commas on both sides keep a longer agent number that starts with H1001, such as H10011,
     * from counting as a match.
     */
    private boolean readByA1001(String id) {
        return Db.str(host.server.db.find("messages", "id", id), "readBy").contains(",H1001,");
    }

    @Test
    public void homeCountsUnreadAndReadingAMessageLowersIt() {
        MessageListActivity list = openFromHome();
        // H1001: unread 1, 2, 4, 5 (3 is read; 6 is H1002's)
        assertEquals("4", unread(home));
        // first tab (noticeType 0): only H1001's own message
        assertEquals(1, rows(list));
        // Only the title is listed; the message body is shown on the detail screen, not in the
        // row.
        assertTrue(AppHost.texts(list).contains("商户激活提醒"));
        assertFalse(AppHost.texts(list).contains("终端 20000001 已激活。"));
        MessageDetailActivity detail = (MessageDetailActivity) tap(list, 0);
        assertEquals("商户激活提醒", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        // The detail screen puts five spaces in front of the content, and the expected text
        // includes them.
        assertEquals("     终端 10000001 已激活。", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString());
        // Db.dated formats the time the way the server sends it, so the expected date follows Db
        // and not a fixed string.
        assertEquals(Db.dated("2026-12-16 10:30:00"), ((TextView) detail.findViewById(R.id.detail_date)).getText().toString());
        // The read mark is stored on the server record, not only on the screen.
        assertTrue(readByA1001("4"));
        // Going back refreshes Home's badge: message 4 is now read, so 4 unread becomes 3.
        assertEquals("3", unread(host.back(home)));
    }

    @Test
    public void tabsListTheirNoticeTypesAndSystemNoticesOpenPageOrDetail() {
        MessageListActivity list = openFromHome();
        tab(list, R.id.id_order_message_ll);
        assertEquals(1, rows(list));
        assertTrue(AppHost.texts(list).contains("订单已发货"));
        tab(list, R.id.id_super_notice_ll);
        assertEquals(1, rows(list));
        assertTrue(AppHost.texts(list).contains("本月达标奖励已发放。"));
        tab(list, R.id.id_os_notice_ll);
        assertEquals(2, rows(list));
        // newest first: the activity with a page, then the upgrade notice
        WebViewActivity web = (WebViewActivity) tap(list, 0);
        // The page address comes from the message record and reaches the web screen through the
        // intent's "url" extra.
        assertEquals("https://pms.example/notice/activity.html", web.getIntent().getStringExtra("url"));
        MessageDetailActivity detail = (MessageDetailActivity) tap(list, 1);
        assertEquals("系统升级通知", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertTrue(readByA1001("5") && readByA1001("1"));
        // the read states are H1001's own: H1002 has not read them
        assertFalse(Db.str(host.server.db.find("messages", "id", "1"), "readBy").contains(",H1002,"));
        // Of unread 1, 2, 4 and 5, messages 5 and 1 were read here, which leaves 2 and 4, so the
        // badge reads "2".
        assertEquals("2", unread(host.back(home)));
    }

    /** The user's drag on the refresh layout: down (dy > 0) refreshes, up (dy < 0) at the list's end loads more. */
    private void pull(Activity list, float dy) {
        ListView lv = list.findViewById(R.id.msg_list);
        // The list is moved to its first row for a pull down and to its last row for a pull up,
        // because the layout only starts the refresh or the load-more at the matching edge.
        lv.setSelection(dy > 0 ? 0 : lv.getAdapter().getCount() - 1);
        host.settle();
        SmartRefreshLayout layout = list.findViewById(R.id.smart_refresh_layout);
        // The drag starts in the middle of the layout, so the full dy fits inside it in either
        // direction.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A first move of a quarter of dy, then the full dy, makes a drag the layout can follow
        // step by step instead of one jump. The events are 50 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        host.settle();
    }

    /** Twelve more order messages of H1001's, so the order tab has 13: pages of 10 and 3. */
    private void addOrderMessages() {
        // i runs from 10 to 21, which gives 12 messages with ids "910" to "921". Their noticeType
        // "1" belongs to the order tab, and the createTime depends on i, so each one sorts on its
        // own.
        for (int i = 10; i < 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "9" + i);
            m.addProperty("agentNumber", "H1001");
            m.addProperty("noticeType", "1");
            m.addProperty("content", "订单" + i + "，已发货。");
            m.addProperty("createTime", Db.dated("2026-11-" + i + " 09:00:00"));
            host.server.db.table("messages").add(m);
        }
    }

    @Test
    public void orderTabPagesByTenAndSaysWhenNoMoreAreLeft() {
        addOrderMessages();
        MessageListActivity list = openFromHome();
        tab(list, R.id.id_order_message_ll);
        assertEquals(10, rows(list));
        pull(list, -400);
        assertEquals(13, rows(list));
        pull(list, -400);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, rows(list));
        pull(list, 400);
        assertEquals(10, rows(list));
    }

    @Test
    public void aPageThatGotNoAnswerIsAskedForAgain() throws Exception {
        addOrderMessages();
        MessageListActivity list = openFromHome();
        tab(list, R.id.id_order_message_ll);
        ProfitBillsTest.failNext(host, "pmsMerchantInfoAction/firstPageMessageInfo.action");
        pull(list, -400);
        assertEquals(10, rows(list));
        pull(list, -400);
        assertEquals(13, rows(list));
    }

    @Test
    public void comingBackFromAMessageAfterLoadMoreShowsEachRowOnce() {
        addOrderMessages();
        MessageListActivity list = openFromHome();
        tab(list, R.id.id_order_message_ll);
        pull(list, -400);
        assertEquals(13, rows(list));
        tap(list, 12);
        host.back(list);
        assertEquals(10, rows(list)); // page 1 again, as after a refresh
    }
}
