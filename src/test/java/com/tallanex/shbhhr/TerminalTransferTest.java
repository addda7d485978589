/*
 * Tests handing terminals to an ally, first by ticking SNs on the allocation screen and then by
 * typing an SN range, and reading back the transfer records. Each test builds a fresh AppHost and
 * closes it afterwards. Screens are reached through home or launched after loginToHome, and an
 * activity that an action starts is taken with host.follow(). The ally list's result goes back
 * through Robolectric's receiveResult, after which host.current is set back to the caller. Checks
 * cover screen texts, toasts and dialogs, and also the server's db table and received requests,
 * which some tests edit before they start.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.AllocationRecordActivity;
import com.tallanex.shbhhr.activity.ChoiceServiceProviderActivity;
import com.tallanex.shbhhr.activity.MyTerminalActivity;
import com.tallanex.shbhhr.activity.TerminalAllocationActivity;
import com.tallanex.shbhhr.activity.TerminalRecordActivity;
import com.tallanex.shbhhr.activity.TerminalTransferActivity;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.List;

import stubserver.Db;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Transferring stocked terminals to an ally, and the records of transfers. */
@RunWith(RobolectricTestRunner.class)
public class TerminalTransferTest {
    /**
     * Created in setUp and closed in tearDown, one per test.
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
     * Reaches the transfer screen as a user does: home's "T006" entry opens the terminal list, and
     * its send button starts the transfer screen, which is followed and returned.
     */
    private TerminalAllocationActivity openTransfer() {
        MyTerminalActivity terminals = (MyTerminalActivity) TerminalListTest.openFromHome(host, "T006");
        terminals.findViewById(R.id.send).performClick();
        return (TerminalAllocationActivity) host.follow();
    }

    /** Picks the ally at a position in the ally list and hands the choice back to the transfer screen. */
    private void chooseAlly(Activity transfer, int position) {
        transfer.findViewById(R.id.choice_layout).performClick();
        host.settle();
        ChoiceServiceProviderActivity allies = (ChoiceServiceProviderActivity) host.follow();
        ListView list = allies.findViewById(R.id.listView);
        list.performItemClick(null, position, position);
        // A pick must finish the ally list; the ally's result code and intent are then handed to
        // the transfer screen by hand, since Robolectric does not deliver them.
        assertTrue(allies.isFinishing());
        shadowOf(transfer).receiveResult(new android.content.Intent(transfer, ChoiceServiceProviderActivity.class),
                shadowOf(allies).getResultCode(), shadowOf(allies).getResultIntent());
        // Makes the transfer screen the host's current one again after the ally list was followed.
        host.current = transfer;
    }

    /**
     * Ticks a row by building its view from the adapter and passing it with the click, unlike the
     * null views used for other lists, so a handler that reads the clicked row has one to read.
     */
    private static void check(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void chosenTerminalsMoveToTheAllyAndShowInTheRecords() {
        TerminalAllocationActivity transfer = openTransfer();
        ListView sns = transfer.findViewById(R.id.listView);
        // stocked MPOS of the first brand and package, not bound to a merchant
        assertEquals(2, sns.getAdapter().getCount());
        // The adapter's items are the SN strings themselves, so getItem(0) gives "10000004", the
        // first of the 2 terminals.
        assertEquals("10000004", sns.getAdapter().getItem(0));
        chooseAlly(transfer, 0);
        // The chosen ally's name is shown on the transfer screen once the result has been
        // received.
        assertEquals("李娜", TerminalListTest.text(transfer, R.id.provider_name));
        check(sns, 0);
        // Submit only opens a confirm dialog; the transfer is sent by the dialog's confirm button,
        // and a toast then reports success.
        transfer.findViewById(R.id.submit).performClick();
        host.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit_layout).performClick();
        host.settle();
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
        // it left this agent's list and belongs to the ally now
        assertEquals(1, sns.getAdapter().getCount());
        assertEquals("10000006", sns.getAdapter().getItem(0));
        // Besides the screen, the server's own terminals table is read: 10000004's agentNumber is
        // now H1002.
        assertEquals("H1002", host.server.db.find("terminals", "sn", "10000004").get("agentNumber").getAsString());

        ((TopBarView) transfer.findViewById(R.id.topBarView)).getmTvRight().performClick();
        host.settle();
        // The top bar's right text, clicked above, starts the records screen.
        AllocationRecordActivity records = (AllocationRecordActivity) host.follow();
        ListView rows = records.findViewById(R.id.listView);
        // 2 rows: the single seeded record and the new one, shown as SN:10000004-10000004, a range
        // of one terminal.
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(TerminalListTest.rows(rows).contains("SN:10000004-10000004"));
        rows.performItemClick(null, 0, 0);
        TerminalRecordActivity record = (TerminalRecordActivity) host.follow();
        assertTrue(AppHost.texts(record).contains("10000004"));
        assertTrue(AppHost.texts(record).contains("MPOS"));
    }

