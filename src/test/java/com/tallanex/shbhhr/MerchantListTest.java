/*
 * Robolectric tests of the merchant screens. Each test logs in, opens a screen from Home's
 * function grid or launches it directly, then drives the screen's side menu, pickers and lists the
 * way a user would, and checks counts and sums against rows in host.server.db. After each click,
 * the tests call host.settle() or host.follow() before asserting, so that answers and newly
 * started screens are in place. Tests that change the server's tables do so before the screen
 * opens, so the first request already sees the new rows. The static helpers here are shared with
 * the other test classes through static imports.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.MerchantDetailActivity;
import com.tallanex.shbhhr.activity.MerchantTradeDetailActivity;
import com.tallanex.shbhhr.activity.MyMerchantActivity;
import com.tallanex.shbhhr.utils.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Db;

/** My merchants (date, trade, type, name and SN filters, paging), a merchant's details and trades. */
@RunWith(RobolectricTestRunner.class)
public class MerchantListTest {
    /**
     * Built anew in setUp before each test and closed in tearDown after it, so no test uses
     * another test's AppHost.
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

    /** Logs in as H1001 and opens a function of Home's grid by its code. */
    static Activity openFromHome(AppHost host, String code) {
        // The function grid is on Home, so logging in comes first. The grid position clicked is
        // the index in BuildConfig.homeAnBeans.
        HomeActivity home = login(host);
        AbsListView grid = home.findViewById(R.id.bottom_function_grid);
        // Every bean whose code matches is clicked, not only the first one. If no code matches,
        // nothing is clicked, and follow() gets no screen started by the grid.
        for (int i = 0; i < BuildConfig.homeAnBeans.size(); i++) {
            if (code.equals(BuildConfig.homeAnBeans.get(i).getCode())) {
                grid.performItemClick(null, i, i);
            }
        }
        // Returns the activity that the grid click started, which callers cast to the screen they
        // expect.
        return host.follow();
    }

    static HomeActivity login(AppHost host) {
        // Logs in with the phone number the tests use for agent H1001.
        return host.loginToHome("13800000001");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A view of the screen's sliding menu (the list rows use some of the same ids). */
    static View inMenu(Activity a, int id) {
        // Searching inside the SlidingMenu's menu view keeps a row of the list that reuses an id
        // from being found instead of the menu's view.
        return AppHost.find(a.getWindow().getDecorView(), SlidingMenu.class).getMenu().findViewById(id);
    }

    static void clickInMenu(AppHost host, Activity a, int id) {
        inMenu(a, id).performClick();
        host.settle();
    }

    /** The texts of every row of a list, each row built by its adapter (rows need not be on screen). */
    static List<String> rowTexts(ListView list) {
        // With no adapter yet there are no rows, so an empty list is returned rather than letting
        // TerminalListTest.rows read a null adapter.
        return list.getAdapter() == null ? new ArrayList<>() : TerminalListTest.rows(list);
    }

    static int rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // A hidden list counts as zero rows, as does a list with no adapter. This lets the
        // empty-view state read as 0 without a null check at each call site.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getCount() : 0;
    }

