package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.tallanex.shbhhr.activity.AllocationRecordActivity;
import com.tallanex.shbhhr.activity.ChoiceServiceProviderActivity;
import com.tallanex.shbhhr.activity.MyTerminalActivity;
import com.tallanex.shbhhr.activity.TerminalAllocationActivity;
import com.tallanex.shbhhr.activity.TerminalRecordActivity;
import com.tallanex.shbhhr.widget.TopBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Transferring stocked terminals to an ally, and the records of transfers. */
@RunWith(RobolectricTestRunner.class)
public class TerminalTransferTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private TerminalAllocationActivity openTransfer() {
        MyTerminalActivity terminals = (MyTerminalActivity) TerminalListTest.openFromHome(host, "T006");
        terminals.findViewById(R.id.send).performClick();
        return (TerminalAllocationActivity) host.follow();
    }

    /** Picks the ally at a position in the ally list and hands the choice back to the transfer screen. */
    private void chooseAlly(TerminalAllocationActivity transfer, int position) {
        transfer.findViewById(R.id.choice_layout).performClick();
        host.settle();
        ChoiceServiceProviderActivity allies = (ChoiceServiceProviderActivity) host.follow();
        ListView list = allies.findViewById(R.id.listView);
        list.performItemClick(null, position, position);
        assertTrue(allies.isFinishing());
        shadowOf(transfer).receiveResult(new android.content.Intent(transfer, ChoiceServiceProviderActivity.class),
                shadowOf(allies).getResultCode(), shadowOf(allies).getResultIntent());
        host.current = transfer;
    }

    private static void check(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void chosenTerminalsMoveToTheAllyAndShowInTheRecords() {
        TerminalAllocationActivity transfer = openTransfer();
        ListView sns = transfer.findViewById(R.id.listView);
        // stocked MPOS of the first brand and package, not bound to a merchant
        assertEquals(2, sns.getAdapter().getCount());
        assertEquals("SN10000004", sns.getAdapter().getItem(0));
        chooseAlly(transfer, 0);
        assertEquals("李娜", TerminalListTest.text(transfer, R.id.provider_name));
        check(sns, 0);
        transfer.findViewById(R.id.submit).performClick();
        host.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit_layout).performClick();
        host.settle();
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
        // it left this agent's list and belongs to the ally now
        assertEquals(1, sns.getAdapter().getCount());
        assertEquals("SN10000006", sns.getAdapter().getItem(0));
        assertEquals("A1002", host.server.db.find("terminals", "sn", "SN10000004").get("agentNumber").getAsString());

        ((TopBarView) transfer.findViewById(R.id.topBarView)).getmTvRight().performClick();
        host.settle();
        AllocationRecordActivity records = (AllocationRecordActivity) host.follow();
        ListView rows = records.findViewById(R.id.listView);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(TerminalListTest.rows(rows).contains("SN:SN10000004-SN10000004"));
        rows.performItemClick(null, 0, 0);
        TerminalRecordActivity record = (TerminalRecordActivity) host.follow();
        assertTrue(AppHost.texts(record).contains("SN10000004"));
        assertTrue(AppHost.texts(record).contains("MPOS"));
    }

    @Test
    public void nothingChosenIsRefusedWithoutRequest() {
        TerminalAllocationActivity transfer = openTransfer();
        // (each click settles: ButterKnife ignores a click until the main looper has run after the last one)
        transfer.findViewById(R.id.submit).performClick();
        host.settle();
        assertEquals("请选择盟友", ShadowToast.getTextOfLatestToast());
        chooseAlly(transfer, 0);
        transfer.findViewById(R.id.submit).performClick();
        host.settle();
        assertEquals("请选择转让的机器", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains("pmsterminalbinding/terminalSelfDistribute.action"));
    }
}
