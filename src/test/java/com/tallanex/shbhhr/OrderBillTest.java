/*
 * Drives the agent's order list, reached from Home through the personal tab, and checks each
 * action on it both on screen and in the server's "orders" table. bill() opens the list, and tab()
 * switches its state tabs. rows(), states() and items() rebuild rows from the adapters so their
 * text can be read, and order() fetches the stored record for a number. Every helper works on
 * host.current, so a test that moves on to a QR or pay screen sets host.current back to the list
 * before using them again. Totals follow the material prices used elsewhere: cards at 20, posters
 * at 5, 10 freight.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LineDownActivity;
import com.tallanex.shbhhr.activity.NewMyBillActivity;
import com.tallanex.shbhhr.activity.PaySuccessActivity;
import com.tallanex.shbhhr.activity.ScanPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import stubserver.Actions;
import stubserver.Db;

/** My orders (Home, personal tab): tabs by state, paying, cancelling, confirming receipt, a new voucher. */
@RunWith(RobolectricTestRunner.class)
public class OrderBillTest extends OrderBaseTest {

    /**
     * Each click is followed by host.settle() so its work is done before the next view is
     * searched. The screen that follows is cast, so any other next screen fails the test with a
     * ClassCastException.
     */
    private NewMyBillActivity bill() {
        HomeActivity home = home();
        home.findViewById(R.id.layout_personal).performClick();
        host.settle();
        home.findViewById(R.id.ll_check_order).performClick();
        host.settle();
        return (NewMyBillActivity) host.follow();
    }

    private void tab(int id) {
        // Acts on host.current, not on the list returned by bill(), so it clicks whatever screen
        // host holds at the time.
        host.current.findViewById(id).performClick();
        host.settle();
    }

    /**
     * Builds every row through the adapter with a null convertView, so each row is a fresh view
     * made from the adapter's data, independent of what the ListView has laid out.
     */
    private List<View> rows() {
        ListView list = host.current.findViewById(R.id.common_listview_show);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Gives "number state" for each row, for example "DD202512010001 待付款", in adapter order.
     */
    private List<String> states() {
        List<String> out = new ArrayList<>();
        for (View row : rows()) {
            out.add(text(row, R.id.tv_order_num) + " " + text(row, R.id.tv_order_type));
        }
        return out;
    }

    /** "name count" of each item of an order's row. */
    private static List<String> items(View row) {
        // The nested list sits inside the row view built by rows(), so its adapter belongs to that
        // row's order only.
        ListView items = row.findViewById(R.id.lv_detail);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            out.add(text(item, R.id.tv_pos_name) + " " + text(item, R.id.tv_pos_num));
        }
        return out;
    }

    /**
     * Returns the live record from the "orders" table, so it reflects every change made after a
     * click once the test has settled.
     */
    private JsonObject order(String orderId) {
        return host.server.db.find("orders", "orderId", orderId);
    }

    @Test
    public void tabsShowTheAgentsOrdersByStateAndConfirmingReceiptCompletesTheOrder() {
        bill();
        // The first tab lists orders of every state together, in this order.
        assertEquals(List.of("DD202512030004 凭证已驳回", "DD202512010001 待付款", "DD202511200002 待收货",
                "DD202510050003 已完成"), states());
        // The third row's order holds 2 cards and 3 posters: 2 × 20 + 3 × 5 = 55 of goods plus 10
        // freight gives 65.
        assertEquals("合计：¥65.00(含运费¥10.00)", text(rows().get(2), R.id.tv_buy_num));
        tab(R.id.id_order_message_ll);
        assertEquals(List.of("DD202512010001 待付款"), states());
        tab(R.id.id_super_notice_ll);
        // The agent has no order in this tab, so the empty view shows instead of rows.
        assertEquals(View.VISIBLE, host.current.findViewById(R.id.rl_empty).getVisibility());

        tab(R.id.id_os_notice_ll);
        assertEquals(List.of("DD202511200002 待收货"), states());
        View row = rows().get(0);
        assertEquals("确认收货", text(row, R.id.tv_see_transport));
        row.findViewById(R.id.tv_see_transport).performClick();
        host.settle();
        // Confirming receipt stores status "4". The row then leaves the 待收货 tab and shows as 已完成
        // under the completed tab.
        assertEquals("4", str(order("DD202511200002"), "status"));
        assertTrue(states().isEmpty());
        tab(R.id.id_active_merchant_ll);
        assertTrue(states().contains("DD202511200002 已完成"));
    }

    @Test
    public void eachOrderShowsItsOwnItems() {
        bill();
        List<View> rows = rows();
        // Row 0 is the rejected-voucher order with a single item, and row 2 the completed
        // materials order with two items.
        assertEquals(List.of("传统大POS x10"), items(rows.get(0)));
        assertEquals(List.of("收银台卡 x2", "宣传海报 x3"), items(rows.get(2)));
    }

