/*
 * Exercises DevelopmentMoneyActivity and its record screens, and the directors' dividend screens
 * reached from HomeActivity, all against the StubServer. Withdrawals go through the amount field,
 * the withdraw button and the confirm dialog. They are checked both on screen and in the server's
 * leaders table through fund(). The first test sets the session itself and launches the fund
 * screen with an Intent extra, while the second logs in through AppHost and walks on from the home
 * screen.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.DevelopmentMoneyActivity;
import com.tallanex.shbhhr.activity.DevelopmentMoneyDetailActivity;
import com.tallanex.shbhhr.activity.DevelopmentMoneyDetailListActivity;
import com.tallanex.shbhhr.activity.DirectorsDividendsActivity;
import com.tallanex.shbhhr.activity.DirectorsMembersActivity;
import com.tallanex.shbhhr.activity.DividendRecordActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.RewardCrashSuccessfulActivity;
import com.tallanex.shbhhr.widget.TopBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** The team leader's development fund (withdrawal and its records) and the directors' dividends. */
@RunWith(RobolectricTestRunner.class)
public class ProfitFundsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // No session here: each test sets up its own, either directly or by logging in.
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
     * Fills in the amount, taps withdraw and waits for the confirm dialog, then taps its negative
     * button, which is the confirm action on this dialog.
     */
    private void withdraw(DevelopmentMoneyActivity fund, String amount) {
        ((EditText) fund.findViewById(R.id.cashout)).setText(amount);
        fund.findViewById(R.id.btn_cash).performClick();
        host.settle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
    }

    private double fund(String field) {
        // Reads a numeric field of H1001's row in the server's leaders table, so checks see what
        // the server stored rather than what the screen shows.
        return Db.num(host.server.db.find("leaders", "leaderno", "H1001"), field);
    }

    @Test
    public void leaderWithdrawsFromTheFundAndSeesItInTheRecords() {
        ProfitWithdrawTest.session("H1001", "13800000001");
        // as TeamLeaderActivity opens it, with the leader's total earnings
        DevelopmentMoneyActivity fund = host.launch(DevelopmentMoneyActivity.class,
                new Intent().putExtra("money", "700.00"));
        View root = fund.getWindow().getDecorView();
        // The available amount is the "money" extra, shown exactly as given.
        assertEquals("700.00", text(root, R.id.available_money));
        assertEquals("2233", text(root, R.id.tv_bank_name));

        withdraw(fund, "520.01");
        // The limit in the toast is the server's development fund of 520.00, not the 700.00 on
        // screen, and the refused request leaves the fund unchanged.
        assertEquals("提现金额超过可提现余额520.00元", ShadowToast.getTextOfLatestToast());
        assertEquals(520.00, fund("developmoney"), 0.001);

        // A fresh screen each time; the extra stays 700.00 after the fund changes because the test
        // passes it.
        fund = host.launch(DevelopmentMoneyActivity.class, new Intent().putExtra("money", "700.00"));
        withdraw(fund, "120");
        // 520.00 - 120 leaves 400.00 in the fund.
        assertEquals(400.00, fund("developmoney"), 0.001);
        assertEquals(180.00, fund("promisemoney"), 0.001);
        assertTrue(host.follow() instanceof RewardCrashSuccessfulActivity);

        fund = host.launch(DevelopmentMoneyActivity.class, new Intent().putExtra("money", "700.00"));
        ((TopBarView) fund.findViewById(R.id.topbar)).getmTvRight().performClick();
        DevelopmentMoneyDetailListActivity records = (DevelopmentMoneyDetailListActivity) host.follow();
        ListView list = records.findViewById(R.id.common_listView_show);
        assertEquals(1, list.getAdapter().getCount()); // this month: 李娜's 20.00 into the fund
        records.findViewById(R.id.tv_trade_mounth).performClick(); // withdrawals
        host.settle();
        // The withdrawals tab lists the single 120 withdrawal made above.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DevelopmentMoneyDetailActivity detail = (DevelopmentMoneyDetailActivity) host.follow();
        assertEquals("120.00", text(detail.getWindow().getDecorView(), R.id.get_money));
        assertEquals("激励金提现", text(detail.getWindow().getDecorView(), R.id.trade_state));
    }

    @Test
    public void directorSeesDividendsMembersAndRecords() {
        HomeActivity home = host.loginToHome("13800000001");
        View entry = home.findViewById(R.id.directors_dividend_text);
        assertEquals(View.VISIBLE, entry.getVisibility()); // H1001 is the director
        entry.performClick();
        DirectorsDividendsActivity directors = (DirectorsDividendsActivity) host.follow();
        View root = directors.getWindow().getDecorView();
        // These figures come from the directors' query for H1001; the month figure of 21.00
        // reappears in the dividend record below.
        assertEquals("33.00", text(root, R.id.my_money));
        assertEquals("21.00", text(root, R.id.month_money));
        assertEquals("2", text(root, R.id.current_directors));
        ListView list = directors.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // pulling up asks for page 2, which is empty: the rows stay
        list.setSelection(2);
        host.settle();
        ProfitBillsTest.pull(host, (SmartRefreshLayout) directors.findViewById(R.id.smart_refresh_layout),
                -400 * directors.getResources().getDisplayMetrics().density);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());

        directors.findViewById(R.id.directors_member).performClick();
        DirectorsMembersActivity members = (DirectorsMembersActivity) host.follow();
        assertEquals("2", text(members.getWindow().getDecorView(), R.id.directors_number));
        assertEquals("3", text(members.getWindow().getDecorView(), R.id.star_number));
        assertEquals(2, ((ListView) members.findViewById(R.id.listView)).getAdapter().getCount());

        // Returns to the directors screen so that its record entry can be tapped.
        host.back(directors);
        directors.findViewById(R.id.dividend_record_text).performClick();
        DividendRecordActivity record = (DividendRecordActivity) host.follow();
        ExpandableListView months = record.findViewById(R.id.expandableListView);
        assertEquals(2, months.getExpandableListAdapter().getGroupCount()); // this month, last month
        // The first month group holds 2 entries.
        assertEquals(2, months.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(AppHost.texts(record).contains("21.00元"));
    }
}
