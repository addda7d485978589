/*
 * Robolectric tests of the performance, ranking, team and team-leader screens, for agent H1001 and
 * the partners it referred. Tests reach the screens from Home's grid (code T004) or launch them
 * directly after login, then drive periods, members, channel tabs and paging. Some tests add
 * partners to the agents table first, to get several pages. ProfitBillsTest.failNext makes one
 * paged request fail, to show that the rows stay and the same page is asked for again. pickMonth
 * sets the menu's month wheels from a seed month that is passed through Db.dated.
 */
package com.tallanex.shbhhr;

import static com.tallanex.shbhhr.MerchantListTest.rowTexts;
import static com.tallanex.shbhhr.MerchantListTest.rows;
import static com.tallanex.shbhhr.MerchantListTest.clickInMenu;
import static com.tallanex.shbhhr.MerchantListTest.inMenu;
import static com.tallanex.shbhhr.MerchantListTest.login;
import static com.tallanex.shbhhr.MerchantListTest.openFromHome;
import static com.tallanex.shbhhr.MerchantListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.ChartActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.MyPerformanceActivity;
import com.tallanex.shbhhr.activity.PartnerActivity;
import com.tallanex.shbhhr.activity.PartnerDetailActivity;
import com.tallanex.shbhhr.activity.PartnerInfoActivity;
import com.tallanex.shbhhr.activity.TeamLeaderActivity;
import com.tallanex.shbhhr.activity.TradeDetailActivity;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.Db;