    static void clickText(View v, String text) {
        // Walks the tree depth first and clicks every TextView whose whole text equals text, so
        // two matching views would both be clicked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /** As the user: drags the list up past its end, so the next page loads. */
    static void pullUp(AppHost host, SmartRefreshLayout layout) {
        // Every event shares the down time t. Ten moves of 40 px each raise the pointer 400 px
        // above the centre, and UP lands there at t+120. For a height of 1000, y goes from 500
        // down to 100.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Lets the load-more request and its answer finish before the caller asserts on the rows.
        host.settle();
    }

    /** As the user: opens the trade-type picker of the menu and picks the option at index. */
    private void pickTradeType(MyMerchantActivity screen, int index) {
        // The picker dialog only exists after this click, so getLatestDialog must come after it.
        clickInMenu(host, screen, R.id.trade_type_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel's current item is set before the confirm click, because confirming reads the
        // item that is selected at that moment.
        AppHost.find(picker.getWindow().getDecorView(), WheelView.class).setCurrentItem(index);
        // Clicks the picker's button labelled with this text, found anywhere in the dialog's view
        // tree.
        clickText(picker.getWindow().getDecorView(), "确定");
        host.settle();
    }

    /** What the server holds for today (the screens' first period): trades of the agents (and posType, if given), summed. */
    static String todaysTrades(AppHost host, String posType, String... agents) {
        // Sums transAmt over the trades table. A row counts when its transTime starts with today's
        // ISO date, its agentNumber is one of agents, and its posType matches (a null posType
        // matches any). Amounts of 1200.00 and 800.00 would give "2000.00".
        double sum = 0;
        for (JsonObject t : host.server.db.table("trades")) {
            if (t.get("transTime").getAsString().startsWith(LocalDate.now().toString())
                    && Arrays.asList(agents).contains(t.get("agentNumber").getAsString())
                    && (posType == null || posType.equals(t.get("posType").getAsString()))) {
                sum += Double.parseDouble(t.get("transAmt").getAsString());
            }
        }
        return String.format("%.2f", sum);
    }

    private static void typeInMenu(Activity a, int id, String text) {
        ((TextView) inMenu(a, id)).setText(text);
    }

    @Test
    public void myMerchantsListsTheAgentsMerchantsAndOpensOne() {
        // T003 is the grid code that opens MyMerchantActivity.
        MyMerchantActivity screen = (MyMerchantActivity) openFromHome(host, "T003");
        ListView list = screen.findViewById(R.id.common_listView_show);
        // today, the first type (MPOS): the two MPOS merchants of H1001, and what they traded today
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", text(screen, R.id.customer_number));
        // The expected sum is worked out from the same table, so the check holds on whatever day
        // the test runs.
        assertEquals(todaysTrades(host, "1", "H1001"), text(screen, R.id.trans_amount));

        // all time, only those with trades
        screen.findViewById(R.id.choice).performClick();
        clickInMenu(host, screen, R.id.total);
        // Index 1 of the trade-type picker keeps only merchants that have trades.
        pickTradeType(screen, 1);
        clickInMenu(host, screen, R.id.sure);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2000.00", text(screen, R.id.trans_amount));
        assertEquals("累计", text(screen, R.id.current_time));
        assertTrue(rowTexts(list).contains("交易额:2000.00元"));

        // The first row is the merchant with the 2000.00 of trades.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MerchantDetailActivity detail = (MerchantDetailActivity) host.follow();
        List<String> info = rowTexts(detail.findViewById(R.id.listView));
        assertTrue(info.contains("好运便利店"));
        assertTrue(info.contains("10000001"));
        // The trades are loaded only after this tab is clicked. The total is then shown with a
        // thousands separator, unlike the list screen's amount.
        detail.findViewById(R.id.tv_merchat_noactive).performClick();
        host.settle();
        assertEquals("2,000.00", text(detail, R.id.total_amount));
        ExpandableListView months = detail.findViewById(R.id.expandableListView);
        // Two month groups, with one trade under the first group.
        assertEquals(2, months.getExpandableListAdapter().getGroupCount());
        assertEquals(1, months.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void changePartnerOpensTheDialogNamingTheMerchant() {
        MyMerchantActivity screen = (MyMerchantActivity) openFromHome(host, "T003");
        ListView list = screen.findViewById(R.id.common_listView_show);
        list.performItemClick(list.getChildAt(0), 0, 0);
        MerchantDetailActivity detail = (MerchantDetailActivity) host.follow();
        detail.findViewById(R.id.change_partner).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the one this click
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("好运便利店"));
    }

    @Test
    public void filtersByTypeMonthNameSnAndNoTrades() {
        MyMerchantActivity screen = (MyMerchantActivity) openFromHome(host, "T003");
        ListView list = screen.findViewById(R.id.common_listView_show);
        // 大POS from the type menu
        ListView menu = screen.getWindow().getDecorView().findViewById(R.id.menu_list);
        // Position 1 of the type menu is 大POS. Position 0 is clicked again afterwards, so the
        // later filters run on MPOS.
        menu.performItemClick(null, 1, 1);
        host.settle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list).contains("鲜果时光"));
        menu.performItemClick(null, 0, 0);
        host.settle();

        // a month (MPOS): only November's 1200.00
        clickInMenu(host, screen, R.id.month_change);
        // The month is typed straight into the field rather than picked on a wheel.
        typeInMenu(screen, R.id.month_time_begin, Db.dated("2026-11"));
        clickInMenu(host, screen, R.id.sure);
        assertEquals("1200.00", text(screen, R.id.trans_amount));
        assertEquals("2", text(screen, R.id.customer_number));

        // without trades (all time): only the merchant that never traded
        clickInMenu(host, screen, R.id.total);
        // Index 2 of the trade-type picker keeps only merchants without trades.
        pickTradeType(screen, 2);
        clickInMenu(host, screen, R.id.sure);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list).contains("晨光文具"));

