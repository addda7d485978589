/*
 * Part of the server stand-in (see StubServer): the actions of machine orders, payments, addresses.
 * Payment itself can't be had: a payment request is recorded in the table "payments" and an order stays
 * unpaid (status "1") until something marks it paid (status "2"); paymentInquiry answers from the order.
 * Order status: 1 to pay, 2 to ship, 3 to receive, 4 done, 5 closed, 6 transfer voucher under review,
 * 7 voucher rejected. The type menu of machine ordering (selectPosType type 6, the last entry the
 * materials) is the seed's posMenus rows of type 6, answered by ProfitActions.posTypes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderActions {
    static void register(StubServer s) {
        final Db db = s.db;
        s.on("partnerOrderMainAction/machineApplication.action", req -> machineApplication(db, req));
        s.on("partnerOrderMainAction/submitOrderAdjust.action", req -> submit(db, req, false));
        s.on("partnerOrderMainAction/submitOrder.action", req -> submit(db, req, true));
        s.on("pmsOrderMainAction/updateOrderStatus.action", req -> updateOrderStatus(db, req));
        s.on("pmsOrderMainAction/paymentInquiry.action", req -> paymentInquiry(db, req));
        s.on("pmsOrderMainAction/myOrder.action", req -> myOrder(db, req));
        s.on("partnerOrderMainAction/obligation.action", req -> obligation(db, req));
        s.on("partnerOrderMainAction/confirmReceipt.action", req -> confirmReceipt(db, req));
        s.on("pmsOrderMainAction/underLinePayment.action", req -> underLinePayment(db, req));
        s.on("pmsOrderMainAction/submitAgain.action", req -> submitAgain(db, req));
        s.on("fileShProduct", req -> upload(db, req));
        s.on("pmsNoCardTransInfoAction/AlipayNocardInfo.action", req -> noCardPay(db, req, "2"));
        s.on("pmsNoCardTransInfoAction/weChatNocardInfo.action", req -> noCardPay(db, req, "1"));
        s.on("pmsVipTransInfoAction/recharge.action", req -> noCardPay(db, req, Actions.field(req, "type")));
        s.on("pmsMerchantAddressAction/selectAddress.action", req -> selectAddress(db, req));
        s.on("pmsMerchantAddressAction/addAddress.action", req -> saveAddress(db, req, null));
        s.on("pmsMerchantAddressAction/updateAddress.action",
                req -> saveAddress(db, req, db.find("addresses", "id", Actions.field(req, "id"))));
        s.on("pmsMerchantAddressAction/deleteAddress.action", req -> deleteAddress(db, req));
    }

    /** The agent's addresses, the default ones first. */
    static List<JsonObject> addresses(Db db, String agentNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : db.where("addresses", "agent_no", agentNo)) {
            list.add("1".equals(Db.str(a, "status")) ? 0 : list.size(), a);
        }
        return list;
    }

    /** The products of a category (posType; all without one), freight rules, policy, tickets, addresses. */
    static JsonObject machineApplication(Db db, JsonObject req) {
        String agentNo = Actions.field(req, "agent_no");
        String posType = Actions.field(req, "posType");
        List<JsonObject> products = posType.isEmpty() ? db.table("products") : db.where("products", "posType", posType);
        JsonObject rules = db.table("shopRules").get(0);
        JsonObject o = Actions.ok();
        o.add("product", Db.array(products));
        o.addProperty("freight", Db.str(rules, "freight"));
        o.addProperty("freightFull", Db.str(rules, "freightFull"));
        JsonObject policy = db.find("productPolicies", "posType", posType);
        if (policy != null) {
            o.add("productPolicy", policy.deepCopy());
        }
        JsonObject tickets = db.find("ticketAccounts", "agentNumber", agentNo);
        if (tickets != null) {
            o.addProperty("ticket", "1");
            o.addProperty("ticketBalance", Db.str(tickets, "ticketBalance"));
            o.addProperty("ticketAmount", Db.str(tickets, "ticketAmount"));
        }
        o.add("merchantAddress", Db.array(addresses(db, agentNo)));
        return o;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Checks an order request and prices it from the records (the screen's sums are not trusted):
     * machines (id, num) at the product price plus its promise money, less the purchase ticket when
     * "ticket" is "1", plus the product freight; or materials (materiel: id, singleNum, size) at their
     * prices, freight free when one is paid on delivery ("yan") or the goods reach freightFull. With
     * save, the order is stored: an offline transfer (type 4) waits for review of its voucher, other
     * orders wait for payment, whose request is recorded.
     */
    static JsonObject submit(Db db, JsonObject req, boolean save) {
        String agentNo = Actions.field(req, "agentNo");
        if (db.find("agents", "agentNumber", agentNo) == null) {
            return Actions.fail(1, "代理商不存在");
        }
        if (Actions.field(req, "tgName").isEmpty() || Actions.field(req, "tgMobile").isEmpty()
                || Actions.field(req, "tgAddress").isEmpty()) {
            return Actions.fail(1, "请完善收货地址");
        }
        String payType = Actions.field(req, "type");
        if ("4".equals(payType) && Actions.field(req, "url").isEmpty()) {
            return Actions.fail(1, "请上传转账凭证");
        }
        JsonArray detail = new JsonArray();
        double goods = 0;
        double freight;
        double ticket = 0;
        JsonArray materiel = req.has("materiel") ? req.getAsJsonArray("materiel") : new JsonArray();
        if (materiel.size() > 0) {
            boolean onDelivery = false;
            for (JsonElement e : materiel) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = db.find("products", "id", Actions.field(line, "id"));
                int n = (int) Db.num(line, "singleNum");
                if (p == null || n <= 0) {
                    return Actions.fail(1, p == null ? "商品不存在" : "购买数量须大于0");
                }
                goods += n * Db.num(p, "price");
                onDelivery |= "yan".equals(Db.str(p, "activeType"));
                detail.add(line(p, n, agentNo, Actions.field(line, "size")));
            }
            JsonObject rules = db.table("shopRules").get(0);
            freight = onDelivery || goods >= Db.num(rules, "freightFull") ? 0 : Db.num(rules, "freight");
        } else {
            JsonObject p = db.find("products", "id", Actions.field(req, "id"));
            int n = (int) Db.num(req, "num");
            if (p == null || !"0".equals(Db.str(p, "status"))) {
                return Actions.fail(1, p == null ? "商品不存在" : Db.str(p, "extends1"));
            }
            if (n <= 0) {
                return Actions.fail(1, "购买数量须大于0");
            }
            goods = n * Db.num(p, "price");
            JsonObject tickets = db.find("ticketAccounts", "agentNumber", agentNo);
            if ("1".equals(Actions.field(req, "ticket")) && tickets != null) {
                ticket = Math.min(goods, Db.num(tickets, "ticketAmount"));
            }
            goods += Db.num(p, "promiseMoney");
            freight = Db.num(p, "freight");
            detail.add(line(p, n, agentNo, ""));
            if (save && ticket > 0) {
                tickets.addProperty("ticketAmount", Actions.money(Db.num(tickets, "ticketAmount") - ticket));
                tickets.addProperty("ticketBalance", Actions.money(Db.num(tickets, "ticketBalance") - ticket));
            }
        }
        if (!save) {
            return Actions.ok();
        }
        List<JsonObject> orders = db.table("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", "O" + (orders.size() + 1));
        order.addProperty("orderId", "DD" + now("yyyyMMddHHmmss") + (orders.size() + 1));
        order.addProperty("agentNo", agentNo);
        order.addProperty("status", "4".equals(payType) ? "6" : "1");
        order.addProperty("type", payType);
        order.addProperty("realAmount", Actions.money(goods));
        order.addProperty("ticketAmount", Actions.money(ticket));
        order.addProperty("goodsDue", Actions.money(goods - ticket));
        order.addProperty("freight", Actions.money(freight));
        order.addProperty("factAmount", Actions.money(goods - ticket + freight));
        order.addProperty("url", Actions.field(req, "url"));
        for (String f : new String[]{"tgName", "tgMobile", "tgAddress", "message"}) {
            order.addProperty(f, Actions.field(req, f));
        }
        order.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        order.add("detail", detail);
        orders.add(order);
        JsonObject o = Actions.ok();
        o.addProperty("retMessage", "4".equals(payType) ? "提交成功，请等待审核" : "下单成功");
        o.addProperty("orderNum", Db.str(order, "orderId"));
        o.addProperty("ticket", goods - ticket == 0 ? "0" : "1");
        if (!"4".equals(payType)) {
            payRequest(db, order, payType);
            o.addProperty("codeUrl", payUrl(order));
            o.addProperty("ticketAmount", Db.str(order, "factAmount"));
        }
        return o;
    }

    /** One line of an order as the order list shows it. */
    static JsonObject line(JsonObject product, int n, String agentNo, String size) {
        JsonObject d = new JsonObject();
        d.addProperty("productName", Db.str(product, "name") + (size.trim().isEmpty() ? "" : " " + size.trim()));
        d.addProperty("productPic", Db.str(product, "picUrl"));
        d.addProperty("unit", "x" + n);
        d.addProperty("agentNo", agentNo);
        return d;
    }

    static String payUrl(JsonObject order) {
        return "https://qr.pay.example/order/" + Db.str(order, "orderId");
    }

    /** Records a payment request (the payment service can't be had). */
    static void payRequest(Db db, JsonObject order, String payType) {
        JsonObject p = new JsonObject();
        p.addProperty("orderNum", Db.str(order, "orderId"));
        p.addProperty("type", payType);
        p.addProperty("amount", Db.str(order, "factAmount"));
        p.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        db.table("payments").add(p);
    }

    static JsonObject order(Db db, JsonObject req) {
        return db.find("orders", "orderId", Actions.field(req, "orderNum"));
    }

    /** An order that the purchase ticket paid in full goes on to shipping. */
    static JsonObject updateOrderStatus(Db db, JsonObject req) {
        JsonObject order = order(db, req);
        if (order == null || !"1".equals(Db.str(order, "status"))) {
            return Actions.fail(1, "订单不存在");
        }
        if (Db.num(order, "goodsDue") > 0) {
            return Actions.fail(1, "订单尚未支付");
        }
        order.addProperty("status", "2");
        return Actions.ok();
    }

    /** retCode "0" once the order is paid (shipping or later), else "1". */
    static JsonObject paymentInquiry(Db db, JsonObject req) {
        JsonObject order = order(db, req);
        String status = Db.str(order, "status");
        return Arrays.asList("2", "3", "4").contains(status) ? Actions.ok() : Actions.fail(1, "订单未支付");
    }

    /** The agent's orders, newest first; type 1, 2, 3: those to pay, ship, receive. */
    static JsonObject myOrder(Db db, JsonObject req) {
        String type = Actions.field(req, "type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : db.where("orders", "agentNo", Actions.field(req, "agent_no"))) {
            if (type.isEmpty() || type.equals(Db.str(order, "status"))) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> Db.str(b, "createTime").compareTo(Db.str(a, "createTime")));
        JsonObject o = Actions.ok();
        o.add("orderMain", Db.array(mine));
        return o;
    }

    /** Paying an unpaid order again (type: 1 WeChat, 2 Alipay): the request is recorded, its pay URL sent. */
    static JsonObject obligation(Db db, JsonObject req) {
        JsonObject order = db.find("orders", "id", Actions.field(req, "id"));
        if (order == null || !Actions.field(req, "agent_no").equals(Db.str(order, "agentNo"))
                || !"1".equals(Db.str(order, "status"))) {
            return Actions.fail(1, "订单不存在或无需付款");
        }
        order.addProperty("type", Actions.field(req, "type"));
        payRequest(db, order, Actions.field(req, "type"));
        JsonObject o = Actions.ok();
        o.addProperty("orderNum", Db.str(order, "orderId"));
        o.addProperty("codeUrl", payUrl(order));
        o.addProperty("ticketAmount", Db.str(order, "factAmount"));
        return o;
    }

    /** type 3 deletes a done or closed order, 4 confirms receipt (3 -> 4), 5 cancels (1 or 6 -> 5). */
    static JsonObject confirmReceipt(Db db, JsonObject req) {
        JsonObject order = db.find("orders", "id", Actions.field(req, "id"));
        if (order == null || !Actions.field(req, "agent_no").equals(Db.str(order, "agentNo"))) {
            return Actions.fail(1, "订单不存在");
        }
        String status = Db.str(order, "status");
        switch (Actions.field(req, "type")) {
            case "3":
                if (!"4".equals(status) && !"5".equals(status)) {
                    return Actions.fail(1, "该订单不能删除");
                }
                db.table("orders").remove(order);
                break;
            case "4":
                if (!"3".equals(status)) {
                    return Actions.fail(1, "该订单不能确认收货");
                }
                order.addProperty("status", "4");
                break;
            case "5":
                if (!"1".equals(status) && !"6".equals(status)) {
                    return Actions.fail(1, "该订单不能取消");
                }
                order.addProperty("status", "5");
                break;
            default:
                return Actions.fail(1, "操作类型错误");
        }
        return Actions.ok();
    }

    /** The company account for an offline transfer: type 1 bank, 2 Alipay. */
    static JsonObject underLinePayment(Db db, JsonObject req) {
        JsonObject account = db.find("offlineAccounts", "type", Actions.field(req, "type"));
        if (account == null) {
            return Actions.fail(1, "暂无收款账户");
        }
        JsonObject o = Actions.ok();
        for (String f : new String[]{"settlementname", "clrMerc", "bankName"}) {
            o.addProperty(f, Db.str(account, f));
        }
        return o;
    }

    /** A new voucher for an order whose voucher was rejected: back to review. */
    static JsonObject submitAgain(Db db, JsonObject req) {
        JsonObject order = order(db, req);
        if (order == null || !"7".equals(Db.str(order, "status"))) {
            return Actions.fail(1, "订单不存在或无需重新上传");
        }
        if (Actions.field(req, "url").isEmpty()) {
            return Actions.fail(1, "请上传转账凭证");
        }
        order.addProperty("url", Actions.field(req, "url"));
        order.addProperty("status", "6");
        JsonObject o = Actions.ok();
        o.addProperty("retMessage", "提交成功，请等待审核");
        return o;
    }

    /** A transfer voucher photo (multipart field "file"): stored, its address answered as picUrl. */
    static JsonObject upload(Db db, JsonObject req) {
        String name = Actions.field(req, "file");
        if (name.isEmpty() || Db.num(req, "file.size") <= 0) {
            return Actions.fail(1, "请选择上传的图片");
        }
        List<JsonObject> uploads = db.table("uploads");
        JsonObject u = new JsonObject();
        u.addProperty("picUrl", "upload/" + (uploads.size() + 1) + "-" + name);
        u.addProperty("size", Actions.field(req, "file.size"));
        u.addProperty("mobilePhone", Actions.field(req, "mobilePhone"));
        uploads.add(u);
        JsonObject o = Actions.ok();
        o.addProperty("picUrl", Db.str(u, "picUrl"));
        return o;
    }

    /** A no-card payment (WeChat / Alipay / member recharge): recorded only. */
    static JsonObject noCardPay(Db db, JsonObject req, String payType) {
        JsonObject p = new JsonObject();
        p.addProperty("mercId", Actions.field(req, "mercId"));
        p.addProperty("type", payType);
        p.addProperty("amount", Actions.field(req, "payAmount"));
        p.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        db.table("payments").add(p);
        return Actions.ok();
    }

    static JsonObject selectAddress(Db db, JsonObject req) {
        JsonObject o = Actions.ok();
        o.add("merchantAddress", Db.array(addresses(db, Actions.field(req, "agent_no"))));
        return o;
    }

    /** Adds (row null) or changes an address; a default one ("status" 1) makes the others not default. */
    static JsonObject saveAddress(Db db, JsonObject req, JsonObject row) {
        String agentNo = Actions.field(req, "agent_no");
        if (row != null && !agentNo.equals(Db.str(row, "agent_no"))) {
            return Actions.fail(1, "地址不存在");
        }
        for (String f : new String[]{"name", "mobile", "city", "address"}) {
            if (Actions.field(req, f).trim().isEmpty()) {
                return Actions.fail(1, "请填写完整的收货信息");
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", "AD" + (db.table("addresses").size() + 1) + now("HHmmssSSS"));
            row.addProperty("agent_no", agentNo);
            db.table("addresses").add(row);
        }
        String status = "1".equals(Actions.field(req, "status")) ? "1" : "0";
        if ("1".equals(status)) {
            for (JsonObject a : db.where("addresses", "agent_no", agentNo)) {
                a.addProperty("status", "0");
            }
        }
        for (String f : new String[]{"name", "mobile", "city", "address"}) {
            row.addProperty(f, Actions.field(req, f).trim());
        }
        row.addProperty("status", status);
        return Actions.ok();
    }

    static JsonObject deleteAddress(Db db, JsonObject req) {
        JsonObject row = db.find("addresses", "id", Actions.field(req, "id"));
        if (row == null) {
            return Actions.fail(1, "地址不存在");
        }
        db.table("addresses").remove(row);
        return Actions.ok();
    }
}
