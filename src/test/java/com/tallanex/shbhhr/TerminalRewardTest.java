/*
 * Logs in as the seed agent, then launches the terminal rewards screen and the stocked-terminals
 * screen directly with host.launch and checks the counts and rows they show. The click helper
 * clicks a view and settles, so every text read after it reflects the server's answer. Before
 * clicking into another screen from the rewards page, the test sets host.current back to that
 * page, since host.follow is then expected to return the screen the rewards page started.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tallanex.shbhhr.activity.CouponActivity;
import com.tallanex.shbhhr.activity.MPOSActivationActivity;
import com.tallanex.shbhhr.activity.MachineRewardDetailActivity;
import com.tallanex.shbhhr.activity.NotActiveActivity;
import com.tallanex.shbhhr.utils.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The terminal rewards page (own and team terminals by type) and the team's activated and stocked terminals. */
@RunWith(RobolectricTestRunner.class)
public class TerminalRewardTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling before returning lets callers read counts that the answer has already filled
        // in.
        host.settle();
    }

    private static String text(Activity a, int id) {
        return TerminalListTest.text(a, id);
    }

    @Test
    public void rewardsCountOwnAndTeamTerminalsAndListThem() {
        TerminalListTest.home(host);
        // nothing in the app opens it: launched as its manifest entry, in the logged-in session
        MachineRewardDetailActivity reward = host.launch(MachineRewardDetailActivity.class, null);
        // 电签POS: one stocked terminal of the agent's own
        assertEquals("1", text(reward, R.id.person_total_number));
        assertEquals("1", text(reward, R.id.person_not_active_number));
        assertEquals("1", text(reward, R.id.team_total_number));
        // BuildConfig.standardStatusList is a static list that the rewards page is expected to
        // have filled with 2 entries.
        assertEquals(2, BuildConfig.standardStatusList.size());

        click(reward, R.id.tv_trade_month);
        // MPOS: own 1 activated + 3 stocked; the team adds H1002's and H1003's activated ones
        assertEquals("4", text(reward, R.id.person_total_number));
        assertEquals("1", text(reward, R.id.person_active_number));
        assertEquals("6", text(reward, R.id.team_total_number));
        // The team total of 6 splits as 3 activated and 3 stocked; the agent's own activated
        // terminal is among the 3.
        assertEquals("3", text(reward, R.id.team_active_number));
        assertEquals("3", text(reward, R.id.team_not_active_number));

        click(reward, R.id.reward_team_active);
        MPOSActivationActivity active = (MPOSActivationActivity) host.follow();
        click(active, R.id.iv_dataPicker);
        // The fourth entry of the date list is picked, and the screen then shows 累计 as its date.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        host.settle();
        assertEquals("3", text(active, R.id.tv_trade_sum));
        assertEquals("累计", text(active, R.id.tv_trade_date));
        ListView list = active.findViewById(R.id.common_listView_show);
        // The row texts go into the failure message, so a missing merchant shows what the list
        // held instead.
        assertTrue(TerminalListTest.rows(list).toString(), TerminalListTest.rows(list).contains("王家小吃"));

        // host.current goes back to the rewards page so the next follow starts from it.
        host.current = reward;
        click(reward, R.id.reward_team_not_active);
        NotActiveActivity stocked = (NotActiveActivity) host.follow();
        TerminalListTest.clickInWindow(host, stocked, R.id.total);
        TerminalListTest.clickInWindow(host, stocked, R.id.sure);
        // The menu's total and sure give the team's stocked MPOS count, the same 3 shown on the
        // rewards page.
        assertEquals("3", text(stocked, R.id.tv_trade_sum));

        host.current = reward;
        click(reward, R.id.reward_coupon);
        assertTrue(host.follow() instanceof CouponActivity);
    }

    @Test
    public void stockedTerminalsOfAMonthPickedInTheMenu() {
        TerminalListTest.home(host);
        // The posType extra of 1 opens the MPOS list, as the expected SNs below show.
        NotActiveActivity stocked = host.launch(NotActiveActivity.class, new Intent().putExtra("posType", 1));
        TerminalListTest.clickInWindow(host, stocked, R.id.change_month);
        // The month menu is set to 2026-11 before sure applies it.
        MerchantTeamTest.pickMonth(host, stocked, "2026-11");
        TerminalListTest.clickInWindow(host, stocked, R.id.sure);
        // November's stocked MPOS terminals, not this month's 10000006
        assertEquals("2", text(stocked, R.id.tv_trade_sum));
        List<String> rows = TerminalListTest.rows((ListView) stocked.findViewById(R.id.common_listView_show));
        assertTrue(rows.toString(), rows.contains("SN:10000003") && rows.contains("SN:10000004") && !rows.contains("SN:10000006"));
    }
}