    @Test
    public void unpaidOrderIsPaidByQrCodeOrCancelled() {
        NewMyBillActivity bill = bill();
        // In the 待付款 tab only DD202512010001 is listed, so row 0 is that order, and paying it
        // records exactly one payment.
        payRow(0, R.id.rl_weixin);
        assertEquals(1, rows("payments", "orderNum", "DD202512010001").size());
        ScanPayActivity scan = (ScanPayActivity) host.follow();
        // 10 machines at 100 plus 15 freight; the status stays "1" because showing the QR code
        // does not pay.
        assertEquals("¥1015.00", text(R.id.wxprice));
        assertEquals("1", str(order("DD202512010001"), "status"));

        host.current = bill;                    // back from the QR code, unpaid
        tab(R.id.id_order_message_ll);
        rows().get(0).findViewById(R.id.tv_delete_order).performClick();
        // The cancel button asks for confirmation first, and only the dialog's ok stores status
        // "5".
        dialog().findViewById(R.id.ok).performClick();
        host.settle();
        assertEquals("5", str(order("DD202512010001"), "status"));
        // The closed order is still listed in the 待付款 tab, now as 已关闭.
        assertEquals(List.of("DD202512010001 已关闭"), states());
    }

    @Test
    public void rejectedTransferGetsANewVoucherAndGoesBackToReview() throws Exception {
        NewMyBillActivity bill = bill();
        // Row 0 of the first tab is the rejected order. Its button closes the list and opens the
        // transfer screen for the order's amount.
        rows().get(0).findViewById(R.id.tv_see_transport).performClick();
        assertTrue(bill.isFinishing());
        LineDownActivity down = (LineDownActivity) host.follow();
        assertEquals("1015.00元", text(R.id.tv_money_amount));
        // Confirming without a newly picked voucher is refused with a toast.
        down.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertEquals("请重新上传转账凭证！", ShadowToast.getTextOfLatestToast());

        pickVoucher(down);
        down.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        JsonObject order = order("DD202512030004");
        // With a voucher, the order goes to status "6" with the uploaded path, and a fresh list
        // shows it as 待审核.
        assertEquals("6", str(order, "status"));
        assertEquals("upload/1-hand.jpg", str(order, "url"));
        assertNotNull(waitForStart(down, NewMyBillActivity.class, 1));
        assertEquals("DD202512030004 待审核", states().get(0));
    }

    /** Pays the unpaid order of the row from the 待付款 tab, the way chosen in the dialog. */
    private void payRow(int row, int way) {
        // Switching to the 待付款 tab first makes the row index count only unpaid orders.
        tab(R.id.id_order_message_ll);
        rows().get(row).findViewById(R.id.tv_see_transport).performClick();
        pay(way);
    }

    @Test
    public void secondAlipayPaymentIsPolledAndReachesTheSuccessScreenOncePaid() throws Exception {
        // A second unpaid order copied from DD202512010001 with a later creation time. It takes
        // row 0 of the 待付款 tab, so the original moves to row 1.
        JsonObject second = order("DD202512010001").deepCopy();
        second.addProperty("id", "O9");
        second.addProperty("orderId", "DD202512040009");
        second.addProperty("createTime", Db.dated("2025-12-04 10:00:00"));
        host.server.db.table("orders").add(second);
        NewMyBillActivity bill = bill();
        payRow(1, R.id.rl_zhifubao);
        assertEquals(1, rows("payments", "orderNum", "DD202512010001").size());
        // the first payment's 16 polls end unpaid: the count they leave (not 76 s of real sleeps), and the
        // poll already waiting
        Field count = NewMyBillActivity.class.getDeclaredField("count");
        count.setAccessible(true);
        // getDeclaredField throws if the field is renamed, which is why the test declares throws
        // Exception.
        count.setInt(bill, 16);
        assertNull(waitForStart(bill, PaySuccessActivity.class, 6));

        host.current = bill;                    // back from the pay page, the second order
        payRow(0, R.id.rl_zhifubao);
        assertEquals(1, rows("payments", "orderNum", "DD202512040009").size());
        // Only the second order is marked paid, so a success screen carrying its number shows that
        // polling follows the newest payment.
        markPaid("DD202512040009");
        PaySuccessActivity done = waitForStart(bill, PaySuccessActivity.class, 7);
        assertNotNull(done);
        assertTrue(AppHost.texts(done).contains("DD202512040009"));
    }

    @Test
    public void alipayPaymentIsStillFoundAfterAPollGotNoAnswer() {
        NewMyBillActivity bill = bill();
        AtomicBoolean failed = new AtomicBoolean();
        // Replaces the inquiry answer. Only the first call throws, because getAndSet returns false
        // just once, and every later call answers ok, so no markPaid is needed.
        host.server.on("pmsOrderMainAction/paymentInquiry.action", req -> {
            if (!failed.getAndSet(true)) {
                throw new IllegalStateException("no answer");
            }
            return Actions.ok();
        });
        payRow(0, R.id.rl_zhifubao);
        assertNotNull(waitForStart(bill, PaySuccessActivity.class, 8));
        // Proves that the failing first inquiry was actually reached before success.
        assertTrue(failed.get());
    }
}
