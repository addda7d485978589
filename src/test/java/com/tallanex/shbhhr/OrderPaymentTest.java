/*
 * Covers the materials menu (entry 2 of the machine list) up to the settlement screen, and the
 * three other ways to pay from the pay dialog: a shareable WeChat QR code, quick payment in a
 * WebView, and offline transfer with a voucher upload. materials() opens the list. row() returns
 * the laid-out child at a position, so clicks reach the views the activity actually shows.
 * settlement() chooses two cards before going on. The materials are cards at 20, posters at 5 and
 * a third item at 150 marked 到付. Goods below 100 get 10 freight, and goods of 100 or more ship
 * free. The offline transfer creates its order only when it is confirmed with a voucher.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.LineDownActivity;
import com.tallanex.shbhhr.activity.MachineApplyActivity;
import com.tallanex.shbhhr.activity.MyAddressActivity;
import com.tallanex.shbhhr.activity.OrderEnsureActivity;
import com.tallanex.shbhhr.activity.PaySuccessActivity;
import com.tallanex.shbhhr.activity.QuickPaymentActivity;
import com.tallanex.shbhhr.activity.ScanPayActivity;
import com.tallanex.shbhhr.activity.SettlementActivity;
import com.tallanex.shbhhr.widget.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Materials to the settlement, and the ways to pay: QR code (WeChat), quick payment, offline transfer. */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest extends OrderBaseTest {

    /**
     * Menu entry 2 holds the materials list.
     */
    private MachineApplyActivity materials() {
        MachineApplyActivity apply = machineApply();
        tapMenu(apply, 2);
        return apply;
    }

    /**
     * getChildAt counts the children currently laid out, so it returns null for a position that is
     * not on screen.
     */
    private View row(Activity a, int position) {
        ListView list = a.findViewById(R.id.lv_metrail);
        return list.getChildAt(position);
    }

    /** Two cards: 40 below the free-shipping 100, so 10 freight is added. */
    private SettlementActivity settlement() {
        MachineApplyActivity apply = materials();
        assertEquals(3, ((ListView) apply.findViewById(R.id.lv_metrail)).getAdapter().getCount());
        // Checking adds one card, and tv_add raises it to two.
        row(apply, 0).findViewById(R.id.check_box).performClick();
        row(apply, 0).findViewById(R.id.tv_add).performClick();
        host.settle();
        // 2 × 20 = 40, below 100, so 40 + 10 freight = 50, shown with one decimal.
        assertEquals("¥ 50.0", ((TextView) apply.findViewById(R.id.tv_total_price)).getText().toString());
        // The count in the button is units, 2 cards, not distinct products.
        assertEquals("结算(2)", ((TextView) apply.findViewById(R.id.tv_go_to_pay)).getText().toString());
        apply.findViewById(R.id.tv_go_to_pay).performClick();
        return (SettlementActivity) host.follow();
    }

    @Test
    public void materialsOrderIsPaidByQrCodeThatCanBeShared() {
        SettlementActivity settle = settlement();
        // The settlement screen carries over the 50.0 total and shows the 10.0 freight apart.
        assertEquals("50.0", text(R.id.tvew_total_money_show));
        assertEquals("10.0元", text(R.id.tv_transport));
        settle.findViewById(R.id.tv_pay_show).performClick();
        pay(R.id.rl_weixin);
        JsonObject order = newestOrder();
        // The stored order keeps the total of 50.00 and the freight of 10.00 as separate fields.
        assertEquals("50.00", str(order, "factAmount"));
        assertEquals("10.00", str(order, "freight"));
        assertEquals("x2", order.getAsJsonArray("detail").get(0).getAsJsonObject().get("unit").getAsString());
        assertEquals("1", rows("payments", "orderNum", str(order, "orderId")).get(0).get("type").getAsString());

        ScanPayActivity scan = (ScanPayActivity) host.follow();
        ImageView qr = scan.findViewById(R.id.iv_QrCode);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("¥50.00", text(R.id.wxprice));
        ((TopBarView) scan.findViewById(R.id.topbar)).getmTvRight().performClick();
        Intent share = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        markPaid(str(order, "orderId"));
        // The screen reaches the success screen once the order is marked paid.
        assertNotNull(waitForStart(scan, PaySuccessActivity.class, 25));
    }

    @Test
    public void afterAFailedLoadAnOrderWithAPickedAddressIsNotSent() throws Exception {
        MachineApplyActivity apply = materials();
        row(apply, 0).findViewById(R.id.check_box).performClick();
        // Makes the next order-information load fail, so the settlement screen opens without its
        // order data.
        ProfitBillsTest.failNext(host, "partnerOrderMainAction/machineApplication.action");
        apply.findViewById(R.id.tv_go_to_pay).performClick();
        SettlementActivity settle = (SettlementActivity) host.follow();
        settle.findViewById(R.id.rl_address_info).performClick();
        MyAddressActivity addresses = (MyAddressActivity) host.follow();
        ListView list = addresses.findViewById(R.id.common_listview_show);
        // Clicks position 0 with a view made by the adapter, then hands the pick back to the
        // settlement screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        returnResult(settle, addresses);
        settle.findViewById(R.id.tv_pay_show).performClick();
        pay(R.id.rl_weixin);
        // Picking an address does not recover the failed load, so paying is refused and no
        // submitOrder is sent.
        assertEquals("订单信息加载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains("partnerOrderMainAction/submitOrder.action"));
    }

    /** Types the quantity of a row into its dialog. */
    private void typeQuantity(MachineApplyActivity apply, int position, String quantity) {
        // tv_num opens a text-input dialog, and dialog() is used twice on the expectation that it
        // returns that same dialog both times.
        row(apply, position).findViewById(R.id.tv_num).performClick();
        ((TextView) dialog().findViewById(R.id.widget_edit_input)).setText(quantity);
        dialog().findViewById(R.id.widget_edit_confirm).performClick();
        host.settle();
    }

    @Test
    public void quantitiesTypedInTheDialogMakeTheTotal() {
        MachineApplyActivity apply = materials();
        row(apply, 0).findViewById(R.id.check_box).performClick();
        typeQuantity(apply, 0, "3");
        row(apply, 1).findViewById(R.id.check_box).performClick();
        typeQuantity(apply, 1, "4");
        // 3 cards at 20 and 4 posters at 5, plus 10 freight
        assertEquals("¥ 90.0", ((TextView) apply.findViewById(R.id.tv_total_price)).getText().toString());
        // 3 cards + 4 posters = 7 units.
        assertEquals("结算(7)", ((TextView) apply.findViewById(R.id.tv_go_to_pay)).getText().toString());
        apply.findViewById(R.id.tv_go_to_pay).performClick();
        host.follow();
        assertEquals("90.0", text(R.id.tvew_total_money_show));
    }

    @Test
    public void aPriceWithCentsKeepsThemInTheTotalAndTheOrderSent() {
        // A price of 19.5 tests that cents are kept: 19.5 + 10 freight = 29.5.
        host.server.db.find("products", "id", "M01").addProperty("price", "19.5");
        MachineApplyActivity apply = materials();
        row(apply, 0).findViewById(R.id.check_box).performClick();
        assertEquals("¥ 29.5", ((TextView) apply.findViewById(R.id.tv_total_price)).getText().toString());
        apply.findViewById(R.id.tv_go_to_pay).performClick();
        host.follow().findViewById(R.id.tv_pay_show).performClick();
        assertEquals("29.5", text(R.id.tvew_total_money_show));
        pay(R.id.rl_weixin);
        JsonObject sent = host.server.lastRequest.get("partnerOrderMainAction/submitOrder.action");
        assertEquals("19.5", str(sent, "factAmount"));
        // Both the order amount and the line amount of the sent request keep 19.5, freight left
        // out.
        assertEquals("19.5", str(sent.getAsJsonArray("materiel").get(0).getAsJsonObject(), "amount"));
    }

    @Test
    public void goodsOfTheFreeShippingSumShipFreeAndFreightIsSentOnceBelowIt() {
        MachineApplyActivity apply = materials();
        row(apply, 0).findViewById(R.id.check_box).performClick();
        typeQuantity(apply, 0, "5");
        // 5 cards at 20: exactly the 100 of free shipping
        assertEquals("满100元，享包邮", ((TextView) apply.findViewById(R.id.tv_free_delver)).getText().toString());
        assertEquals("¥ 100.0", ((TextView) apply.findViewById(R.id.tv_total_price)).getText().toString());

        typeQuantity(apply, 0, "4");
        row(apply, 1).findViewById(R.id.check_box).performClick();
        typeQuantity(apply, 1, "3");
        // 4 cards and 3 posters: 95 of goods and 10 freight
        assertEquals("¥ 105.0", ((TextView) apply.findViewById(R.id.tv_total_price)).getText().toString());
        apply.findViewById(R.id.tv_go_to_pay).performClick();
        host.follow().findViewById(R.id.tv_pay_show).performClick();
        assertEquals("105.0", text(R.id.tvew_total_money_show));
        pay(R.id.rl_weixin);
        JsonObject sent = host.server.lastRequest.get("partnerOrderMainAction/submitOrder.action");
        assertEquals("95.0", str(sent, "factAmount"));
        // The sent request carries the goods as factAmount and the 10 freight once, in its own
        // field.
        assertEquals("10.0", str(sent, "freight"));
    }

    @Test
    public void paidOnDeliveryMaterialHasNoFreightAndZeroQuantityIsRefused() {
        MachineApplyActivity apply = materials();
        row(apply, 2).findViewById(R.id.check_box).performClick();
        assertEquals("到付", ((TextView) apply.findViewById(R.id.tv_free_delver)).getText().toString());
        // The 到付 item shows 150 with no freight added.
        assertEquals("¥ 150.0", ((TextView) apply.findViewById(R.id.tv_total_price)).getText().toString());

        row(apply, 2).findViewById(R.id.tv_num).performClick();
        Dialog edit = dialog();
        ((TextView) edit.findViewById(R.id.widget_edit_input)).setText("0");
        edit.findViewById(R.id.widget_edit_confirm).performClick();
        // Zero is refused with a toast, and the button stays at 结算(1), so the item's quantity is
        // unchanged.
        assertEquals("请输入大于0的整数！", ShadowToast.getTextOfLatestToast());
        assertEquals("结算(1)", ((TextView) apply.findViewById(R.id.tv_go_to_pay)).getText().toString());

        row(apply, 2).findViewById(R.id.check_box).performClick();
        apply.findViewById(R.id.tv_go_to_pay).performClick();
        // Unchecking leaves nothing chosen, so going on is refused and no screen starts.
        assertEquals("请选择您要购买的物料！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(apply).getNextStartedActivity());
    }

    @Test
    public void quickPaymentOpensThePayPageForTheNewOrder() {
        settlement().findViewById(R.id.tv_pay_show).performClick();
        // rl_yinlian chooses quick payment, which opens a WebView with the order in its URL.
        pay(R.id.rl_yinlian);
        QuickPaymentActivity quick = (QuickPaymentActivity) host.follow();
        String url = shadowOf((WebView) quick.findViewById(R.id.webView)).getLastLoadedUrl();
        // For materials the amount in the URL has one decimal, 50.0; the order stays unpaid with
        // status "1".
        assertTrue(url, url.contains("amount=50.0&orderNum=" + str(newestOrder(), "orderId")));
        assertEquals("1", str(newestOrder(), "status"));
    }

    @Test
    public void quickPaymentOfAMachineOrderOpensThePayPageForTheNewOrder() {
        tapPos(machineApply(), 0);
        host.follow().findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        pay(R.id.rl_yinlian);
        QuickPaymentActivity quick = (QuickPaymentActivity) host.follow();
        String url = shadowOf((WebView) quick.findViewById(R.id.webView)).getLastLoadedUrl();
        // For a machine order the amount is written with two decimals, 1015.00.
        assertTrue(url, url.contains("amount=1015.00&orderNum=" + str(newestOrder(), "orderId")));
        assertEquals("1", str(newestOrder(), "status"));
    }

    @Test
    public void offlineTransferNeedsTheVoucherWhichIsUploadedWithTheOrder() throws Exception {
        tapPos(machineApply(), 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        ensure.findViewById(R.id.tv_pay_show).performClick();
        host.settle();
        pay(R.id.rl_linedown);
        LineDownActivity down = (LineDownActivity) host.follow();
        // The transfer screen shows the company's account name, the bank card number and the
        // order's 1015.00.
        assertEquals("示例科技有限公司", text(R.id.tv_amount_txt));
        assertEquals("6222 0000 1111 2222", text(R.id.tv_bank_txt));
        assertEquals("1015.00元", text(R.id.tv_money_amount));
        // Choosing the Alipay option replaces the bank number with the Alipay account.
        down.findViewById(R.id.rl_zfb).performClick();
        host.settle();
        assertEquals("pay@company.example", text(R.id.tv_bank_txt));

        // Records the number of orders first, to prove that confirming without a voucher creates
        // none.
        int orders = host.server.db.table("orders").size();
        down.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertEquals(down.getString(R.string.info_complete_photo1), ShadowToast.getTextOfLatestToast());
        assertEquals(orders, host.server.db.table("orders").size());

        pickVoucher(down);
        down.findViewById(R.id.btn_confirm).performClick();
        host.settle();
        // With a voucher the file is uploaded and exactly one order is added, in status "6",
        // carrying the upload path and the full 1015.00.
        assertTrue(host.server.received.contains("fileShProduct"));
        JsonObject order = newestOrder();
        assertEquals(orders + 1, host.server.db.table("orders").size());
        assertEquals("6", str(order, "status"));
        assertEquals("upload/1-hand.jpg", str(order, "url"));
        assertEquals("1015.00", str(order, "factAmount"));
        assertNotNull(host.server.db.find("uploads", "picUrl", "upload/1-hand.jpg"));
        assertTrue(down.isFinishing());
    }
}
