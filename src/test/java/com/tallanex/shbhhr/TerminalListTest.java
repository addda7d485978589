package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.CouponActivity;
import com.tallanex.shbhhr.activity.CouponDetailActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.MyTerminalActivity;
import com.tallanex.shbhhr.activity.TerminalDetailActivity;
import com.tallanex.shbhhr.utils.BuildConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** My terminals (activated and stocked, type menu, paging), a terminal's details and the coupons. */
@RunWith(RobolectricTestRunner.class)
public class TerminalListTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Logs in as H1001 (the app's own login) and returns Home. */
    static HomeActivity home(AppHost host) {
        return host.loginToHome("13800000001");
    }

    /** Logs in and opens a function of Home's grid by its code. */
    static Activity openFromHome(AppHost host, String code) {
        home(host);
        AbsListView grid = host.current.findViewById(R.id.bottom_function_grid);
        for (int i = 0; i < BuildConfig.homeAnBeans.size(); i++) {
            if (code.equals(BuildConfig.homeAnBeans.get(i).getCode())) {
                grid.performItemClick(null, i, i);
            }
        }
        return host.follow();
    }

    /** The texts of a list's rows, as its adapter shows them. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().trim());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the screen's sliding menu (found in the window, as the menu is attached there). */
    static void clickInWindow(AppHost host, Activity a, int id) {
        a.getWindow().getDecorView().findViewById(id).performClick();
        host.settle();
    }

    /** Picks the entry of a menu list that shows the text. */
    static void pick(AppHost host, ListView menu, String name) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (name.equals(((TextView) item.findViewById(R.id.menu_name)).getText().toString())) {
                menu.performItemClick(item, i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** As the user: drags the list up past its end, so the next page loads. */
    static void pullUp(AppHost host, ListView list, SmartRefreshLayout layout) {
        list.setSelection(list.getAdapter().getCount() - 1);
        host.settle();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        host.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void myTerminalsListsActivatedAndStockedByTypeAndOpensDetails() {
        MyTerminalActivity screen = (MyTerminalActivity) openFromHome(host, "T006");
        // all-time activated MPOS, then 大POS, from the type menu
        clickInWindow(host, screen, R.id.total);
        clickInWindow(host, screen, R.id.sure);
        ListView menu = screen.getWindow().getDecorView().findViewById(R.id.menu_list);
        pick(host, menu, "MPOS");
        ListView list = screen.findViewById(R.id.common_listView_show);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).contains("交易额:2000.00元"));
        assertEquals("2", text(screen, R.id.terminal_number));
        assertEquals("2", text(screen, R.id.team_terminal_number));
        pick(host, menu, "大POS");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).contains("SN:10000002"));

        // stocked MPOS terminals
        pick(host, menu, "MPOS");
        screen.findViewById(R.id.not_active).performClick();
        host.settle();
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(rows(list).contains("SN:10000004"));
        assertTrue(rows(list).contains("入库时间:" + Db.dated("2026-11-10 09:00:00")));

        // the next page is empty: the rows stay and the user is told
        pullUp(host, list, screen.findViewById(R.id.smart_refresh_layout));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());

        // the details of a terminal: its machine, then its merchant
        list.performItemClick(list.getChildAt(0), 0, 0);
        TerminalDetailActivity detail = (TerminalDetailActivity) host.follow();
        assertTrue(rows((ListView) detail.findViewById(R.id.listView)).contains("10000003"));
        assertTrue(rows((ListView) detail.findViewById(R.id.listView)).contains("联迪"));
        detail.findViewById(R.id.tv_right).performClick();
        host.settle();
        assertTrue(rows((ListView) detail.findViewById(R.id.listView)).contains("晨光文具"));
    }

    /** 17 more stocked MPOS terminals of H1001's: 70000001-12 and 80000001-05, 20 with the seed's. */
    static void addStockedMpos(AppHost host) {
        for (int i = 1; i <= 17; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("sn", i <= 12 ? String.valueOf(70000000 + i) : String.valueOf(80000000 + i - 12));
            t.addProperty("agentNumber", "H1001");
            t.addProperty("posType", "1");
            t.addProperty("mercId", "");
            t.addProperty("activateTime", "");
            t.addProperty("storeTime", Db.dated("2026-11-20 09:00:00"));
            host.server.db.table("terminals").add(t);
        }
    }

    /** The SNs of a terminal list's rows: its texts that match the list's SN form. */
    static List<String> sns(ListView list, String form) {
        List<String> out = new ArrayList<>();
        for (String t : rows(list)) {
            if (t.matches(form)) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aNewTypeOrFilterAfterALoadMoreStartsAtPageOneAndTheFilterKeepsPaging() throws Exception {
        addStockedMpos(host);
        MyTerminalActivity screen = (MyTerminalActivity) openFromHome(host, "T006");
        screen.findViewById(R.id.not_active).performClick();
        host.settle();
        ListView list = screen.findViewById(R.id.common_listView_show);
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        // a load-more with no answer keeps the rows shown; the next pull loads that page
        ProfitBillsTest.failNext(host, "pmsterminalbinding/terminalInactive.action");
        pullUp(host, list, layout);
        assertEquals(View.VISIBLE, list.getVisibility());
        pullUp(host, list, layout);
        assertEquals(20, list.getAdapter().getCount());

        // a new type: its first page only
        ListView menu = screen.getWindow().getDecorView().findViewById(R.id.menu_list);
        pick(host, menu, "电签POS");
        assertEquals(Arrays.asList("SN:10000005"), sns(list, "SN:\\d+"));

        // an SN filter confirmed after a load-more, then its next page
        pick(host, menu, "MPOS");
        pullUp(host, list, layout);
        // the menu's SN field is the window's first edit (its rows' sn_number are texts)
        AppHost.find(screen.getWindow().getDecorView(), EditText.class).setText("7000");
        clickInWindow(host, screen, R.id.sure);
        assertEquals(10, sns(list, "SN:\\d+").size());
        pullUp(host, list, layout);
        List<String> found = sns(list, "SN:\\d+");
        assertEquals(12, found.size());
        for (String sn : found) {
            assertTrue(sn, sn.startsWith("SN:7000"));
        }

        // a switch to the activated terminals drops the filter with its emptied field
        screen.findViewById(R.id.active).performClick();
        host.settle();
        assertEquals("", Db.str(host.server.lastRequest.get("pmsterminalbinding/myTerminal.action"), "possn"));
    }

    @Test
    public void couponsByStateAndTypeOpenTheirDetails() {
        MyTerminalActivity terminals = (MyTerminalActivity) openFromHome(host, "T006");
        terminals.findViewById(R.id.buy).performClick();
        CouponActivity coupons = (CouponActivity) host.follow();
        // the rules are shown the first time
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ListView list = coupons.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).contains("50.00"));

        // used ones: the one spent on 10000001
        coupons.findViewById(R.id.ll_parter_kill).performClick();
        host.settle();
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        CouponDetailActivity detail = (CouponDetailActivity) host.follow();
        assertEquals("10000001", text(detail, R.id.sn_number));
        assertEquals("已使用", text(detail, R.id.coupon_state));
        assertEquals("PO202611200001", text(detail, R.id.coupon_order));

        // no used coupon of the other type
        host.current = coupons;
        coupons.findViewById(R.id.epos).performClick();
        host.settle();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
