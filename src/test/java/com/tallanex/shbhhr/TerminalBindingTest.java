/*
 * Tests binding a terminal to a merchant on the config screen that Home's grid opens under code
 * T002, after logging in as the seed agent. Each test fills phone and name with fill, sets the SN
 * by typing or through the scanner, calls submit, and walks the rate and service-fee dialogs. The
 * stored result is then read from the merchants table of host.server.db. Dialogs are found with
 * ShadowDialog.getLatestDialog, so each lookup must come right after the click that opened it, and
 * a dialog still needed after a newer one opens has to be kept in a variable. The record screen,
 * opened from the top bar's right text, is used for unbinding and paging.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.ConfigRecordActivity;
import com.tallanex.shbhhr.activity.MerChantConfigActivity;
import com.tallanex.shbhhr.widget.TopBarView;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Binding a terminal to a merchant (SN scanned or typed, rate and service fee chosen), its record and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class TerminalBindingTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private MerChantConfigActivity fill(String phone, String name) {
        // openFromHome logs in and clicks the grid entry whose code is T002; the cast fails if
        // another screen opens.
        MerChantConfigActivity config = (MerChantConfigActivity) TerminalListTest.openFromHome(host, "T002");
        ((EditText) config.findViewById(R.id.tv_merchat_phone)).setText(phone);
        ((EditText) config.findViewById(R.id.tv_merchat_name)).setText(name);
        // The SN is left to the caller, typed or scanned.
        return config;
    }

    private void submit(MerChantConfigActivity config) {
        config.findViewById(R.id.btn_submit).performClick();
        // Settling lets the phone check's toast or the rate dialogs appear before the caller looks
        // for them.
        host.settle();
    }

    /** In the rate and fee choice: ticks the MPOS's 99 service fee and confirms; returns the choice. */
    private Dialog chooseFee99() {
        // The choice must be taken now and returned, because its sure button opens a confirmation
        // that becomes the latest dialog.
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView services = choice.findViewById(R.id.service_money_radio_group);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // second row must be on screen here.
        services.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radio_button).performClick();
        choice.findViewById(R.id.sure).performClick();
        return choice;
    }

    /** In the rate picker (a terminal with rates only): its 确定, then the confirmation's. */
    private void confirmRate() {
        // The picker is reached by position, with no ids: the content's first child, then its
        // first child's third child is 确定. A change to the picker's layout breaks these indexes.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // 确定 opens a confirmation, which is now the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_layout).performClick();
    }

    private static String sn(RecyclerView list, int position) {
        // The text includes its "SN:" prefix, so callers compare against values such as
        // "SN:10000006".
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sn_number)).getText().toString();
    }

    @Test
    public void scannedTerminalIsBoundWithRateThenUnboundFromTheRecord() {
        MerChantConfigActivity config = fill("13912345678", "新开超市");
        config.findViewById(R.id.scan_image).performClick();
        host.settle();
        CaptureActivity scanner = (CaptureActivity) host.follow();
        ((EditText) scanner.findViewById(R.id.stub_capture_input)).setText("sn10000006");
        scanner.findViewById(R.id.stub_capture_ok).performClick();
        // The scanner's result code and intent are handed to the config screen by hand, as its
        // onActivityResult would receive them.
        shadowOf(config).receiveResult(new Intent(config, CaptureActivity.class), shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        // host.current is pointed back at the config screen, since follow had moved on to the
        // scanner.
        host.current = config;
        // The scanned "sn10000006" shows as "10000006", without its leading "sn".
        assertEquals("10000006", TerminalListTest.text(config, R.id.tv_merchat_sn));

        submit(config);
        // the rate and service fee of the terminal's type, first ones chosen; confirmed
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_layout).performClick();
        host.settle();
        // A successful binding clears the SN field for the next terminal.
        assertEquals("", TerminalListTest.text(config, R.id.tv_merchat_sn));
        assertEquals("0.0060", host.server.db.find("merchants", "sn", "10000006").get("rate").getAsString());

        ((TopBarView) config.findViewById(R.id.topbar)).getmTvRight().performClick();
        host.settle();
        ConfigRecordActivity record = (ConfigRecordActivity) host.follow();
        RecyclerView list = record.findViewById(R.id.swipe_menu_list_view);
        // The count is taken before deleting, so the check below holds whatever number of seeded
        // rows the record has.
        int bound = list.getAdapter().getItemCount();
        assertEquals("SN:10000006", sn(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        // ok confirms the delete dialog that tv_delete opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        host.settle();
        assertEquals(bound - 1, list.getAdapter().getItemCount());
        assertNull(host.server.db.find("merchants", "sn", "10000006"));
    }

    @Test
    public void anotherAgentsTerminalOrAWrongPhoneIsRefused() {
        // "139" is too short a phone number: the screen refuses it with a toast before any binding
        // request.
        MerChantConfigActivity config = fill("139", "新开超市");
        ((EditText) config.findViewById(R.id.tv_merchat_sn)).setText("20000001");
        submit(config);
        assertEquals(config.getString(R.string.correct_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains("pmsterminalbinding/terminalbindingRate.action"));

        ((EditText) config.findViewById(R.id.tv_merchat_phone)).setText("13912345678");
        // With a valid phone the binding request is sent, and the server refuses SN 20000001 with
        // a dialog.
        submit(config);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        // The refusal's first TextView in its window is taken as its title.
        View title = AppHost.find(refusal.getWindow().getDecorView(), TextView.class);
        assertEquals("终端不属于您，无法绑定", ((TextView) title).getText().toString());
        assertTrue(host.server.received.contains("pmsterminalbinding/terminalbinding.action"));
        // The refused terminal still belongs to H1002.
        assertEquals("H1002", host.server.db.find("merchants", "sn", "20000001").get("agentNumber").getAsString());
    }

    @Test
    public void aLaterBindingWithRatesOnlySendsNoServiceFee() {
        MerChantConfigActivity config = fill("13912345678", "新开超市");
        ((EditText) config.findViewById(R.id.tv_merchat_sn)).setText("10000006");
        submit(config);
        // an MPOS with its 99 service fee
        chooseFee99();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_layout).performClick();
        host.settle();
        // The 99 fee chosen for the MPOS is stored as its service value.
        assertEquals("99", host.server.db.find("merchants", "sn", "10000006").get("service").getAsString());

        // then a 电签POS, which has rates only: its rate picker's 确定, then the confirmation
        ((EditText) config.findViewById(R.id.tv_merchat_phone)).setText("13912345679");
        ((EditText) config.findViewById(R.id.tv_merchat_name)).setText("二号超市");
        ((EditText) config.findViewById(R.id.tv_merchat_sn)).setText("10000005");
        submit(config);
        confirmRate();
        host.settle();
        // The earlier 99 fee is not carried over: the rates-only terminal stores an empty service.
        assertEquals("", host.server.db.find("merchants", "sn", "10000005").get("service").getAsString());
    }

    /** A rate without a value ahead of the 电签POS's rate: the rate shown and confirmed is the one sent. */
    @Test
    public void aRateWithoutValueInTheListLeavesTheRateShownToBeSent() {
        JsonObject empty = new JsonObject();
        empty.addProperty("posType", "3");
        empty.addProperty("kind", "rate");
        empty.addProperty("value", "");
        // Adding at index 0 puts the valueless posType 3 rate ahead of the real one in the list
        // the server returns.
        host.server.db.table("bindingRates").add(0, empty);
        MerChantConfigActivity config = fill("13912345678", "新开超市");
        ((EditText) config.findViewById(R.id.tv_merchat_sn)).setText("10000005");
        submit(config);
        confirmRate();
        host.settle();
        // The rate stored is still 0.0060, the one shown and confirmed.
        assertEquals("0.0060", host.server.db.find("merchants", "sn", "10000005").get("rate").getAsString());
    }

    @Test
    public void aCancelledServiceFeeIsNotSentWithTheNextTerminal() {
        MerChantConfigActivity config = fill("13912345678", "新开超市");
        ((EditText) config.findViewById(R.id.tv_merchat_sn)).setText("10000006");
        submit(config);
        // the MPOS's 99 service fee chosen, then 取消 on the confirmation and the choice closed
        Dialog choice = chooseFee99();
        // cancel_layout is on the confirmation, the latest dialog; the choice itself is closed
        // through the reference kept by chooseFee99.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_layout).performClick();
        choice.findViewById(R.id.cancel).performClick();

        // the 电签POS bound instead, through its rate picker
        ((EditText) config.findViewById(R.id.tv_merchat_sn)).setText("10000005");
        submit(config);
        confirmRate();
        host.settle();
        assertEquals("", host.server.db.find("merchants", "sn", "10000005").get("service").getAsString());
        // 10000006 was never bound, since its confirmation was cancelled.
        assertNull(host.server.db.find("merchants", "sn", "10000006"));
    }

    /** As the user: scrolls the record to its last row and drags up, so the next page loads. */
    private void loadMore(ConfigRecordActivity record, RecyclerView list) {
        // The scroll and a settle lay out the last row before the drag starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        MerchantListTest.pullUp(host, record.findViewById(R.id.smart_refresh_layout));
    }

    @Test
    public void unbindingAfterALoadMoreShowsPageOneAgainAndThePageAfterTheLastSaysSo() {
        // 15 more MPOS bindings this month: 16 records, pages of 10 and 6
        for (int i = 10; i < 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("agentNumber", "H1001");
            m.addProperty("mercName", "超市" + i);
            m.addProperty("mobilephone", "139000000" + i);
            // i from 10 to 24 gives SNs 15000010 to 15000024, fifteen rows.
            m.addProperty("sn", "150000" + i);
            m.addProperty("posType", "1");
            // Today's date keeps these rows in the current month on any run day.
            m.addProperty("createTime", LocalDate.now() + " 09:00:00");
            host.server.db.table("merchants").add(m);
        }
        MerChantConfigActivity config = fill("13912345678", "新开超市");
        ((TopBarView) config.findViewById(R.id.topbar)).getmTvRight().performClick();
        host.settle();
        ConfigRecordActivity record = (ConfigRecordActivity) host.follow();
        RecyclerView list = record.findViewById(R.id.swipe_menu_list_view);
        loadMore(record, list);
        // After one load-more both pages are shown: 10 + 6 = 16.
        assertEquals(16, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        host.settle();
        assertEquals("SN:15000024", sn(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        host.settle();
        // Unbinding reloads from page one: 15 records remain, but only the first 10 are shown.
        assertEquals(10, list.getAdapter().getItemCount());
        // The next row, 15000023, moves to the top.
        assertEquals("SN:15000023", sn(list, 0));

        loadMore(record, list);
        // One load-more adds the remaining 5: 10 + 5 = 15.
        assertEquals(15, list.getAdapter().getItemCount());
        loadMore(record, list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The page after the last one brings no rows: the toast shows and the count stays at 15.
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