/** My performance (period, member, channel), the partner ranking, my team, its members and trades, the team leader. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTeamTest {
    /**
     * Built anew before each test and closed after it.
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


    @Test
    public void performanceOfTheAgentAndAMemberThenRankingAndPartnerInfo() {
        // T004 is the grid code that opens MyPerformanceActivity.
        MyPerformanceActivity screen = (MyPerformanceActivity) openFromHome(host, "T004");
        assertEquals("张伟", text(screen, R.id.name));
        assertEquals("2", text(screen, R.id.partner_number));
        // Today's sum covers the agent and both partners, with no posType filter.
        assertEquals(MerchantListTest.todaysTrades(host, null, "H1001", "H1002", "H1003"), text(screen, R.id.trade_number));

        // all time: the agent with its team, as Home counts it
        screen.findViewById(R.id.choice).performClick();
        clickInMenu(host, screen, R.id.total);
        clickInMenu(host, screen, R.id.sure);
        // All time: the agent's trades together with its team's, 4450.00 in total.
        assertEquals("4450.00", text(screen, R.id.trade_number));
        assertEquals("4", text(screen, R.id.active_number));
        assertEquals(3, rows(screen, R.id.common_listView_show));
        assertTrue(rowTexts(screen.findViewById(R.id.common_listView_show)).contains("4100.00"));

        // a member from the side list: 李娜 with her team
        ListView members = screen.getWindow().getDecorView().findViewById(R.id.menu_list);
        assertEquals(3, members.getAdapter().getCount());
        // Position 1 of the member list is the first partner. The name, sum and partner count then
        // switch to that member.
        members.performItemClick(null, 1, 1);
        host.settle();
        assertEquals("李娜", text(screen, R.id.name));
        assertEquals("2100.00", text(screen, R.id.trade_number));
        assertEquals("1", text(screen, R.id.partner_number));

        // a channel tab: one POS type, back to the agent and today
        screen.findViewById(R.id.tv_middle).performClick();
        host.settle();
        assertEquals("张伟", text(screen, R.id.name));
        assertEquals(1, rows(screen, R.id.common_listView_show));
        assertTrue(rowTexts(screen.findViewById(R.id.common_listView_show)).contains("大POS"));

        screen.findViewById(R.id.chart).performClick();
        ChartActivity chart = (ChartActivity) host.follow();
        // The ranking counts only the partners' own MPOS trades (type "1"), not the agent's.
        assertEquals(MerchantListTest.todaysTrades(host, "1", "H1002", "H1003"), text(chart, R.id.trade_number));
        chart.findViewById(R.id.choice).performClick();
        clickInMenu(host, chart, R.id.total);
        clickInMenu(host, chart, R.id.sure);
        // the partners' own MPOS trades, best first
        assertEquals("2100.00", text(chart, R.id.trade_number));
        assertEquals("2", text(chart, R.id.active_number));
        assertEquals(2, rows(chart, R.id.listView));
        List<String> ranked = rowTexts(chart.findViewById(R.id.listView));
        // The second text of the first row is the name of the best-ranked partner.
        assertEquals("李娜", ranked.get(1));
        // The higher amount comes first in the flattened texts, which shows the rows are sorted
        // best first.
        assertTrue(ranked.indexOf("2000.00") < ranked.indexOf("100.00"));
        // then a month instead: the partners traded in December only
        chart.findViewById(R.id.choice).performClick();
        clickInMenu(host, chart, R.id.month_change);
        // In the seed month the partners have no trades, so the sum drops to 0.00.
        pickMonth(host, chart, "2026-11");
        clickInMenu(host, chart, R.id.sure);
        assertEquals("0.00", text(chart, R.id.trade_number));

        // a name nobody has: the empty view
        chart.findViewById(R.id.choice).performClick();
        ((TextView) inMenu(chart, R.id.user_name)).setText("无此人");
        clickInMenu(host, chart, R.id.sure);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.rl_empty).getVisibility());

        ((TopBarView) chart.findViewById(R.id.topBarView)).getmTvRight().performClick();
        PartnerInfoActivity info = (PartnerInfoActivity) host.follow();
        assertEquals("2", text(info, R.id.tv_new_partner_num));
        assertEquals("1", text(info, R.id.tv_partner_direct));
        assertEquals("1", text(info, R.id.tv_partner_indirect));
        assertEquals("MPOS总激活3台", text(info, R.id.tv_mpos_num));
        assertEquals("大POS总激活1台", text(info, R.id.tv_big_pos_num));
    }

    @Test
    public void performanceOfAMonthPickedOnTheWheel() {
        MyPerformanceActivity screen = (MyPerformanceActivity) openFromHome(host, "T004");
        screen.findViewById(R.id.choice).performClick();
        // 累计 first, then the month instead
        clickInMenu(host, screen, R.id.total);
        clickInMenu(host, screen, R.id.month_change);
        pickMonth(host, screen, "2026-11");
        clickInMenu(host, screen, R.id.sure);
        // 2026-11: the agent's own 1200.00 (the team traded in December only)
        assertEquals("1200.00", text(screen, R.id.trade_number));
    }

    /** As the user: opens the month wheels of the menu and sets a seed month (e.g. "2026-11"). */
    static void pickMonth(AppHost host, Activity screen, String seedMonth) {
        // Opens the wheel dialog. The dialog exists only after this click.
        clickInMenu(host, screen, R.id.month_time_begin);
        Dialog wheels = ShadowDialog.getLatestDialog();
        // YearMonth.parse needs Db.dated to return a year-month in the form yyyy-MM.
        YearMonth month = YearMonth.parse(Db.dated(seedMonth));
        ((WheelDataView) wheels.findViewById(R.id.year)).setCurrentItem(month.getYear() - 1950);
        ((WheelDataView) wheels.findViewById(R.id.month)).setCurrentItem(month.getMonthValue() - 1);
        // The set button applies the wheels' current items to the menu's month field.
        wheels.findViewById(R.id.set).performClick();
    }

    /** More of H1001's direct partners, real-named, than the seed has. */
    private void addPartners(int n) {
        // The new agents are numbered from 10: n = 12 gives i from 10 to 21. Each is a direct
        // partner of H1001 with status "1", the real-named state.
        for (int i = 10; i < 10 + n; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("agentNumber", "H19" + i);
            a.addProperty("agentName", "伙伴" + i);
            a.addProperty("refereeAgentNumber", "H1001");
            a.addProperty("status", "1");
            a.addProperty("telePhone", "139100000" + i);
            a.addProperty("createTime", Db.dated("2026-11-10 09:00:00"));
            host.server.db.table("agents").add(a);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTopTabAfterLoadMoreListsTheMembersFromPageOne() {
        addPartners(12);
        MyPerformanceActivity screen = (MyPerformanceActivity) openFromHome(host, "T004");
        ListView members = screen.getWindow().getDecorView().findViewById(R.id.menu_list);
        // The member list shows its first page of 10. Pulling up on the main list loads the next
        // page into this list, bringing it to 15.
        assertEquals(10, members.getAdapter().getCount());
        TerminalListTest.pullUp(host, screen.findViewById(R.id.common_listView_show), screen.findViewById(R.id.smart_refresh_layout));
        assertEquals(15, members.getAdapter().getCount());
        // The tab reloads the members from page 1, so the list goes back to 10.
        screen.findViewById(R.id.tv_middle).performClick();
        host.settle();
        assertEquals(10, members.getAdapter().getCount());
    }

    /** A load-more that gets no answer keeps the rows shown, and the next pull asks for that page again. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aLoadMoreWithNoAnswerKeepsTheRowsAndTheNextPullLoadsThatPage() throws Exception {
        // 25 added partners plus the seed's 2 give the 27 that the ranking pages through.
        addPartners(25);
        login(host);
        // the ranking: 27 partners, pages of 10
        ChartActivity chart = host.launch(ChartActivity.class, null);
        ListView ranked = chart.findViewById(R.id.listView);
        TerminalListTest.pullUp(host, ranked, chart.findViewById(R.id.smart_refresh_layout));
        assertEquals(20, rows(chart, R.id.listView));
        // Makes the next request to this action fail. The load-more keeps its 20 rows, and the
        // following pull asks for page 3 again and reaches 27.
        ProfitBillsTest.failNext(host, "PmsMyMercTeamAndEarningsV3Action/agentPerformanceVBCLM.action");
        TerminalListTest.pullUp(host, ranked, chart.findViewById(R.id.smart_refresh_layout));
        assertEquals(20, rows(chart, R.id.listView));
        TerminalListTest.pullUp(host, ranked, chart.findViewById(R.id.smart_refresh_layout));
        assertEquals(27, rows(chart, R.id.listView));

        // the team's trades: pages of 20
        PartnerActivity team = host.launch(PartnerActivity.class, null);
        team.findViewById(R.id.team_mpos_trade_layout).performClick();
        TradeDetailActivity trades = (TradeDetailActivity) host.follow();
        ListView list = trades.findViewById(R.id.common_listView_show);
        assertEquals(20, rows(trades, R.id.common_listView_show));
        // The same check on the team's trades: the failed page is asked for again on the next
        // pull.
        ProfitBillsTest.failNext(host, "PmsMyMercTeamAndEarningsV3Action/agentPerformanceV3.action");
        TerminalListTest.pullUp(host, list, trades.findViewById(R.id.smart_refresh_layout));
        assertEquals(20, rows(trades, R.id.common_listView_show));
        TerminalListTest.pullUp(host, list, trades.findViewById(R.id.smart_refresh_layout));
        assertEquals(27, rows(trades, R.id.common_listView_show));

        // the real-named partners: pages of 20
        host.back(team);
        team.findViewById(R.id.ll_partner_detail).performClick();
        PartnerDetailActivity detail = (PartnerDetailActivity) host.follow();
        ListView partners = detail.findViewById(R.id.common_listView_show);
        // Only the real-named partners are listed here: 25 added plus 1 from the seed make 26.
        ProfitBillsTest.failNext(host, "PmsMyMercTeamAndEarningsV3Action/teamDetailsV3.action");
        TerminalListTest.pullUp(host, partners, detail.findViewById(R.id.smart_refresh_layout));
        assertEquals(20, rows(detail, R.id.common_listView_show));
        TerminalListTest.pullUp(host, partners, detail.findViewById(R.id.smart_refresh_layout));
        assertEquals(26, rows(detail, R.id.common_listView_show));

        // the performance's members: pages of 10
        MyPerformanceActivity performance = host.launch(MyPerformanceActivity.class, null);
        ListView members = performance.getWindow().getDecorView().findViewById(R.id.menu_list);
        // The first load-more of members fails and leaves 10. The retry then brings the list to
        // 20.
        ProfitBillsTest.failNext(host, "PmsMyMercTeamAndEarningsV3Action/myPerformanceVBCLM.action");
        TerminalListTest.pullUp(host, performance.findViewById(R.id.common_listView_show), performance.findViewById(R.id.smart_refresh_layout));
        assertEquals(10, members.getAdapter().getCount());
        TerminalListTest.pullUp(host, performance.findViewById(R.id.common_listView_show), performance.findViewById(R.id.smart_refresh_layout));
        assertEquals(20, members.getAdapter().getCount());
    }

    @Test
    public void myTeamListsRealNamedOrNotAndTradesByPartner() {
        openFromHome(host, "T004");
        PartnerActivity team = host.launch(PartnerActivity.class, null);
        // The team screen counts the 2 partners of the seed.
        assertEquals("2", text(team, R.id.tv_new_partner_num));

        team.findViewById(R.id.ll_partner_detail).performClick();
        PartnerDetailActivity detail = (PartnerDetailActivity) host.follow();
        // Here tv_trade_sum shows a number of partners, 1 for each tab.
        assertEquals("1", text(detail, R.id.tv_trade_sum));
        assertTrue(rowTexts(detail.findViewById(R.id.common_listView_show)).contains("李娜"));
        detail.findViewById(R.id.tv_realname_not).performClick();
        host.settle();
        assertEquals("1", text(detail, R.id.tv_trade_sum));
        // The first text of the only row is the partner who is not real-named.
        assertEquals(Arrays.asList("王强"), rowTexts(detail.findViewById(R.id.common_listView_show)).subList(0, 1));
        assertEquals(1, rows(detail, R.id.common_listView_show));

        host.back(team);
        team.findViewById(R.id.team_mpos_trade_layout).performClick();
        TradeDetailActivity trades = (TradeDetailActivity) host.follow();
        // The MPOS trades of the two partners today, worked out from the trades table.
        assertEquals(MerchantListTest.todaysTrades(host, "1", "H1002", "H1003"), text(trades, R.id.tv_trade_sum));
        trades.findViewById(R.id.iv_dataPicker).performClick();
        clickInMenu(host, trades, R.id.total);
        clickInMenu(host, trades, R.id.sure);
        assertEquals("2100.00", text(trades, R.id.tv_trade_sum));
        assertEquals(2, rows(trades, R.id.common_listView_show));
        // 累计, then a month instead: a month with no team trades
        trades.findViewById(R.id.iv_dataPicker).performClick();
        clickInMenu(host, trades, R.id.total);
        // change_month must make the month layout visible before the wheels can be used.
        clickInMenu(host, trades, R.id.change_month);
        assertEquals(View.VISIBLE, inMenu(trades, R.id.month_time_layout).getVisibility());
        pickMonth(host, trades, "2026-11");
        clickInMenu(host, trades, R.id.sure);
        assertEquals("0.00", text(trades, R.id.tv_trade_sum));
    }

    @Test
    public void partnerRowsFillTheRoomUnderTheTitlesAndShowOnceAfterLoadMoreAndACall() {
        addPartners(25);
        login(host);
        PartnerActivity team = host.launch(PartnerActivity.class, null);
        team.findViewById(R.id.ll_partner_detail).performClick();
        PartnerDetailActivity detail = (PartnerDetailActivity) host.follow();
        ListView list = detail.findViewById(R.id.common_listView_show);
        // the rows are laid out under the one-line title grid
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        assertEquals(20, rows(detail, R.id.common_listView_show));
        TerminalListTest.pullUp(host, list, detail.findViewById(R.id.smart_refresh_layout));
        assertEquals(26, rows(detail, R.id.common_listView_show));
        // a row opens the dialer; back from it, page 1 again, as after a refresh
        list.performItemClick(null, 25, 25);
        host.back(detail);
        assertEquals(20, rows(detail, R.id.common_listView_show));
    }

    @Test
    public void teamLeaderShowsTheLeaderFundFromThePersonalPage() {
        HomeActivity home = login(host);
        // The personal page holds the team-leader entry, which must be visible before it can be
        // clicked.
        home.findViewById(R.id.layout_personal).performClick();
        host.settle();
        View leader = home.findViewById(R.id.team_leader);
        assertEquals(View.VISIBLE, leader.getVisibility());
        leader.performClick();
        TeamLeaderActivity screen = (TeamLeaderActivity) host.follow();
        // left 520.00 + 180.00, drawn 100.00
        assertEquals("800.00", text(screen, R.id.tv_total_money));
        assertEquals("100.00", text(screen, R.id.tv_draw_money));
        assertEquals("700.00", text(screen, R.id.tv_no_money));
        assertEquals("520.00", text(screen, R.id.tv_dep_money));
        // The period runs from the previous month to the current one, each formatted as yyyy-MM.
        assertEquals(month(-1) + "至" + month(0), text(screen, R.id.tv_period_date));
    }

    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        // Moving to the first day before adding months keeps a long month's last day from changing
        // which month the result falls in.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }
}
