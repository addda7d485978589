/*
 * Part of the server stand-in (see StubServer): the actions of profits, withdrawals, directors.
 * Records (seed/profit.json): bills (queryType 1 incomes, 2 withdrawals), leaders and leaderBills (the team
 * leader's development fund), directors and directorDividends, posMenus (menus of terminal types). Seed times may hold {d-N} (the day N
 * days ago) or {m-N} (the month N months ago, yyyy-MM), resolved by Db at load so the records keep near today.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfitActions {
    static void register(StubServer s) {
        final Db db = s.db;
        s.on("partnerAgentLoginAction/selectPosType.action", req -> posTypes(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/incomeDetailsV3.action", req -> incomeDetails(db, req));
        s.on("partnerAgentLoginAction/statisticAction2.action", req -> statistics(db, req));
        s.on("pmsOrderMainAction/newAgentEarnings.action", req -> agentEarnings(db, req));
        s.on("pmsOrderMainAction/myIncomeHistory.action", req -> incomeHistory(db, req));
        s.on("CashProfitAction/selectProfitDeatils.action", req -> bills(db, req));
        s.on("CashProfitAction/selectProfitNoList.action", req -> billTypes(db, req));
        s.on("CashProfitAction/selectBillInformation.action", req -> billDetail(db.find("bills", "ordernum", Actions.field(req, "ordernum"))));
        s.on("CashProfitAction/ForProfitToCash.action", req -> withdraw(db, req));
        s.on("cloudAgentLeaderInfoAction/leaderCashShow.action", req -> leaderCashShow(db, req));
        s.on("cloudAgentLeaderInfoAction/leaderCash.action", req -> leaderCash(db, req));
        s.on("cloudAgentLeaderInfoAction/leaderCashList.action", req -> leaderCashList(db, req));
        s.on("cloudAgentLeaderInfoAction/leaderCashListDetail.action", req -> billDetail(db.find("leaderBills", "ordernum", Actions.field(req, "ordernum"))));
        s.on("cloudAgentDirectorInfoAction/selectCloudAgentDirectorInfo.action", req -> directorInfo(db, req));
        s.on("cloudAgentDirectorInfoAction/selectCloudAgentDirectorInfoList.action", req -> directorMembers(db, req));
        s.on("cloudAgentDirectorDividendAction/selectCloudAgentDirectorDividend.action", req -> directorDividends(db, req));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String dayOffset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Whether a time lies in the screen's period: timeCode 1 today, 2 yesterday, 3 this month, 4 all, else
     * the chosen month (queryMonth yyyy-MM) or days (startTime..endTime, yyyy-MM-dd; an open end is open). */
    static boolean inTime(String time, JsonObject req) {
        String day = time.substring(0, 10);
        switch (Actions.field(req, "timeCode")) {
            case "1": return day.equals(Actions.today());
            case "2": return day.equals(dayOffset(-1));
            case "3": return day.startsWith(Actions.today().substring(0, 7));
            case "4": return true;
            default:
                String month = Actions.field(req, "queryMonth");
                String start = Actions.field(req, "startTime");
                String end = Actions.field(req, "endTime");
                return day.startsWith(month) && (start.isEmpty() || day.compareTo(start) >= 0)
                        && (end.isEmpty() || day.compareTo(end) <= 0);
        }
    }

    /** The page of rows the request asks for (pageNum from 1, pageSize; all when absent). */
    static List<JsonObject> page(List<JsonObject> rows, JsonObject req) {
        int num = Math.max(1, Integer.parseInt(Actions.field(req, "pageNum").isEmpty() ? "1" : Actions.field(req, "pageNum")));
        int size = Actions.field(req, "pageSize").isEmpty() ? rows.size() : Integer.parseInt(Actions.field(req, "pageSize"));
        int from = Math.min(rows.size(), (num - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Newest first. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> Db.str(b, "createTime").compareTo(Db.str(a, "createTime")));
        return rows;
    }

    static double sum(List<JsonObject> rows, String field) {
        double s = 0;
        for (JsonObject r : rows) {
            s += Db.num(r, field);
        }
        return s;
    }

    /** The incomes (bills of queryType 1) of an agent whose time starts with the prefix ("" for all). */
    static List<JsonObject> incomes(Db db, String agentNumber, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.where("bills", "agentNumber", agentNumber)) {
            if ("1".equals(Db.str(b, "queryType")) && Db.str(b, "createTime").startsWith(prefix)) {
                out.add(b);
            }
        }
        return out;
    }

    static String posName(Db db, String posType) {
        JsonObject p = db.find("posTypes", "key", posType);
        return p == null ? posType : Db.str(p, "value");
    }

    static String agentName(Db db, String agentNumber) {
        JsonObject a = db.find("agents", "agentNumber", agentNumber);
        return a == null ? "" : Db.str(a, "agentName");
    }

    /**
     * The terminal-type menu of a screen (type): posMenus rows of the type (else the posTypes of the terminal
     * area), as a plain list (posList) and as groups with their sub-entries (pbList1).
     */
    static JsonObject posTypes(Db db, JsonObject req) {
        List<JsonObject> rows = db.where("posMenus", "type", Actions.field(req, "type"));
        JsonArray list = new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonObject m : rows.isEmpty() ? db.table("posTypes") : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("key", Db.str(m, "key"));
            item.addProperty("value", Db.str(m, "value"));
            list.add(item);
            JsonObject group = item.deepCopy();
            group.add("pdList", m.has("pdList") ? m.get("pdList").deepCopy() : new JsonArray());
            groups.add(group);
        }
        JsonObject o = Actions.ok();
        o.add("posList", list);
        o.add("pbList1", groups);
        return o;
    }

    /** One line per income type: its name, trade amount and income, over the rows given. */
    static JsonArray byIncomeType(List<JsonObject> rows, String nameKey, String tradeKey, String incomeKey) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            double[] s = sums.computeIfAbsent(Db.str(r, "orderType"), k -> new double[2]);
            s[0] += Db.num(r, "transAmt");
            s[1] += Db.num(r, "amt");
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JsonObject line = new JsonObject();
            line.addProperty(nameKey, e.getKey());
            line.addProperty(tradeKey, Actions.money(e.getValue()[0]));
            line.addProperty(incomeKey, Actions.money(e.getValue()[1]));
            out.add(line);
        }
        return out;
    }

    /** The profit tab: the agent's incomes of a terminal type (key) on a day or month (dailydate; "" all). */
    static JsonObject incomeDetails(Db db, JsonObject req) {
        String key = Actions.field(req, "key");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : incomes(db, Actions.field(req, "agentNumber"), "")) {
            if (key.isEmpty() || key.equals(Db.str(b, "posType"))) {
                all.add(b);
            }
        }
        List<JsonObject> period = new ArrayList<>();
        for (JsonObject b : all) {
            if (Db.str(b, "createTime").startsWith(Actions.field(req, "dailydate"))) {
                period.add(b);
            }
        }
        JsonArray lines = byIncomeType(period, "income", "transAmount", "amount");
        for (JsonElement l : lines) {
            l.getAsJsonObject().addProperty("incomeType", key);
        }
        JsonArray titles = new JsonArray();
        titles.add("收入来源");
        titles.add("交易金额");
        titles.add("收益金额");
        JsonObject o = Actions.ok();
        o.addProperty("incomeSum", Actions.money(sum(period, "amt")));
        o.addProperty("amountSum", Actions.money(sum(period, "transAmt")));
        o.addProperty("allincomeSum", Actions.money(sum(all, "amt")));
        o.addProperty("allamountSum", Actions.money(sum(all, "transAmt")));
        o.addProperty("dateRange", Actions.field(req, "dailydate"));
        o.add("showTitle", titles);
        o.add("MyIncomeDetailsList", lines);
        return o;
    }

    /** Statistics: the agent's trade amounts and incomes by month and terminal type (key; "" all). */
    static JsonObject statistics(Db db, JsonObject req) {
        String key = Actions.field(req, "key");
        Map<String, Map<String, double[]>> months = new LinkedHashMap<>();
        double trade = 0;
        double profit = 0;
        for (JsonObject b : newest(incomes(db, Actions.field(req, "agentNumber"), ""))) {
            String pos = Db.str(b, "posType");
            if (key.isEmpty() || key.equals(pos)) {
                double[] s = months.computeIfAbsent(Db.str(b, "createTime").substring(0, 7), k -> new LinkedHashMap<>())
                        .computeIfAbsent(pos, k -> new double[2]);
                s[0] += Db.num(b, "transAmt");
                s[1] += Db.num(b, "amt");
                trade += Db.num(b, "transAmt");
                profit += Db.num(b, "amt");
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, double[]>> m : months.entrySet()) {
            JsonArray types = new JsonArray();
            for (Map.Entry<String, double[]> t : m.getValue().entrySet()) {
                JsonObject line = new JsonObject();
                line.addProperty("posName", posName(db, t.getKey()));
                line.addProperty("transAmount", Actions.money(t.getValue()[0]));
                line.addProperty("machineAwardPfofit", Actions.money(t.getValue()[1]));
                types.add(line);
            }
            JsonObject month = new JsonObject();
            month.addProperty("date", m.getKey());
            month.add("list", types);
            list.add(month);
        }
        JsonObject o = Actions.ok();
        o.addProperty("transAmount", Actions.money(trade));
        o.addProperty("profitSum", Actions.money(profit));
        o.add("statisticDetailList", list);
        return o;
    }

    /** yyyyMMdd or yyyyMM as the yyyy-MM-dd / yyyy-MM prefix of times. */
    static String dashed(String compact) {
        return compact.length() < 6 ? compact : compact.substring(0, 4) + "-" + compact.substring(4, 6)
                + (compact.length() >= 8 ? "-" + compact.substring(6, 8) : "");
    }

    /** Profit details of a day (transDate) or month (transMonth): by the agent whose business earned it. */
    static JsonObject agentEarnings(Db db, JsonObject req) {
        String prefix = dashed(Actions.field(req, "transDate").isEmpty() ? Actions.field(req, "transMonth") : Actions.field(req, "transDate"));
        List<JsonObject> rows = incomes(db, Actions.field(req, "agent_no"), prefix);
        Map<String, List<JsonObject>> bySource = new LinkedHashMap<>();
        for (JsonObject b : rows) {
            bySource.computeIfAbsent(Db.str(b, "fromAgent"), k -> new ArrayList<>()).add(b);
        }
        JsonArray earnings = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : bySource.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("agentNo", e.getKey());
            g.addProperty("name", agentName(db, e.getKey()));
            g.addProperty("business", Actions.money(sum(e.getValue(), "transAmt")));
            g.addProperty("earnings", Actions.money(sum(e.getValue(), "amt")));
            g.add("agentEarningSon", byIncomeType(e.getValue(), "name", "business", "earnings"));
            earnings.add(g);
        }
        JsonObject o = Actions.ok();
        o.addProperty("accumulativeBusiness", Actions.money(sum(rows, "transAmt")));
        o.addProperty("accumulativeEarnings", Actions.money(sum(rows, "amt")));
        o.add("agentEarnings", earnings);
        return o;
    }

    /** The incomes of a month (transDate yyyyMM) by day, each day by income type. */
    static JsonObject incomeHistory(Db db, JsonObject req) {
        List<JsonObject> rows = newest(incomes(db, Actions.field(req, "agent_no"), dashed(Actions.field(req, "transDate"))));
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject b : rows) {
            byDay.computeIfAbsent(Db.str(b, "createTime").substring(0, 10), k -> new ArrayList<>()).add(b);
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("time", e.getKey());
            d.add("list", byIncomeType(e.getValue(), "name", "transAmount", "amount"));
            days.add(d);
        }
        JsonObject o = Actions.ok();
        o.addProperty("historyAmount", Actions.money(sum(rows, "amt")));
        o.add("myIncHistory", days);
        return o;
    }

    /** The bills list: incomes (queryType 1) or withdrawals (2) of the agent in the period, of a type. */
    static JsonObject bills(Db db, JsonObject req) {
        String type = Actions.field(req, "profitNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : db.where("bills", "agentNumber", Actions.field(req, "agentNumber"))) {
            if (Actions.field(req, "queryType").equals(Db.str(b, "queryType")) && inTime(Db.str(b, "createTime"), req)
                    && (type.isEmpty() || type.equals(Db.str(b, "orderType")))) {
                rows.add(b);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject b : page(newest(rows), req)) {
            JsonObject line = new JsonObject();
            for (String f : new String[]{"ordernum", "orderType", "amt", "createTime"}) {
                line.addProperty(f, Db.str(b, f));
            }
            list.add(line);
        }
        JsonObject o = Actions.ok();
        String total = Actions.money(sum(rows, "amt"));
        o.addProperty("amount", total);
        o.addProperty("withdrawalAmount", total);
        o.add("billList", list);
        return o;
    }

    static JsonObject billTypes(Db db, JsonObject req) {
        JsonArray names = new JsonArray();
        for (JsonObject b : db.where("bills", "queryType", Actions.field(req, "queryType"))) {
            if (!names.toString().contains("\"" + Db.str(b, "orderType") + "\"")) {
                names.add(Db.str(b, "orderType"));
            }
        }
        JsonObject o = Actions.ok();
        o.add("profitNos", names);
        return o;
    }

    /** A bill's detail: its amount, type and the lines of what it was. */
    static JsonObject billDetail(JsonObject bill) {
        if (bill == null) {
            return Actions.fail(1, "账单不存在");
        }
        JsonArray lines = new JsonArray();
        String[][] shown = {{"ordernum", "订单号"}, {"createTime", "时间"}, {"status", "状态"}, {"cardTail", "到账银行卡尾号"},
                {"fee", "服务费"}, {"agentName", "来源"}};
        for (String[] f : shown) {
            if (Db.str(bill, f[0]) != null) {
                JsonObject line = new JsonObject();
                line.addProperty("name", f[1]);
                line.addProperty("value", Db.str(bill, f[0]));
                lines.add(line);
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("amt", Db.str(bill, "amt"));
        o.addProperty("orderType", Db.str(bill, "orderType"));
        o.add("billInfoList", lines);
        return o;
    }

    /**
     * Takes a withdrawal of the request's cashprofit.amount off the balance field of the row; refuses an
     * empty or non-positive amount, more than the balance, or an account without a bank card.
     * Returns null when it is taken, else the refusal.
     */
    static JsonObject takeOff(JsonObject row, String balanceField, JsonObject agent, String amountText) {
        String bankNo = agent == null ? null : Db.str(agent, "bankNo");
        if (bankNo == null || bankNo.isEmpty()) {
            return Actions.fail(1, "您还未绑定结算银行卡，请先绑卡");
        }
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            return Actions.fail(1, "提现金额不正确");
        }
        if (amount <= 0) {
            return Actions.fail(1, "提现金额不正确");
        }
        double balance = Db.num(row, balanceField);
        if (amount > balance + 1e-9) {
            return Actions.fail(1, "提现金额超过可提现余额" + Actions.money(balance) + "元");
        }
        row.addProperty(balanceField, Actions.money(balance - amount));
        return null;
    }

    static long orders;

    static synchronized String orderNumber(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++orders);
    }

    /** Withdrawal of the activation (type 1) or profit (type 2) balance of the agent whose account is cardNo. */
    static JsonObject withdraw(Db db, JsonObject req) {
        JsonObject cash = req.has("cashprofit") ? req.getAsJsonObject("cashprofit") : new JsonObject();
        JsonObject agent = db.find("agents", "mercId", Actions.field(cash, "cardNo"));
        if (agent == null) {
            return Actions.fail(1, "结算账户不存在");
        }
        boolean profit = "2".equals(Actions.field(cash, "type"));
        synchronized (db) {
            double invoice = Db.num(agent, "invoiceBalance");
            JsonObject refused = takeOff(agent, profit ? "profitBalance" : "activationBalance", agent, Actions.field(cash, "amount"));
            if (refused != null) {
                return refused;
            }
            double amount = Double.parseDouble(Actions.field(cash, "amount"));
            // the part of a profit withdrawal beyond the invoice balance pays a service fee of 8%
            double fee = profit ? Math.max(0, amount - invoice) * 0.08 : 0;
            if (profit) {
                agent.addProperty("invoiceBalance", Actions.money(Math.max(0, invoice - amount)));
            }
            String bankNo = Db.str(agent, "bankNo");
            JsonObject bill = new JsonObject();
            bill.addProperty("ordernum", orderNumber("W"));
            bill.addProperty("agentNumber", Db.str(agent, "agentNumber"));
            bill.addProperty("queryType", "2");
            bill.addProperty("orderType", profit ? "分润提现" : "激活奖励提现");
            bill.addProperty("amt", Actions.money(amount));
            bill.addProperty("fee", Actions.money(fee));
            bill.addProperty("cardTail", bankNo.substring(Math.max(0, bankNo.length() - 4)));
            bill.addProperty("status", "提现成功");
            bill.addProperty("createTime", now());
            db.table("bills").add(bill);
        }
        return Actions.ok();
    }

    /** The team leader's fund: development money (type 1) and promise money (type 2), and the card. */
    static JsonObject leaderCashShow(Db db, JsonObject req) {
        JsonObject leader = db.find("leaders", "leaderno", Actions.field(req, "leaderno"));
        JsonObject agent = db.find("agents", "agentNumber", Actions.field(req, "leaderno"));
        if (leader == null || agent == null) {
            return Actions.fail(1, "您还不是团队长");
        }
        String bankNo = Db.str(agent, "bankNo");
        JsonObject o = Actions.ok();
        o.addProperty("developmoney", Db.str(leader, "developmoney"));
        o.addProperty("promisemoney", Db.str(leader, "promisemoney"));
        o.add("description", leader.get("description").deepCopy());
        o.addProperty("cardtail", bankNo.length() < 4 ? "" : bankNo.substring(bankNo.length() - 4));
        o.addProperty("cardnum", Db.str(agent, "mercId"));
        return o;
    }

    static JsonObject leaderCash(Db db, JsonObject req) {
        JsonObject cash = req.has("cashprofit") ? req.getAsJsonObject("cashprofit") : new JsonObject();
        JsonObject agent = db.find("agents", "mercId", Actions.field(cash, "cardNo"));
        JsonObject leader = agent == null ? null : db.find("leaders", "leaderno", Db.str(agent, "agentNumber"));
        if (leader == null) {
            return Actions.fail(1, "您还不是团队长");
        }
        boolean develop = !"2".equals(Actions.field(cash, "type"));
        synchronized (db) {
            JsonObject refused = takeOff(leader, develop ? "developmoney" : "promisemoney", agent, Actions.field(cash, "amount"));
            if (refused != null) {
                return refused;
            }
            String bankNo = Db.str(agent, "bankNo");
            JsonObject bill = new JsonObject();
            bill.addProperty("ordernum", orderNumber("L"));
            bill.addProperty("leaderno", Db.str(leader, "leaderno"));
            bill.addProperty("kind", "bill");
            bill.addProperty("orderType", develop ? "激励金提现" : "奖励金提现");
            bill.addProperty("amt", Actions.money(Double.parseDouble(Actions.field(cash, "amount"))));
            bill.addProperty("cardTail", bankNo.substring(Math.max(0, bankNo.length() - 4)));
            bill.addProperty("status", "提现成功");
            bill.addProperty("createTime", now());
            db.table("leaderBills").add(bill);
        }
        return Actions.ok();
    }

    /** The leader fund's records in the period: what the team brought in (deList) and withdrawals (billList). */
    static JsonObject leaderCashList(Db db, JsonObject req) {
        String type = Actions.field(req, "profitNo");
        JsonArray de = new JsonArray();
        JsonArray bills = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : db.where("leaderBills", "leaderno", Actions.field(req, "agentNumber"))) {
            if (inTime(Db.str(b, "createTime"), req) && (type.isEmpty() || type.equals(Db.str(b, "orderType")))) {
                rows.add(b);
            }
        }
        for (JsonObject b : newest(rows)) {
            ("de".equals(Db.str(b, "kind")) ? de : bills).add(b.deepCopy());
        }
        JsonObject o = Actions.ok();
        o.add("deList", de);
        o.add("billList", bills);
        return o;
    }

    /** The director's dividends, newest first, paged; with its member count and dividend sums. */
    static JsonObject directorInfo(Db db, JsonObject req) {
        String director = Actions.field(req, "directorNumber");
        List<JsonObject> rows = newest(db.where("directorDividends", "directorNumber", director));
        String month = Actions.today().substring(0, 7);
        double thisMonth = 0;
        for (JsonObject d : rows) {
            if (month.equals(Db.str(d, "dividendMonth"))) {
                thisMonth += Db.num(d, "dividendMoney");
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : page(rows, req)) {
            JsonObject line = new JsonObject();
            line.addProperty("createTime", Db.str(d, "createTime"));
            line.addProperty("starLevel", Db.str(d, "starLevel"));
            line.addProperty("transamt", Db.str(d, "transamt"));
            line.addProperty("dividedMoney", Db.str(d, "dividendMoney"));
            list.add(line);
        }
        JsonObject o = Actions.ok();
        o.addProperty("totalQuantity", String.valueOf(db.where("directors", "directorNumber", director).size()));
        o.addProperty("totalTransamt", Actions.money(thisMonth));
        o.addProperty("totalDividend", Actions.money(sum(rows, "dividendMoney")));
        o.addProperty("allDividendMoney", Actions.money(sum(rows, "transamt")));
        o.addProperty("directorDer", "董事：团队内达到董事星级的合伙人，按其团队交易额每月分红。");
        o.add("CloudAgentDirectorInfoList", list);
        return o;
    }

    static JsonObject directorMembers(Db db, JsonObject req) {
        List<JsonObject> rows = newest(db.where("directors", "directorNumber", Actions.field(req, "directorNumber")));
        JsonArray list = new JsonArray();
        for (JsonObject d : page(rows, req)) {
            JsonObject line = new JsonObject();
            line.addProperty("directorName", Db.str(d, "directorName"));
            line.addProperty("directorNumber", Db.str(d, "memberNumber"));
            line.addProperty("starLevel", Db.str(d, "starLevel"));
            line.addProperty("createTime", Db.str(d, "createTime"));
            list.add(line);
        }
        JsonObject o = Actions.ok();
        o.addProperty("totalQuantity", String.valueOf(rows.size()));
        o.addProperty("totalStarLevel", String.valueOf((int) sum(rows, "starLevel")));
        o.add("cloudAgentDirectorInfoList", list);
        return o;
    }

    /** The director's dividends by month, each month with its lines by member. */
    static JsonObject directorDividends(Db db, JsonObject req) {
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        for (JsonObject d : newest(db.where("directorDividends", "directorNumber", Actions.field(req, "directorNumber")))) {
            byMonth.computeIfAbsent(Db.str(d, "dividendMonth"), k -> new ArrayList<>()).add(d);
        }
        JsonArray months = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byMonth.entrySet()) {
            JsonArray days = new JsonArray();
            for (JsonObject d : e.getValue()) {
                JsonObject line = new JsonObject();
                for (String f : new String[]{"directorNumber", "dividendMonth", "dividendMoney", "createTime", "directorName",
                        "starLevel", "totalQuantity"}) {
                    line.addProperty(f, Db.str(d, f));
                }
                line.addProperty("directorNumber", Db.str(d, "memberNumber"));
                days.add(line);
            }
            JsonObject m = new JsonObject();
            m.addProperty("dividendMonth", e.getKey());
            m.addProperty("dividendMoney", Actions.money(sum(e.getValue(), "dividendMoney")));
            m.addProperty("createTime", Db.str(e.getValue().get(0), "createTime"));
            m.addProperty("starLevel", Db.str(e.getValue().get(0), "starLevel"));
            m.addProperty("totalQuantity", String.valueOf((int) sum(e.getValue(), "totalQuantity")));
            m.add("dayList", days);
            months.add(m);
        }
        JsonObject o = Actions.ok();
        o.add("cloudAgentDirectorDividendList", months);
        return o;
    }
}