    /**
     * Runs on a fixed 360dp by 800dp screen, so the pull-ups act on a list of the same size each
     * run.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFailedLoadMoreOfTheRecordsAsksForTheSamePageAgain() throws Exception {
        // The distributions table holds one record; eleven copies with ids 2 to 12 make 12 in all,
        // a page of 10 and a second page of 2.
        List<JsonObject> records = host.server.db.table("distributions");
        for (int i = 2; i <= 12; i++) {
            // deepCopy makes each added record separate from the first, so setting the id changes
            // only the copy.
            JsonObject r = records.get(0).deepCopy();
            r.addProperty("id", String.valueOf(i));
            records.add(r);
        }
        host.loginToHome("13800000001");
        AllocationRecordActivity screen = host.launch(AllocationRecordActivity.class, null);
        ListView rows = screen.findViewById(R.id.listView);
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        // The first page shows 10 of the 12 records.
        assertEquals(10, rows.getAdapter().getCount());
        // The next records request fails, so the first pull-up gets no page. The second pull-up
        // must ask for page 2 again and so reaches 12 rows; had the failed page counted as loaded,
        // it would ask for page 3 and stay at 10.
        ProfitBillsTest.failNext(host, "pmsterminalbinding/distributionRecord.action");
        TerminalListTest.pullUp(host, rows, layout);
        TerminalListTest.pullUp(host, rows, layout);
        assertEquals(12, rows.getAdapter().getCount());
    }

    @Test
    public void packagesAreThoseOfTheChosenTypeAndBrand() {
        TerminalAllocationActivity transfer = openTransfer();
        // MPOS of 联迪: the standard and the activity package; of 新大陆: the standard one only
        assertEquals(2, ((GridView) transfer.findViewById(R.id.hgv_zdpkg)).getAdapter().getCount());
        GridView brands = transfer.findViewById(R.id.brandgridView);
        // The brand cell's own view is passed with the click, and the settle lets the packages of
        // the new brand load before they are counted.
        brands.performItemClick(brands.getAdapter().getView(1, null, brands), 1, 1);
        host.settle();
        assertEquals(1, ((GridView) transfer.findViewById(R.id.hgv_zdpkg)).getAdapter().getCount());
    }

    @Test
    public void aBrandWithoutPackagesShowsNoPackages() {
        // Removes every package whose postype is "02" before the screen opens, which leaves the
        // second brand with no packages.
        host.server.db.table("packages").removeIf(p -> "02".equals(Db.str(p, "postype")));
        TerminalAllocationActivity transfer = openTransfer();
        GridView brands = transfer.findViewById(R.id.brandgridView);
        brands.performItemClick(brands.getAdapter().getView(1, null, brands), 1, 1);
        host.settle();
        // Both package grids must end up empty, and not keep the packages of the brand shown
        // before.
        assertEquals(0, ((GridView) transfer.findViewById(R.id.hgv_zdpkg)).getAdapter().getCount());
        assertEquals(0, ((GridView) transfer.findViewById(R.id.hgv_zrpkg)).getAdapter().getCount());
    }

    @Test
    public void nothingChosenIsRefusedWithoutRequest() {
        TerminalAllocationActivity transfer = openTransfer();
        // (each click settles: ButterKnife ignores a click until the main looper has run after the last one)
        transfer.findViewById(R.id.submit).performClick();
        host.settle();
        // With no ally chosen, the submit is refused first, before any check of the terminals.
        assertEquals("请选择盟友", ShadowToast.getTextOfLatestToast());
        chooseAlly(transfer, 0);
        transfer.findViewById(R.id.submit).performClick();
        host.settle();
        // With an ally chosen but no terminal ticked comes the second refusal.
        assertEquals("请选择转让的机器", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server: the transfer action is not among the requests it
        // received.
        assertFalse(host.server.received.contains("pmsterminalbinding/terminalSelfDistribute.action"));
    }

    @Test
    public void aSearchWithoutMatchShowsOnlyTheEmptyNoteAndATapThereDoesNothing() {
        TerminalAllocationActivity transfer = openTransfer();
        transfer.findViewById(R.id.choice_layout).performClick();
        host.settle();
        ChoiceServiceProviderActivity allies = (ChoiceServiceProviderActivity) host.follow();
        ListView list = allies.findViewById(R.id.listView);
        // Kept so that the tap further down lands where this row was drawn before the search.
        View row = list.getChildAt(0); // 李娜 before the search
        ((EditText) allies.findViewById(R.id.search_key)).setText("无此人");
        allies.findViewById(R.id.search_text).performClick();
        host.settle();
        // 暂无数据 covers the whole list area, so the old row can't be seen
        View empty = allies.findViewById(R.id.rl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view must fill the list's parent and have a background, so it hides the old
        // row instead of letting it show through.
        assertEquals(((View) list.getParent()).getHeight(), empty.getHeight());
        assertTrue(empty.getBackground() != null);
        // the user taps where the old row was: nothing is picked
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The tap goes to the centre of the old row in window coordinates; for example, a row at x
        // 0 that is 360 wide gives x 180.
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = allies.getWindow().getDecorView();
        // A real down and up pair, 50 ms apart, sent through the decor view, so the touch goes
        // through hit-testing and reaches whichever view is on top, which performItemClick would
        // bypass.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
        // Had the tap reached the old row, the ally list would have picked it and finished.
        assertFalse(allies.isFinishing());
    }

    /** As the user: types into a field of the range tab and closes the keyboard, so the tab works out the end SN or the count. */
    private void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        // (the keyboard closing lays the window out again)
        field.getRootView().requestLayout();
        host.settle();
    }

    /** Submits the range and returns the rows of the records screen the success opens. */
    private List<String> submitRange(TerminalTransferActivity transfer) {
        // A successful range transfer starts the records screen, which is followed so that its
        // rows can be read.
        transfer.findViewById(R.id.submit_button).performClick();
        host.settle();
        AllocationRecordActivity records = (AllocationRecordActivity) host.follow();
        // Makes the transfer screen the host's current one again, ready for the next range.
        host.current = transfer;
        return TerminalListTest.rows((ListView) records.findViewById(R.id.listView));
    }

    @Test
    public void aTypedRangeMovesToTheAllyByCountOrByEndSn() {
        // Logs in, launches the range-transfer screen directly and chooses the first ally.
        host.loginToHome("13800000001");
        TerminalTransferActivity transfer = host.launch(TerminalTransferActivity.class, null);
        chooseAlly(transfer, 0);
        // start SN and count: the end SN is worked out
        type(transfer, R.id.start_sn, "10000004");
        type(transfer, R.id.edit_number, "1");
        // A start of 10000004 with a count of 1 gives an end of 10000004 + 1 - 1 = 10000004.
        assertEquals("10000004", TerminalListTest.text(transfer, R.id.end_sn));
        assertTrue(submitRange(transfer).contains("SN:10000004-10000004"));
        // The server's table confirms the move: 10000004 now has agentNumber H1002.
        assertEquals("H1002", host.server.db.find("terminals", "sn", "10000004").get("agentNumber").getAsString());
        // start and end SN: the count is worked out; of the two only the MPOS moves (10000005 is a 电签POS)
        type(transfer, R.id.start_sn, "10000005");
        type(transfer, R.id.end_sn, "10000006");
        // 10000006 - 10000005 + 1 = 2 terminals in the range.
        assertEquals("2", TerminalListTest.text(transfer, R.id.edit_number));
        // Only one terminal of the two moves, so the new record covers 10000006 alone.
        assertTrue(submitRange(transfer).contains("SN:10000006-10000006"));
        assertEquals("H1002", host.server.db.find("terminals", "sn", "10000006").get("agentNumber").getAsString());
        // The 电签POS in the range stays with this agent, H1001.
        assertEquals("H1001", host.server.db.find("terminals", "sn", "10000005").get("agentNumber").getAsString());
    }
}
