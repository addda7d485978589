/*
 * Drives the terminal-compliance and early-warning screens through Robolectric, checking which
 * terminals each tab, type and SN search lists. Each test gets a fresh AppHost in setUp and closes
 * it in tearDown. Screens are reached from home or launched directly, and clicks go through
 * click(), which settles the host after each one. A screen that an action starts is taken with
 * host.follow(). A result from the scanner is handed back by hand, and host.current is then set
 * back to the screen that asked for it.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.TerminalCompliance;
import com.tallanex.shbhhr.activity.TerminalComplianceDetailActivity;
import com.tallanex.shbhhr.activity.TerminalWarningActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Terminal compliance (standards met or not, by type, active or stocked) and the early warnings. */
@RunWith(RobolectricTestRunner.class)
public class TerminalStandardTest {
    /**
     * Built in setUp and closed in tearDown, so nothing the host holds carries over from one test
     * to the next.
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

    /**
     * Clicks a view by id, then settles the host so that whatever the click posted or requested
     * has run before the next assertion; an id missing from the screen makes findViewById give
     * null and the click throw.
     */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        host.settle();
    }

    @Test
    public void complianceSplitsMetFromUnmetAndShowsThePhases() {
        // Opened from home's "T007" entry; the cast fails the test if that entry leads to another
        // screen.
        TerminalCompliance screen = (TerminalCompliance) TerminalListTest.openFromHome(host, "T007");
        ListView list = screen.findViewById(R.id.common_listView_show);
        // activated MPOS not up to standard: 10000001 met its first phase but not the second
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("数量:1台", TerminalListTest.text(screen, R.id.accnum));
        assertTrue(TerminalListTest.rows(list).contains("未达标"));
        // The met side of the same type has nothing, because the one activated MPOS is short of
        // its second phase, so only the empty view shows.
        click(screen, R.id.reach_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty).getVisibility());

        // Still on the met side, the 大POS type has a terminal that met the standard, so the list
        // replaces the empty view.
        TerminalListTest.pick(host, (ListView) screen.findViewById(R.id.menu_list), "大POS");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(TerminalListTest.rows(list).contains("10000002"));
        assertTrue(TerminalListTest.rows(list).contains("已达标"));
        // Opening its first row starts the detail screen, whose phase list names the first phase
        // and an amount of 350.00.
        list.performItemClick(null, 0, 0);
        TerminalComplianceDetailActivity detail = (TerminalComplianceDetailActivity) host.follow();
        assertTrue(TerminalListTest.rows(detail.findViewById(R.id.phase_list)).contains("第一阶段"));
        assertTrue(TerminalListTest.rows(detail.findViewById(R.id.phase_list)).contains("350.00"));

        // stocked MPOS terminals are all short of the standard; one found by its SN
        host.current = screen;
        // Switches to stocked terminals, then to their not-met side, which lists 3 rows.
        click(screen, R.id.not_active);
        click(screen, R.id.no_reach_layout);
        assertEquals(3, ((ListView) screen.findViewById(R.id.common_listView_show)).getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.searchsn)).setText("10000006");
        // The SN search narrows the same list to one row, and that row must carry the searched SN.
        click(screen, R.id.sousuo);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TerminalListTest.rows(list).contains("10000006"));
    }

    /** The type menu got no answer: the stocked tab still opens, with its menu and first type. */
    @Test
    public void theStockedTabOpensAfterTheTypeMenuGotNoAnswer() throws Exception {
        // Home is reached first; then the next selectPosType.action request is set to fail, so the
        // launch below meets the failure.
        TerminalListTest.home(host);
        ProfitBillsTest.failNext(host, "partnerAgentLoginAction/selectPosType.action");
        TerminalCompliance screen = host.launch(TerminalCompliance.class, null);
        // Even without an answer to the type menu, the stocked, not-met list loads the same 3 rows
        // as when the menu did answer.
        click(screen, R.id.not_active);
        click(screen, R.id.no_reach_layout);
        assertEquals(3, ((ListView) screen.findViewById(R.id.common_listView_show)).getAdapter().getCount());
    }

    /**
     * Runs on a fixed 360dp by 800dp screen, so the list has the same size for the pull-ups on
     * every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aNewTypeOrSNSearchAfterALoadMoreStartsAtPageOneAndTheSNKeepsPaging() {
        // Extra stocked MPOS are added before the screen opens, so the stocked list has several
        // pages; one pull-up makes 20 rows, two pages of 10.
        TerminalListTest.addStockedMpos(host);
        TerminalCompliance screen = (TerminalCompliance) TerminalListTest.openFromHome(host, "T007");
        click(screen, R.id.not_active);
        ListView list = screen.findViewById(R.id.common_listView_show);
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        TerminalListTest.pullUp(host, list, layout);
        assertEquals(20, list.getAdapter().getCount());

        // a new type: its first page only
        ListView menu = screen.findViewById(R.id.menu_list);
        // Picking another type after that load-more must load from page one: 电签POS has one
        // terminal, so seeing only 10000005 shows that no MPOS rows were kept.
        TerminalListTest.pick(host, menu, "电签POS");
        assertEquals("数量:1台", TerminalListTest.text(screen, R.id.accnum));
        assertEquals(Arrays.asList("10000005"), TerminalListTest.sns(list, "\\d{8}"));

        // an SN searched after a load-more, then its next page
        TerminalListTest.pick(host, menu, "MPOS");
        // Back on MPOS, a pull-up loads its second page, so the SN search below comes after a
        // load-more.
        TerminalListTest.pullUp(host, list, layout);
        ((EditText) screen.findViewById(R.id.searchsn)).setText("7000");
        // The search for "7000" matches 12 terminals and restarts at page one, showing 10 rows
        // rather than adding them to the 20 already listed.
        click(screen, R.id.sousuo);
        assertEquals("数量:12台", TerminalListTest.text(screen, R.id.accnum));
        assertEquals(10, TerminalListTest.sns(list, "\\d{8}").size());
        // The next pull-up pages the search and not the plain MPOS list: 10 + 2 = 12 rows, each
        // starting with 7000.
        TerminalListTest.pullUp(host, list, layout);
        List<String> found = TerminalListTest.sns(list, "\\d{8}");
        assertEquals(12, found.size());
        for (String sn : found) {
            assertTrue(sn, sn.startsWith("7000"));
        }
    }

    @Test
    public void warningsOpenFromHomeAndFindAScannedSN() {
        // Home's warning ticker opens the warnings
        HomeActivity home = TerminalListTest.home(host);
        // The ticker is found through the window's decor view and clicked; the screen it starts is
        // then followed.
        home.getWindow().getDecorView().findViewById(R.id.text_switcher).performClick();
        host.settle();
        TerminalWarningActivity warnings = (TerminalWarningActivity) host.follow();
        // The left tab lists stocked terminals: 3, both in the count text and in the list.
        click(warnings, R.id.tv_left);
        // stocked MPOS terminals, each to be activated within 30 days of stocking
        assertEquals("3", TerminalListTest.text(warnings, R.id.terminal_number));
        ListView list = warnings.findViewById(R.id.common_listView_show);
        assertEquals(3, list.getAdapter().getCount());

        // The scan button starts CaptureActivity; typing into its input field and pressing its OK
        // button ends it with a result.
        click(warnings, R.id.scan);
        CaptureActivity scanner = (CaptureActivity) host.follow();
        ((EditText) scanner.findViewById(R.id.stub_capture_input)).setText("sn10000004");
        scanner.findViewById(R.id.stub_capture_ok).performClick();
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // scanner's result code and intent are delivered to the warnings screen by hand.
        shadowOf(warnings).receiveResult(new Intent(warnings, CaptureActivity.class), shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        host.current = warnings;
        // The scanned text "sn10000004" arrives in the SN field as "10000004", without its leading
        // "sn".
        assertEquals("10000004", TerminalListTest.text(warnings, R.id.sn_edit));
        click(warnings, R.id.search);
        // The search narrows the count from 3 to 1.
        assertEquals("1", TerminalListTest.text(warnings, R.id.terminal_number));
        assertTrue(TerminalListTest.rows(list).contains("10000004"));

        // activated MPOS short of a phase: 10000001, its second phase asks 3000.00
        ((EditText) warnings.findViewById(R.id.sn_edit)).setText("");
        // The SN field is cleared first so that the right tab is not filtered by the scanned SN;
        // it lists 1 terminal.
        click(warnings, R.id.tv_right);
        assertEquals("1", TerminalListTest.text(warnings, R.id.terminal_number));
        assertTrue(TerminalListTest.rows(list).contains("3000.00"));
    }
}
