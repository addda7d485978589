/*
 * Drives the message hub and its four screens: instant, order, superior notice and system
 * bulletin. The hub is launched directly, after setting the shared preferences and the static
 * BuildConfig.AGENT_NUNBER that name the agent. open sends each hub row from the hub itself. rows
 * and tap work on the common_listview_show list that all four screens share. The tests then check
 * which rows are shown, what an item opens, the readBy marks in the test server's db, paging by
 * ten, and retrying a request that got no answer.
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
import com.tallanex.shbhhr.activity.InstantMessageActivity;
import com.tallanex.shbhhr.activity.MessageDetailActivity;
import com.tallanex.shbhhr.activity.NewMessageActivity;
import com.tallanex.shbhhr.activity.OrderMessageActivity;
import com.tallanex.shbhhr.activity.SuperiorAnnouncementActivity;
import com.tallanex.shbhhr.activity.SystemBulletinActivity;
import com.tallanex.shbhhr.activity.WebViewActivity;
import com.tallanex.shbhhr.utils.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** The message hub (opened from its manifest entry: nothing in the app starts it) and its four message screens. */
@RunWith(RobolectricTestRunner.class)
public class MessageNewTest {
    /**
     * A new AppHost is made for every test; close releases it after the test.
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

    /** The session that the login leaves behind, for an agent. */
    private NewMessageActivity openHub(String agentNumber, String login) {
        // Two preference keys and a static field are all set. AGENT_NUNBER is static, so it keeps
        // the last value set until the next openHub call, which the second test uses to switch
        // agents.
        BuildConfig.setSharedPreferences("agent_name", agentNumber);
        BuildConfig.setSharedPreferences("login_agentnum", login);
        BuildConfig.AGENT_NUNBER = agentNumber;
        // The null intent opens the hub with no extras; all it gets comes from the values set just
        // above.
        return host.launch(NewMessageActivity.class, null);
    }