        // a name, then an SN nobody has: the empty view
        typeInMenu(screen, R.id.user_name, "好运");
        clickInMenu(host, screen, R.id.sure);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list).contains("好运便利店"));
        // The name typed before stays in its field, so this search uses both the name and an SN
        // that no merchant has.
        typeInMenu(screen, R.id.sn_number, "SN999");
        clickInMenu(host, screen, R.id.sure);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("0", text(screen, R.id.customer_number));
    }

    /** The server's type menu starts with 大POS: the first list and a pull to refresh show its merchants. */
    @Test
    public void aRefreshKeepsToTheTypeFirstInTheMenu() {
        // Moves the type-4 menu entry to the end of the table, so that a different type comes
        // first in the server's menu.
        JsonObject mpos = host.server.db.find("posMenus", "type", "4");
        host.server.db.table("posMenus").remove(mpos);
        host.server.db.table("posMenus").add(mpos);
        MyMerchantActivity screen = (MyMerchantActivity) openFromHome(host, "T003");
        ListView list = screen.findViewById(R.id.common_listView_show);
        assertEquals(1, list.getAdapter().getCount());
        // A pull of 400 px refreshes the list. The count must still follow the first type of the
        // menu afterwards.
        ProfitBillsTest.pull(host, screen.findViewById(R.id.smart_refresh_layout), 400);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list).contains("鲜果时光"));
    }

    /** On a screen long enough that the list ends above its bottom, a drag up asks for page 2: it is empty. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void loadMorePastTheLastPageKeepsTheRows() {
        // The tall screen set in @Config lets the list end above the bottom of the layout, so the
        // drag reaches load-more.
        MyMerchantActivity screen = (MyMerchantActivity) openFromHome(host, "T003");
        pullUp(host, screen.findViewById(R.id.smart_refresh_layout));
        // Page 2 is empty, so the screen shows this toast and keeps the 2 rows of page 1.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ListView) screen.findViewById(R.id.common_listView_show)).getAdapter().getCount());
    }

    @Test
    public void merchantTradeDetailsSumTheTypesTradesInThePeriod() {
        login(host);
        // Launched directly with the extra type "1", after logging in, instead of through the
        // grid.
        MerchantTradeDetailActivity screen = host.launch(MerchantTradeDetailActivity.class,
                new Intent().putExtra("type", "1"));
        String today = todaysTrades(host, "1", "H1001");
        assertEquals(today, text(screen, R.id.tv_trade_sum));
        // The empty view is expected only when today's sum is zero, so the check holds whether or
        // not the seed has trades dated today.
        assertEquals(today.equals("0.00") ? View.VISIBLE : View.GONE, screen.findViewById(R.id.rl_empty).getVisibility());
        clickInMenu(host, screen, R.id.total);
        clickInMenu(host, screen, R.id.sure);
        // MPOS of H1001: 1200.00 + 800.00
        assertEquals("2000.00", text(screen, R.id.tv_trade_sum));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.common_listView_show).getVisibility());
        ((TextView) inMenu(screen, R.id.customer_name)).setText("13900000009");
        clickInMenu(host, screen, R.id.sure);
        assertEquals("0.00", text(screen, R.id.tv_trade_sum));
    }

    @Test
    public void merchantTradeDetailsListOneRowPerMerchantAndSearchByName() {
        login(host);
        MerchantTradeDetailActivity screen = host.launch(MerchantTradeDetailActivity.class, new Intent());
        clickInMenu(host, screen, R.id.total);
        clickInMenu(host, screen, R.id.sure);
        ListView list = screen.findViewById(R.id.common_listView_show);
        // The row texts are flattened in list order: name, phone and amount for each merchant.
        assertEquals(Arrays.asList("好运便利店", "13900000001", "2000.00", "鲜果时光", "13900000002", "350.00"),
                rowTexts(list));
        ((TextView) inMenu(screen, R.id.customer_name)).setText("鲜果");
        clickInMenu(host, screen, R.id.sure);
        assertEquals(Arrays.asList("鲜果时光", "13900000002", "350.00"), rowTexts(list));
    }

    @Test
    public void merchantTradeDetailsAfterLoadMoreAndAReturnShowEachMerchantOnce() {
        // 21 more merchants of H1001 with a trade each: 23 in all, pages of 20 and 3
        for (int i = 10; i < 31; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("mercId", "M9500" + i);
            m.addProperty("mercName", "商户" + i);
            m.addProperty("mobilephone", "139000100" + i);
            m.addProperty("agentNumber", "H1001");
            m.addProperty("posType", "1");
            host.server.db.table("merchants").add(m);
            JsonObject t = new JsonObject();
            t.addProperty("agentNumber", "H1001");
            t.addProperty("mercId", "M9500" + i);
            t.addProperty("posType", "1");
            t.addProperty("transAmt", "10.00");
            t.addProperty("transTime", Db.dated("2026-11-10 10:00:00"));
            host.server.db.table("trades").add(t);
        }
        login(host);
        MerchantTradeDetailActivity screen = host.launch(MerchantTradeDetailActivity.class, new Intent());
        clickInMenu(host, screen, R.id.total);
        clickInMenu(host, screen, R.id.sure);
        assertEquals(20, rows(screen, R.id.common_listView_show));
        TerminalListTest.pullUp(host, screen.findViewById(R.id.common_listView_show), screen.findViewById(R.id.smart_refresh_layout));
        assertEquals(23, rows(screen, R.id.common_listView_show));
        // Coming back to the screen reloads from page 1, so the third row beyond 20 is gone.
        host.back(screen);
        assertEquals(20, rows(screen, R.id.common_listView_show)); // page 1 again, as after a refresh
    }
}
