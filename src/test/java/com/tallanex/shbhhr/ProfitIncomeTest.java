/*
 * Covers the profit tab shown inside HomeActivity, the statistics screen it opens, and the profit
 * detail and history screens, all against the StubServer seed for agent H1001. profitTab logs in
 * and finds the tab's view in the fragment manager. pickDay and sideMenu drive the date wheels and
 * the sliding side menu as a user would. Sums are read as text and rows as group counts of
 * expandable lists, each after host.settle() lets the query answer.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tallanex.shbhhr.activity.HistoryProfitActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.MyRewardDetailActivity;
import com.tallanex.shbhhr.activity.ProfitDetailActivity;
import com.tallanex.shbhhr.activity.StatisticsActivity;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;


/**
 * Incomes: the profit tab (by day, terminal type and the side menu's period), statistics by month and
 * terminal type, profit details of a day / month, and the history of last month. Seed incomes of H1001:
 * today 4.80 + 2.10 + 3.00 + 100.00 (types 1, 2, 1, 1), last month 7.20 + 100.00, two months ago 6 more.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitIncomeTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the group count of an expandable list, or 0 while no adapter is set.
     */
    private static int groups(View root, int id) {
        ExpandableListView list = root.findViewById(id);
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    private View profitTab() {
        HomeActivity home = host.loginToHome("13800000001");
        home.findViewById(R.id.layout_profit).performClick();
        host.settle();
        View tab = null;
        // The tab is a fragment whose class is MyRewardDetailActivity. The loop keeps the view of
        // the last match and returns null if no such fragment is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyRewardDetailActivity) {
                tab = f.getView();
            }
        }
        return tab;
    }

    /** Sets the wheels of the open date picker to the day and presses its button. */
    private static void pickDay(Calendar day) {
        // The year wheel's index 0 is 1950, the month wheel is 0-based like Calendar.MONTH, and
        // the day wheel starts at day 1, hence DAY_OF_MONTH - 1.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelDataView) wheels.findViewById(R.id.year)).setCurrentItem(day.get(Calendar.YEAR) - 1950);
        ((WheelDataView) wheels.findViewById(R.id.month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelDataView) wheels.findViewById(R.id.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        wheels.findViewById(R.id.set).performClick();
    }

    /** Opens the side menu (筛选), taps the choice, picks the day (if any) in its first date field, then 确定. */
    private void sideMenu(View tab, int choice, Calendar day) {
        tab.findViewById(R.id.choice).performClick();
        // The menu's content is reached through the SlidingMenu in the tab's root view rather than
        // through the tab itself.
        View menu = AppHost.find(tab.getRootView(), SlidingMenu.class).getMenu();
        menu.findViewById(choice).performClick();
        if (day != null) {
            // The first date field opens the same wheels that pickDay sets.
            menu.findViewById(R.id.time_begin).performClick();
            pickDay(day);
        }
        menu.findViewById(R.id.sure).performClick();
        host.settle();
    }

    @Test
    public void aDayWithoutIncomesShowsNoRows() {
        View tab = profitTab();
        tab.findViewById(R.id.tv_trade_date).performClick();
        Calendar nextYear = Calendar.getInstance();
        // A day one year ahead has no incomes.
        nextYear.add(Calendar.YEAR, 1);
        pickDay(nextYear);
        host.settle();
        assertEquals("0.00", text(tab, R.id.tv_trade_sum));
        assertEquals(0, groups(tab, R.id.common_listView_show));
    }

    @Test
    public void sideMenuSendsYesterdayThisMonthOrADayPickedInIt() {
        View tab = profitTab(); // terminal type 1; all time 224.00
        // No incomes are seeded for yesterday.
        sideMenu(tab, R.id.yesterday, null);
        assertEquals("0.00", text(tab, R.id.tv_trade_sum));
        sideMenu(tab, R.id.month, null);
        // This month's type 1 incomes are only today's: 4.80 + 3.00 + 100.00 = 107.80.
        assertEquals("107.80", text(tab, R.id.tv_trade_sum));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        // The 20th of last month is the day of the 7.20 income, on 1200.00 of trade.
        day.set(Calendar.DAY_OF_MONTH, 20);
        sideMenu(tab, R.id.change, day);
        assertEquals("7.20", text(tab, R.id.tv_trade_sum));
        assertEquals("1200.00", text(tab, R.id.trade_volume_sum));
    }

    @Test
    public void profitTabShowsIncomesByTypeAndPeriodAndOpensStatistics() {
        View tab = profitTab();
        // today, terminal type 1 (the first of the menu)
        assertEquals("107.80", text(tab, R.id.tv_trade_sum));
        assertEquals("2800.00", text(tab, R.id.trade_volume_sum));
        // All time for type 1: 224.00 on 7000.00 of trade.
        assertEquals("224.00", text(tab, R.id.all_sum_num));
        assertEquals("7000.00", text(tab, R.id.all_trade_sum_num));
        assertEquals(3, groups(tab, R.id.common_listView_show)); // 交易分润, 团队分润, 激活奖励

        ListView menu = tab.findViewById(R.id.menu_list);
        assertEquals(2, menu.getAdapter().getCount());
        // Row 1 of the terminal type menu is the second type, which today has only the 2.10
        // income.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1); // 大POS
        host.settle();
        assertEquals("2.10", text(tab, R.id.tv_trade_sum));

        // the side menu: all time
        tab.findViewById(R.id.choice).performClick();
        SlidingMenu side = AppHost.find(tab.getRootView(), SlidingMenu.class);
        assertEquals(View.VISIBLE, side.getMenu().getVisibility());
        side.getMenu().findViewById(R.id.total).performClick();
        side.getMenu().findViewById(R.id.sure).performClick();
        host.settle();
        // Confirming closes the menu and sends the query.
        assertEquals(View.GONE, side.getMenu().getVisibility());
        assertEquals("8.10", text(tab, R.id.tv_trade_sum));
        assertEquals("1350.00", text(tab, R.id.trade_volume_sum));

        // statistics: all terminal types by month, then one type from its menu
        tab.findViewById(R.id.chart).performClick();
        StatisticsActivity stats = (StatisticsActivity) host.follow();
        View root = stats.getWindow().getDecorView();
        // Statistics span all types: 7000.00 + 1350.00 = 8350.00 of trade and 224.00 + 8.10 =
        // 232.10 of income.
        assertEquals("8350.00", text(root, R.id.total_trade_money));
        assertEquals("232.10", text(root, R.id.total_get_money));
        assertEquals(3, groups(root, R.id.expandableListView)); // this month, last month, two months ago
        ExpandableListView types = root.findViewById(R.id.menu_list);
        types.expandGroup(1);
        // With only group 1 expanded, flat position 3 is group 1's second child: position 0 is
        // group 0, 1 is group 1, and 2 and 3 are its children.
        types.performItemClick(types.getExpandableListAdapter().getChildView(1, 1, false, null, types), 3, 0); // 大POS
        host.settle();
        // The same figures the profit tab showed for type 2 over all time.
        assertEquals("1350.00", text(root, R.id.total_trade_money));
        assertEquals("8.10", text(root, R.id.total_get_money));
    }

    @Test
    public void aDetailDayWithoutIncomesKeepsTheDatePickerToPickAnother() {
        ProfitWithdrawTest.session("H1001", "13800000001");
        ProfitDetailActivity detail = host.launch(ProfitDetailActivity.class, null);
        View picker = detail.findViewById(R.id.iv_datapiker);
        picker.performClick();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        pickDay(nextYear);
        host.settle();
        // After an empty day the picker icon is still shown, so another day can be picked.
        assertTrue(picker.isShown());
        picker.performClick();
        pickDay(Calendar.getInstance());
        host.settle();
        // Today's incomes come from two people, shown as two groups.
        assertEquals(2, groups(detail.getWindow().getDecorView(), R.id.common_listview_show));
    }

    @Test
    public void profitDetailsByDayAndMonthAndHistoryOfLastMonth() {
        ProfitWithdrawTest.session("H1001", "13800000001");
        ProfitDetailActivity detail = host.launch(ProfitDetailActivity.class, null);
        // Passing the screen's texts as the message prints all of them if the assertion fails;
        // 109.90 is today's four incomes added together.
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("日结收益：109.90元"));
        assertEquals(2, groups(detail.getWindow().getDecorView(), R.id.common_listview_show)); // 张伟, 李娜
        detail.findViewById(R.id.tv_trade_mounth).performClick();
        host.settle();
        // 107.20 is last month's 7.20 + 100.00.
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("月结收益：107.20元"));
        assertEquals(1, groups(detail.getWindow().getDecorView(), R.id.common_listview_show));

        // History is launched directly, using the session set at the start of this test.
        HistoryProfitActivity history = host.launch(HistoryProfitActivity.class, null);
        assertEquals("107.20", text(history.getWindow().getDecorView(), R.id.history_profit));
        // The two groups are the two days of last month that have incomes.
        assertEquals(2, groups(history.getWindow().getDecorView(), R.id.expandableListView)); // two days
    }
}
