/*
 * Tests profit and activation withdrawals on CarryCashActivity and CarryDividendActivity against
 * the StubServer, reading balances straight from its agents table. session writes the agent into
 * both the shared preferences and BuildConfig's static fields, and the other profit tests use it
 * too. withdraw picks the balance type, enters the amount and confirms the dialog. The assertions
 * then check the toast, the stored balances and which activity was started next. For H1001 the
 * seed holds a profit balance of 1250.50 and an activation balance of 300.00.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.shbhhr.activity.BillDetailActivity;
import com.tallanex.shbhhr.activity.BillListActivity;
import com.tallanex.shbhhr.activity.CarryCashActivity;
import com.tallanex.shbhhr.activity.CarryDividendActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.activity.RewardCrashSuccessfulActivity;
import com.tallanex.shbhhr.utils.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Withdrawals from the profit and activation balances (CarryCash, CarryDividend) and their bills. */
@RunWith(RobolectricTestRunner.class)
public class ProfitWithdrawTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** As LoginActivity leaves the session of an agent. */
    static void session(String agent, String login) {
        // Sets the agent and login number in the preferences and in the static fields alike. Being
        // static, the fields keep their values until the next call.
        BuildConfig.setSharedPreferences("agent_name", agent);
        BuildConfig.setSharedPreferences("login_agentnum", login);
        BuildConfig.AGENT_NUNBER = agent;
        BuildConfig.CREATE_NAME = login;
    }

    private double balance(String agent, String field) {
        // Reads one numeric field from the agent's row in the server's agents table, so checks see
        // what the server stored.
        return Db.num(host.server.db.find("agents", "agentNumber", agent), field);
    }

    /** Picks the balance, types the amount, taps withdraw and confirms. */
    private void withdraw(Activity screen, int typeButton, String amount) {
        // Chooses the balance the withdrawal takes from before the amount is typed.
        screen.findViewById(typeButton).performClick();
        ((EditText) screen.findViewById(R.id.cashout)).setText(amount);
        screen.findViewById(R.id.btn_cash).performClick();
        host.settle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Fails here if the app refused the amount before asking for confirmation.
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "确定"
        host.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalFromHomeLowersBalanceAndShowsInBills() {
        HomeActivity home = host.loginToHome("13800000001");
        home.findViewById(R.id.reward_money_layout).performClick();
        CarryCashActivity cash = (CarryCashActivity) host.follow();
        // 1550.50 is both balances together: 1250.50 + 300.00.
        assertEquals("1550.50", text(cash, R.id.available_money));
        assertEquals("2233", text(cash, R.id.tv_bank_name));

        withdraw(cash, R.id.profit, "50.00");
        // Only the profit balance drops: 1250.50 - 50.00 = 1200.50.
        assertEquals(1200.50, balance("H1001", "profitBalance"), 0.001);
        assertEquals(300.00, balance("H1001", "activationBalance"), 0.001);
        // The cash screen finishes itself and starts the success screen, which shows the amount.
        assertTrue(cash.isFinishing());
        Activity done = host.follow();
        assertTrue(done instanceof RewardCrashSuccessfulActivity);
        assertTrue(AppHost.texts(done).toString(), AppHost.texts(done).toString().contains("50.00"));

        // the screen opened again shows the lower balance; its "明细" lists the withdrawal
        cash = host.launch(CarryCashActivity.class, null);
        // 1200.50 + 300.00 = 1500.50.
        assertEquals("1500.50", text(cash, R.id.available_money));
        ((com.tallanex.shbhhr.widget.TopBarView) cash.findViewById(R.id.topbar)).getmTvRight().performClick();
        BillListActivity bills = (BillListActivity) host.follow();
        bills.findViewById(R.id.tv_trade_mounth).performClick(); // the withdrawals tab, this month
        host.settle();
        // The month's withdrawal total is the single 50.00 withdrawal.
        assertEquals("50.00元", text(bills, R.id.money));
        ListView list = bills.findViewById(R.id.common_listView_show);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        BillDetailActivity detail = (BillDetailActivity) host.follow();
        assertEquals("50.00", text(detail, R.id.get_money));
        assertEquals("分润提现", text(detail, R.id.trade_state));
    }

    @Test
    public void refusedWithdrawalsShowTheReasonAndKeepTheBalance() {
        session("H1001", "13800000001");
        // an empty amount asks for one and sends nothing
        CarryCashActivity cash = host.launch(CarryCashActivity.class, null);
        cash.findViewById(R.id.btn_cash).performClick();
        host.settle();
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // The server's log of received actions shows that the empty amount was stopped before any
        // request was sent.
        assertFalse(host.server.received.contains("CashProfitAction/ForProfitToCash.action"));

        withdraw(host.launch(CarryCashActivity.class, null), R.id.profit, "1250.51");
        // The profit limit is the profit balance of 1250.50 alone, not the combined 1550.50.
        assertEquals("提现金额超过可提现余额1250.50元", ShadowToast.getTextOfLatestToast());
        withdraw(host.launch(CarryDividendActivity.class, null), R.id.active_reward, "300.01");
        assertEquals("提现金额超过可提现余额300.00元", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the balances as seeded.
        assertEquals(1250.50, balance("H1001", "profitBalance"), 0.001);
        assertEquals(300.00, balance("H1001", "activationBalance"), 0.001);


        // an agent without a bank card (H1003) is refused
        session("H1003", "13800000003");
        withdraw(host.launch(CarryCashActivity.class, null), R.id.active_reward, "1");
        assertEquals("您还未绑定结算银行卡，请先绑卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dividendWithdrawalTakesTheActivationBalance() {
        session("H1001", "13800000001");
        CarryDividendActivity dividend = host.launch(CarryDividendActivity.class, null);
        withdraw(dividend, R.id.active_reward, "100");
        // 300.00 - 100 = 200.00.
        assertEquals(200.00, balance("H1001", "activationBalance"), 0.001);
        assertTrue(host.follow() instanceof RewardCrashSuccessfulActivity);
    }
}
