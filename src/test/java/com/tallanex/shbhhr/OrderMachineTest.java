/*
 * Exercises machine ordering from Home: the machine list, OrderEnsureActivity, the pay dialog and
 * the success screen. Each test compares three things: the total shown, the body of the submit
 * request kept in host.server.lastRequest, and the order stored in the db. Several tests change
 * products, ticket accounts or addresses in the db before opening any screen, since the screens
 * read them when opened. The total shown is quantity times unit price, plus freight or a deposit,
 * less a chosen purchase ticket. The submitted factAmount leaves freight out: 1000.0 for 1015
 * shown. packDetails, payByWeixin and chooseTicket chain the click sequences that several tests
 * share.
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
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.MachineApplyActivity;
import com.tallanex.shbhhr.activity.MachineApplyDetailsActivity;
import com.tallanex.shbhhr.activity.OrderEnsureActivity;
import com.tallanex.shbhhr.activity.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Machine ordering from Home: the POS list, the order confirmation, the order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderMachineTest extends OrderBaseTest {

    @Test
    public void posOrderIsCreatedWithChosenQuantityAndTotalAndPaidWhenTheServiceReportsIt() {
        MachineApplyActivity apply = machineApply();
        ListView menu = apply.findViewById(R.id.menu_list);
        // The menu has three entries, and its first one shows two POS models.
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) apply.findViewById(R.id.grid_pos)).getAdapter().getItemCount());

        tapPos(apply, 1);                       // 传统小POS: not orderable, the server's reason is shown
        assertEquals("该机型暂停申领", ShadowToast.getTextOfLatestToast());
        tapPos(apply, 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        // 10 at 100 + 15 freight; the default address of the agent
        assertEquals("1015.00", text(R.id.tvew_total_money_show));
        assertEquals("北京市朝阳区建国路88号", text(R.id.tv_address));
        // One press raises 10 to 11: 11 × 100 + 15 = 1115.
        ensure.findViewById(R.id.plus).performClick();
        host.settle();
        assertEquals("1115.00", text(R.id.tvew_total_money_show));

        // submitOrderAdjust is sent before the pay dialog appears, so the dialog only picks the
        // way to pay.
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        assertTrue(host.server.received.contains("partnerOrderMainAction/submitOrderAdjust.action"));
        Dialog pay = dialog();
        pay.findViewById(R.id.rl_zhifubao).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        host.settle();

        // The new order is unpaid (status "1"), at the full 1115.00, and its detail unit records
        // the 11 chosen.
        JsonObject order = newestOrder();
        assertEquals("H1001", str(order, "agentNo"));
        assertEquals("1", str(order, "status"));
        assertEquals("1115.00", str(order, "factAmount"));
        assertEquals("x11", order.getAsJsonArray("detail").get(0).getAsJsonObject().get("unit").getAsString());
        assertEquals(1, rows("payments", "orderNum", str(order, "orderId")).size());
        // The Alipay payment opens a VIEW intent whose data ends with the new order number.
        Intent browser = shadowOf(ensure).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith(str(order, "orderId")));

        // unpaid: the polls find nothing; once the service has the money, the success screen follows
        assertNull(waitForStart(ensure, PaySuccessActivity.class, 3));
        markPaid(str(order, "orderId"));
        PaySuccessActivity done = waitForStart(ensure, PaySuccessActivity.class, 8);
        assertTrue(AppHost.texts(done).contains(str(order, "orderId")));
    }

    @Test
    public void purchaseTicketCoveringTheMachinesMakesATicketOnlyOrder() {
        // A ticket balance of 1000.00, exactly the price of 10 machines, is set before the screen
        // opens so that it is the one loaded.
        host.server.db.find("ticketAccounts", "agentNumber", "H1001").addProperty("ticketAmount", "1000.00");
        tapPos(machineApply(), 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        ensure.findViewById(R.id.discount_layout).performClick();
        Dialog tickets = dialog();
        tickets.findViewById(R.id.checkBox1).performClick();
        tickets.findViewById(R.id.close_discount).performClick();
        host.settle();
        // The ticket takes the 1000 of machines off 1015, leaving only the 15 freight.
        assertEquals("15.00", text(R.id.tvew_total_money_show));
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        // Next is pressed with no pay way chosen. The order goes through updateOrderStatus instead
        // of a payment and is stored as status "2".
        dialog().findViewById(R.id.btn_next).performClick();
        host.settle();
        assertTrue(host.server.received.contains("pmsOrderMainAction/updateOrderStatus.action"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ensure.isFinishing());
        assertEquals("2", str(newestOrder(), "status"));
        // The whole balance is spent: 1000.00 − 1000 = 0.00.
        assertEquals("0.00", str(host.server.db.find("ticketAccounts", "agentNumber", "H1001"), "ticketAmount"));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSent() {
        // Removes every address of agent H1001, so the screen has no default address to show.
        host.server.db.table("addresses").removeIf(a -> "H1001".equals(str(a, "agent_no")));
        tapPos(machineApply(), 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        assertEquals("请填写收货地址", text(R.id.tv_address_show));
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        assertEquals("请完善收货地址！", ShadowToast.getTextOfLatestToast());
        // The missing address stops the order before any submit request is sent.
        assertFalse(host.server.received.contains("partnerOrderMainAction/submitOrderAdjust.action"));
    }

    @Test
    public void aClearedQuantityCountsAsTheMinimumAndIsRaisedToItOnSubmit() {
        tapPos(machineApply(), 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        ((EditText) ensure.findViewById(R.id.number)).setText("");
        // The cleared field is treated as the product's minimum, which is 10 here, so the total is
        // 10 × 100 + 15 = 1015.
        ensure.findViewById(R.id.minus).performClick();
        chooseTicket(ensure, R.id.checkBox2);
        assertEquals("1015.00", text(R.id.tvew_total_money_show));
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        // On submit the field is rewritten with the minimum, and the sent amount is 10 × 100 =
        // 1000.0, freight left out.
        assertEquals("10", text(R.id.number));
        assertEquals("1000.0", str(host.server.lastRequest.get("partnerOrderMainAction/submitOrderAdjust.action"), "factAmount"));
    }

    @Test
    public void aQuantityTypedOverTheOldOneRepricesTheTotalThatIsSent() {
        // The minimum is lowered to 1 so that a quantity of 2 is accepted.
        host.server.db.find("products", "id", "P01").addProperty("productMin", "1");
        tapPos(machineApply(), 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        EditText number = ensure.findViewById(R.id.number);
        number.setText("12");
        // 12 × 100 + 15 = 1215.
        assertEquals("1215.00", text(R.id.tvew_total_money_show));
        // both digits selected and a 2 typed over them
        number.setText("2");
        // The new text replaces the old quantity instead of being appended to it: 2 × 100 + 15 =
        // 215.
        assertEquals("215.00", text(R.id.tvew_total_money_show));
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        JsonObject sent = host.server.lastRequest.get("partnerOrderMainAction/submitOrderAdjust.action");
        assertEquals("2", str(sent, "num"));
        // The sent amount is the goods only: 2 × 100 = 200.0.
        assertEquals("200.0", str(sent, "factAmount"));
    }

    @Test
    public void productWithDetailsOpensThemFirstFixedQuantityHasNoStepperAndTheDepositIsPaid() {
        packDetails().findViewById(R.id.apply).performClick();
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        // 5 packs of 2 at 60, free shipping, plus the 50 promise money, also shown on its own line
        assertEquals("650.00", text(R.id.tvew_total_money_show));
        assertEquals("50元", text(R.id.development_money));
        // 5 packs × 2 machines = 10, the fixed quantity shown instead of a stepper.
        assertEquals("10台包", text(R.id.tv_pos_num));
        payByWeixin(ensure);
        // The WeChat screen charges the full total, deposit included.
        assertEquals("¥650.00", text(R.id.wxprice));
        assertEquals("650.00", str(newestOrder(), "factAmount"));
    }

    /** The details screen of the packs menu's first product (P03). */
    private MachineApplyDetailsActivity packDetails() {
        MachineApplyActivity apply = machineApply();
        // Menu entry 1 is the packs menu, and its first product is P03.
        tapMenu(apply, 1);
        tapPos(apply, 0);
        return (MachineApplyDetailsActivity) host.follow();
    }

    /** Submits the order and pays it by WeChat, up to the WeChat pay screen. */
    private void payByWeixin(OrderEnsureActivity ensure) {
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        pay(R.id.rl_weixin);
        host.follow();
    }

    /** Ticks a box of the purchase ticket dialog and closes it. */
    private void chooseTicket(OrderEnsureActivity ensure, int box) {
        ensure.findViewById(R.id.discount_layout).performClick();
        // Settles after closing so the total is recalculated before the caller asserts it.
        Dialog tickets = dialog();
        tickets.findViewById(box).performClick();
        tickets.findViewById(R.id.close_discount).performClick();
        host.settle();
    }

    @Test
    public void ticketDialogKeepsTheDepositInTheTotalThatIsShownSentAndPaid() {
        JsonObject p03 = host.server.db.find("products", "id", "P03");
        // A maximum of 10 lets plus raise P03 above its 5 packs, and ticketEnable is set before
        // the details screen opens.
        p03.addProperty("productMax", "10");
        p03.addProperty("ticketEnable", "1");
        packDetails().findViewById(R.id.apply).performClick();
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        ensure.findViewById(R.id.plus).performClick();
        host.settle();
        // 6 packs of 2 at 60 and the 50 deposit, free shipping; the ticket takes its usable 200 off
        assertEquals("770.00", text(R.id.tvew_total_money_show));
        chooseTicket(ensure, R.id.checkBox2);
        assertEquals("770.00", text(R.id.tvew_total_money_show));
        chooseTicket(ensure, R.id.checkBox1);
        // Checking checkBox1 applies the ticket: 770 − 200 = 570.
        assertEquals("570.00", text(R.id.tvew_total_money_show));

        payByWeixin(ensure);
        assertEquals("¥570.00", text(R.id.wxprice));
        // The sent, stored and charged amounts all equal the 570 shown, so the deposit is not
        // dropped when the ticket applies.
        assertEquals("570.0", str(host.server.lastRequest.get("partnerOrderMainAction/submitOrder.action"), "factAmount"));
        assertEquals("570.00", str(newestOrder(), "factAmount"));
    }
}