    private Activity open(Activity hub, int row) {
        // Points host.current at the hub before each click, so a screen opened earlier does not
        // become the starting point for follow.
        host.current = hub;
        hub.findViewById(row).performClick();
        return host.follow();
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.common_listview_show);
    }

    /**
     * A hidden list, or one without an adapter, reads as 0 rows; this is the empty case the second
     * test expects.
     */
    private static int rows(Activity screen) {
        ListView lv = list(screen);
        return lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null ? lv.getAdapter().getCount() : 0;
    }

    private Activity tap(Activity screen, int position) {
        ListView lv = list(screen);
        // The row is built by the adapter's getView, so the click works on a list that was never
        // laid out.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        host.settle();
        // Resets host.current to the screen, so a second tap on it, as on the system screen,
        // follows from that screen again.
        host.current = screen;
        return host.follow();
    }

    private static String title(Activity detail) {
        return ((TextView) detail.findViewById(R.id.detail_title)).getText().toString();
    }

    /**
     * Returns the raw comma-wrapped list of agent numbers, so callers can look for either agent.
     */
    private String readBy(String id) {
        return Db.str(host.server.db.find("messages", "id", id), "readBy");
    }

    @Test
    public void eachRowOpensItsScreenWhoseItemsOpenTheDetailAndAreMarkedRead() {
        NewMessageActivity hub = openHub("H1001", "13800000001");
        Activity instant = open(hub, R.id.message_layout);
        assertTrue(instant instanceof InstantMessageActivity);
        assertEquals(1, rows(instant));
        assertEquals("商户激活提醒", title(tap(instant, 0)));

        Activity order = open(hub, R.id.order_layout);
        assertTrue(order instanceof OrderMessageActivity);
        assertEquals(1, rows(order));
        assertEquals("订单已发货", title(tap(order, 0)));

        Activity notice = open(hub, R.id.notice_layout);
        assertTrue(notice instanceof SuperiorAnnouncementActivity);
        assertEquals(1, rows(notice));
        MessageDetailActivity detail = (MessageDetailActivity) tap(notice, 0);
        // The detail content has five leading spaces, and the expected string keeps them.
        assertEquals("     本月达标奖励已发放。", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString());

        Activity system = open(hub, R.id.systemNotice_layout);
        assertTrue(system instanceof SystemBulletinActivity);
        assertEquals(2, rows(system));
        assertTrue(AppHost.texts(system).contains("年终活动"));
        // The first system row is the notice with a page, so it opens the web screen rather than
        // the detail screen.
        assertTrue(tap(system, 0) instanceof WebViewActivity);
        assertEquals("系统升级通知", title(tap(system, 1)));

        for (String id : new String[]{"4", "2", "3", "5", "1"}) {
            assertTrue(id, readBy(id).contains(",H1001,"));
        }
        assertFalse(readBy("6").contains(",H1001,"));
    }

    @Test
    public void agentWithoutMessagesSeesEmptyViewAndUnknownAgentTheServerMessage() {
        // H1003 has no messages of its own; system notices address everyone
        NewMessageActivity hub = openHub("H1003", "13800000003");
        Activity instant = open(hub, R.id.message_layout);
        assertEquals(0, rows(instant));
        assertEquals(View.VISIBLE, instant.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(2, rows(open(hub, R.id.systemNotice_layout)));

        hub = openHub("", "nobody");
        Activity order = open(hub, R.id.order_layout);
        assertEquals("代理商不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void systemBulletinPagesByTen() {
        addBulletins();
        Activity system = open(openHub("H1001", "13800000001"), R.id.systemNotice_layout);
        assertEquals(10, rows(system));
        pullUp(system);
        assertEquals(13, rows(system));
        pullUp(system);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, rows(system));
    }

    @Test
    public void aRefreshThatGotNoAnswerCanBePulledAgain() throws Exception {
        NewMessageActivity hub = openHub("H1001", "13800000001");
        int[] screens = {R.id.message_layout, R.id.order_layout, R.id.notice_layout};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(hub, screens[i]);
            SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
            // 400 density-independent pixels are turned into pixels, so the drag is long enough on
            // any screen density used.
            float far = 400 * screen.getResources().getDisplayMetrics().density;
            ProfitBillsTest.failNext(host, "pmsMerchantInfoAction/firstPageMessageInfo.action");
            ProfitBillsTest.pull(host, layout, far);
            JsonObject m = new JsonObject();
            // The ids "800", "801" and "802" differ from the seed ids, so each screen's new row is
            // a new record.
            m.addProperty("id", "80" + i);
            m.addProperty("agentNumber", "H1001");
            m.addProperty("noticeType", new String[]{"0", "1", "4"}[i]);
            m.addProperty("content", "新消息，内容。");
            m.addProperty("createTime", Db.dated("2026-12-17 09:00:00"));
            host.server.db.table("messages").add(m);
            ProfitBillsTest.pull(host, layout, far);
            assertEquals(2, rows(screen));
        }
    }

    @Test
    public void aBulletinPageThatGotNoAnswerIsAskedForAgain() throws Exception {
        addBulletins();
        Activity system = open(openHub("H1001", "13800000001"), R.id.systemNotice_layout);
        ProfitBillsTest.failNext(host, "pmsMerchantInfoAction/firstPageMessageInfo.action");
        pullUp(system);
        assertEquals(10, rows(system));
        pullUp(system);
        assertEquals(13, rows(system));
    }

    /** Eleven more system notices, so the bulletin has 13: pages of 10 and 3. */
    private void addBulletins() {
        // i runs from 10 to 20, which gives 11 notices, ids "910" to "920". They have an empty
        // agentNumber and noticeType "9", like the seed system notices, so the bulletin lists them
        // for any agent.
        for (int i = 10; i < 21; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "9" + i);
            m.addProperty("agentNumber", "");
            m.addProperty("noticeType", "9");
            m.addProperty("content", "公告" + i + "，内容。");
            m.addProperty("createTime", Db.dated("2026-11-" + i + " 09:00:00"));
            host.server.db.table("messages").add(m);
        }
    }

    /** The user's upward drag at the end of the list, which loads the next page. */
    private void pullUp(Activity screen) {
        ListView lv = list(screen);
        // Moves the list to its last row first, because the load-more only starts when the list is
        // at its end.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        host.settle();
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The upward moves of 100 and then 400 pixels are fixed, and go from the layout's middle.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 400, 0));
        host.settle();
    }
}
