/*
 * Part of the server stand-in (see StubServer): the actions of merchants, team, performance, promotion.
 * Figures are computed from the merchants, trades, terminals and agents tables; an agent's scope is the agent
 * with its team at every level (as Home counts it). Records (seed/merchant.json): merchants, posMenus of the
 * merchant (4) and ranking (5) screens, unionPayPromotions and creditApplications (times may hold {m-N}, the
 * month N months ago, resolved by Db at load); it reads posTypes (seed/terminal.json) and the leader fund (leaders, leaderBills).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class MerchantActions {
    static void register(StubServer s) {
        final Db db = s.db;
        s.on("PmsMyMercTeamAndEarningsV3Action/myMerchantVBCLM.action", req -> myMerchants(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/merchantInfoDetailVBCLM.action", req -> merchantInfo(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/transInfoDetailVBCLM.action", req -> merchantTrades(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/serarchMerchantTransDetailsV3.action", req -> merchantTransDetails(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/myPerformanceVBCLM.action", req -> myPerformance(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/agentPerformanceVBCLM.action", req -> ranking(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/agentPerformanceV3.action", req -> teamTrades(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/serarchMyTeamHomePageInfo.action", req -> teamHome(db, req));
        s.on("PmsMyMercTeamAndEarningsV3Action/teamDetailsV3.action", req -> teamDetails(db, req));
        s.on("cloudAgentLeaderInfoAction/leaderInfo.action", req -> leaderInfo(db, req));
        s.on("newUnionPayAction/selectUnionPay.action", req -> unionPay(db, req));
        s.on("pmsCreditApplicationAction/selectCount.action", req -> creditCount(db, req));
        s.on("pmsCreditApplicationAction/selectList.action", req -> creditList(db, req));
    }

    /** A span of days (yyyy-MM-dd, inclusive; null: open) and the words that show it. */
    static class Period {
        final String from, to, label;

        Period(String from, String to, String label) {
            this.from = from;
            this.to = to;
            this.label = label;
        }

        boolean has(String time) {
            if (time == null || time.length() < 10) {
                return false;
            }
            String d = time.substring(0, 10);
            return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0);
        }
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The month (yyyy-MM) offset months from this one. */
    static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** A month as the screens send it ("2026-3", "2026/03") in yyyy-MM. */
    static String normMonth(String m) {
        String[] p = m.split("[-/]");
        return p.length < 2 ? m : p[0] + "-" + (p[1].length() == 1 ? "0" : "") + p[1];
    }

    static Period ofMonth(String m) {
        m = normMonth(m);
        return new Period(m + "-01", m + "-31", m);
    }

    /** code 0 today, 1 yesterday, 2 this month, 3 all; otherwise the month given, else the days from..to. */
    static Period period(int code, String month, String start, String end) {
        switch (code) {
            case 0:
                return new Period(day(0), day(0), day(0));
            case 1:
                return new Period(day(-1), day(-1), day(-1));
            case 2:
                return ofMonth(month(0));
            case 3:
                return new Period(null, null, "累计");
            default:
                if (!month.isEmpty()) {
                    return ofMonth(month);
                }
                return new Period(start.isEmpty() ? null : start, end.isEmpty() ? null : end, start + "至" + end);
        }
    }

    /** The period of the team screens: dateType 1 today, 2 yesterday, 3 this month, 4 all, -1 the month sent, else the days. */
    static Period teamPeriod(JsonObject req) {
        int type = Integer.parseInt(Actions.field(req, "dateType").isEmpty() ? "4" : Actions.field(req, "dateType"));
        return period(type - 1, Actions.field(req, "month"), Actions.field(req, "startDate"), Actions.field(req, "endDate"));
    }

    static boolean anyPos(String posType) {
        return posType.isEmpty() || "0".equals(posType);
    }

    static String posName(Db db, String key) {
        JsonObject p = db.find("posTypes", "key", key);
        return p == null ? "" : Db.str(p, "value");
    }

    /** The rows of one page (pageNum from 1, pageSize as sent, 10 when absent). */
    static <T> List<T> page(List<T> rows, JsonObject req) {
        int num = Actions.field(req, "pageNum").isEmpty() ? 1 : Integer.parseInt(Actions.field(req, "pageNum"));
        int size = Actions.field(req, "pageSize").isEmpty() ? 10 : Integer.parseInt(Actions.field(req, "pageSize"));
        int from = Math.min((num - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    static String masked(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static boolean matches(String text, JsonObject row, String... fields) {
        for (String f : fields) {
            if (Actions.field(row, f).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Sum and count of the trades that pass: agents (null: any), merchant (null: any), POS type, period. */
    static double[] trades(Db db, List<String> agents, String mercId, String posType, Period p) {
        double[] r = new double[2];
        for (JsonObject t : db.table("trades")) {
            if ((agents == null || agents.contains(Db.str(t, "agentNumber")))
                    && (mercId == null || mercId.equals(Db.str(t, "mercId")))
                    && (anyPos(posType) || posType.equals(Db.str(t, "posType"))) && p.has(Db.str(t, "transTime"))) {
                r[0] += Db.num(t, "transAmt");
                r[1]++;
            }
        }
        return r;
    }

    static int activations(Db db, List<String> agents, String posType, Period p) {
        int n = 0;
        for (JsonObject t : db.table("terminals")) {
            if (agents.contains(Db.str(t, "agentNumber")) && (anyPos(posType) || posType.equals(Db.str(t, "posType")))
                    && p.has(Db.str(t, "activateTime"))) {
                n++;
            }
        }
        return n;
    }

    /** The agent and its team at every level. */
    static List<String> scope(Db db, String agentNumber) {
        List<String> s = new ArrayList<>();
        s.add(agentNumber);
        for (JsonObject a : CoreActions.team(db, agentNumber)) {
            s.add(Db.str(a, "agentNumber"));
        }
        return s;
    }

    static List<String> one(String agentNumber) {
        List<String> s = new ArrayList<>();
        s.add(agentNumber);
        return s;
    }

    static int newPartners(Db db, String agentNumber, Period p) {
        int n = 0;
        for (JsonObject a : db.where("agents", "refereeAgentNumber", agentNumber)) {
            if (p.has(Db.str(a, "createTime"))) {
                n++;
            }
        }
        return n;
    }

    // ---- my merchants ----

    static JsonObject myMerchants(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String dateType = Actions.field(req, "dateType");
        int code = "1".equals(dateType) || "2".equals(dateType) ? -1 : Integer.parseInt(Actions.field(req, "dateCode"));
        Period p = period(code, "1".equals(dateType) ? Actions.field(req, "transMonth") : "",
                Actions.field(req, "startDate"), Actions.field(req, "endDate"));
        String posType = Actions.field(req, "posType");
        String withTrades = Actions.field(req, "transAmt");
        List<JsonObject> rows = new ArrayList<>();
        double sum = 0;
        for (JsonObject m : db.where("merchants", "agentNumber", Db.str(agent, "agentNumber"))) {
            double[] t = trades(db, null, Db.str(m, "mercId"), "", p);
            if ((!anyPos(posType) && !posType.equals(Db.str(m, "posType")))
                    || !Actions.field(m, "mercName").contains(Actions.field(req, "mercName"))
                    || !Actions.field(m, "sn").contains(Actions.field(req, "sn"))
                    || ("1".equals(withTrades) && t[1] == 0) || ("0".equals(withTrades) && t[1] > 0)) {
                continue;
            }
            JsonObject r = new JsonObject();
            for (String f : new String[]{"mercId", "mercName", "sn", "activeDate"}) {
                r.addProperty(f, Actions.field(m, f));
            }
            r.addProperty("posTypeName", posName(db, Db.str(m, "posType")));
            r.addProperty("transAmt", Actions.money(t[0]));
            r.addProperty("totalCount", (int) t[1]);
            r.addProperty("totalTransAmt", Actions.money(trades(db, null, Db.str(m, "mercId"), "", period(3, "", "", ""))[0]));
            r.addProperty("activeStatus", Actions.field(m, "activeDate").isEmpty() ? "0" : "1");
            rows.add(r);
            sum += t[0];
        }
        JsonObject info = new JsonObject();
        info.addProperty("mercName", "商户数(户)");
        info.addProperty("mercAmt", String.valueOf(rows.size()));
        info.addProperty("range", p.label);
        info.addProperty("transName", "交易额(元)");
        info.addProperty("transAmt", Actions.money(sum));
        JsonObject o = Actions.ok();
        o.add("agentInfo", info);
        o.add("mercInfoList", Db.array(page(rows, req)));
        return o;
    }

    static JsonObject merchantInfo(Db db, JsonObject req) {
        JsonObject m = db.find("merchants", "mercId", Actions.field(req, "mercId"));
        if (m == null) {
            return Actions.fail(1, "商户不存在");
        }
        String[][] shown = {{"商户名称", "mercName"}, {"商户编号", "mercId"}, {"手机号", "mobilephone"}, {"终端SN", "sn"},
                {"激活时间", "activeDate"}, {"商户地址", "address"}};
        JsonArray list = new JsonArray();
        for (String[] f : shown) {
            JsonObject kv = new JsonObject();
            kv.addProperty("key", f[0]);
            kv.addProperty("value", Actions.field(m, f[1]));
            list.add(kv);
        }
        JsonObject kv = new JsonObject();
        kv.addProperty("key", "机具类型");
        kv.addProperty("value", posName(db, Db.str(m, "posType")));
        list.add(kv);
        JsonObject o = Actions.ok();
        o.add("mercInfoList", list);
        return o;
    }

    /** A merchant's trades by month, newest first, each month with its trades. */
    static JsonObject merchantTrades(Db db, JsonObject req) {
        TreeMap<String, JsonObject> months = new TreeMap<>(Comparator.reverseOrder());
        double total = 0;
        for (JsonObject t : db.where("trades", "mercId", Actions.field(req, "mercId"))) {
            String time = Db.str(t, "transTime");
            JsonObject m = months.get(time.substring(0, 7));
            if (m == null) {
                m = new JsonObject();
                m.addProperty("name", "月交易额");
                m.addProperty("transTime", time.substring(0, 7));
                m.addProperty("amount", "0");
                m.add("day", new JsonArray());
                months.put(time.substring(0, 7), m);
            }
            m.addProperty("amount", Actions.money(Db.num(m, "amount") + Db.num(t, "transAmt")));
            JsonObject d = new JsonObject();
            d.addProperty("name", "消费");
            d.addProperty("amount", Actions.money(Db.num(t, "transAmt")));
            d.addProperty("transTime", time);
            m.getAsJsonArray("day").add(d);
            total += Db.num(t, "transAmt");
        }
        JsonObject o = Actions.ok();
        o.addProperty("toltalAmountName", "累计交易额(元)");
        o.addProperty("toltalAmount", Actions.money(total));
        JsonArray list = new JsonArray();
        for (JsonObject m : months.values()) {
            list.add(m);
        }
        o.add("transDetail", list);
        return o;
    }

    /** The agent's merchants that traded in the period, with their sums. */
    static JsonObject merchantTransDetails(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        Period p = teamPeriod(req);
        String posType = Actions.field(req, "posType");
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject m : db.where("merchants", "agentNumber", Db.str(agent, "agentNumber"))) {
            double[] t = trades(db, null, Db.str(m, "mercId"), posType, p);
            if (t[1] > 0 && matches(Actions.field(req, "mercOrMobile"), m, "mercName", "mobilephone")) {
                JsonObject r = new JsonObject();
                r.addProperty("mercName", Db.str(m, "mercName"));
                r.addProperty("mobilephone", Db.str(m, "mobilephone"));
                r.addProperty("transSum", Actions.money(t[0]));
                rows.add(r);
                total += t[0];
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("dateRange", p.label);
        o.addProperty("totalTransSum", Actions.money(total));
        o.add("showTitle", titles("商户名称", "手机号", "交易额(元)"));
        o.add("myMercDetailsList", Db.array(page(rows, req)));
        return o;
    }

    static JsonArray titles(String... names) {
        JsonArray a = new JsonArray();
        for (String n : names) {
            a.add(n);
        }
        return a;
    }

    // ---- performance and team ----

    static JsonObject myPerformance(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        JsonObject member = db.find("agents", "agentNumber", Actions.field(req, "subAgentNumber"));
        if (member == null) {
            member = agent;
        }
        String number = Db.str(member, "agentNumber");
        Period p = teamPeriod(req);
        String channel = Actions.field(req, "channelType");
        List<String> scope = scope(db, number);
        int newPartners = newPartners(db, number, p);
        JsonObject perf = new JsonObject();
        perf.addProperty("agentName", Db.str(member, "agentName"));
        perf.addProperty("agentNumber", number);
        perf.addProperty("transSum", Actions.money(trades(db, scope, null, channel, p)[0]));
        perf.addProperty("activeCount", String.valueOf(activations(db, scope, channel, p)));
        perf.addProperty("registerDate", Actions.field(member, "createTime").split(" ")[0]);
        perf.addProperty("totalPartner", String.valueOf(scope.size() - 1));
        perf.addProperty("newPartner", String.valueOf(newPartners));
        perf.addProperty("mobilephone", masked(Db.str(member, "telePhone")));
        perf.addProperty("fullPhoneNo", Db.str(member, "telePhone"));
        JsonArray details = new JsonArray();
        for (JsonObject pos : db.table("posTypes")) {
            String key = Db.str(pos, "key");
            if (key != null && (anyPos(channel) || channel.equals(key))) {
                JsonObject d = new JsonObject();
                d.addProperty("posType", Db.str(pos, "value"));
                d.addProperty("agentName", Db.str(member, "agentName"));
                d.addProperty("agentNumber", number);
                d.addProperty("transSum", Actions.money(trades(db, scope, null, key, p)[0]));
                d.addProperty("activeCount", String.valueOf(activations(db, scope, key, p)));
                d.addProperty("newPartner", String.valueOf(newPartners));
                details.add(d);
            }
        }
        List<JsonObject> members = new ArrayList<>();
        List<JsonObject> candidates = CoreActions.team(db, Db.str(agent, "agentNumber"));
        candidates.add(0, agent);
        for (JsonObject a : candidates) {
            if (matches(Actions.field(req, "nameOrMobile"), a, "agentName", "telePhone")) {
                JsonObject m = new JsonObject();
                m.addProperty("agentName", Db.str(a, "agentName"));
                m.addProperty("agentNumber", Db.str(a, "agentNumber"));
                m.addProperty("transSum", Actions.money(trades(db, scope(db, Db.str(a, "agentNumber")), null, channel, p)[0]));
                members.add(m);
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("dateRange", p.label);
        o.add("memberPerformance", perf);
        o.add("myTeamDetailsList", details);
        o.add("myPerformanceMember", Db.array(page(members, req)));
        return o;
    }

    /** The agent's partners (every level) with their own figures in the period, best first; [total sum, total activations]. */
    static List<JsonObject> partners(Db db, JsonObject req, String posType, Period p, double[] totals) {
        JsonObject agent = Actions.agent(db, req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : CoreActions.team(db, agent == null ? "" : Db.str(agent, "agentNumber"))) {
            String number = Db.str(a, "agentNumber");
            double sum = trades(db, one(number), null, posType, p)[0];
            int active = activations(db, one(number), posType, p);
            totals[0] += sum;
            totals[1] += active;
            if (!matches(Actions.field(req, "nameOrMobile"), a, "agentName", "telePhone")) {
                continue;
            }
            int standard = 0;
            for (JsonObject t : db.where("terminals", "agentNumber", number)) {
                if ((anyPos(posType) || posType.equals(Db.str(t, "posType"))) && !Actions.field(t, "activateTime").isEmpty()
                        && trades(db, null, Db.str(t, "mercId"), posType, p)[1] > 0) {
                    standard++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("agentName", Db.str(a, "agentName"));
            r.addProperty("transSum", Actions.money(sum));
            r.addProperty("activeCount", String.valueOf(active));
            r.addProperty("standardCount", String.valueOf(standard));
            r.addProperty("newPartner", String.valueOf(newPartners(db, number, p)));
            rows.add(r);
        }
        rows.sort((x, y) -> Double.compare(Db.num(y, "transSum"), Db.num(x, "transSum")));
        return rows;
    }

    /** The partner ranking (ChartActivity): rows of rank, name, sum, activations. */
    static JsonObject ranking(Db db, JsonObject req) {
        Period p = teamPeriod(req);
        double[] totals = new double[2];
        List<JsonObject> rows = partners(db, req, Actions.field(req, "posType"), p, totals);
        List<JsonArray> table = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            table.add(titles(String.valueOf(i + 1), Db.str(r, "agentName"), Db.str(r, "transSum"), Db.str(r, "activeCount")));
        }
        JsonArray shown = new JsonArray();
        for (JsonArray r : page(table, req)) {
            shown.add(r);
        }
        JsonObject o = Actions.ok();
        o.addProperty("dateRange", p.label);
        o.addProperty("totalTransSum", Actions.money(totals[0]));
        o.addProperty("totalActiveCount", String.valueOf((int) totals[1]));
        o.add("showTitle", titles("排名", "盟友", "交易额(元)", "激活(台)"));
        o.add("myTeamDetailsArrayList", shown);
        return o;
    }

    /** The team's trades by partner (TradeDetailActivity, one POS type). */
    static JsonObject teamTrades(Db db, JsonObject req) {
        Period p = teamPeriod(req);
        double[] totals = new double[2];
        List<JsonObject> rows = partners(db, req, Actions.field(req, "posType"), p, totals);
        JsonObject o = Actions.ok();
        o.addProperty("dateRange", p.label);
        o.addProperty("totalTransSum", Actions.money(totals[0]));
        o.add("showTitle", titles("盟友", "交易额(元)", "激活(台)", "有交易(台)"));
        o.add("myTeamDetailsList", Db.array(page(rows, req)));
        return o;
    }

    static JsonObject teamHome(Db db, JsonObject req) {
        String number = Actions.field(req, "agent_no");
        JsonObject agent = db.find("agents", "agentNumber", number);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        List<String> scope = scope(db, number);
        int direct = db.where("agents", "refereeAgentNumber", number).size();
        Period all = period(3, "", "", "");
        JsonObject referee = db.find("agents", "agentNumber", Db.str(agent, "refereeAgentNumber"));
        JsonObject o = Actions.ok();
        o.addProperty("teamSummary", String.valueOf(scope.size() - 1));
        o.addProperty("directPartner", String.valueOf(direct));
        o.addProperty("pushPartner", String.valueOf(scope.size() - 1 - direct));
        o.addProperty("mteamperformance", String.valueOf(activations(db, scope, "1", all)));
        o.addProperty("bteamperformance", String.valueOf(activations(db, scope, "2", all)));
        o.addProperty("eteamperformance", String.valueOf(activations(db, scope, "3", all)));
        o.addProperty("name", referee == null ? "" : Db.str(referee, "agentName"));
        o.addProperty("phone", referee == null ? "" : Db.str(referee, "telePhone"));
        return o;
    }

    /** The team's members, real-named (showType 1) or not (0), registered within the days given. */
    static JsonObject teamDetails(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String start = Actions.field(req, "startDate");
        String end = Actions.field(req, "endDate");
        Period p = new Period(start.isEmpty() ? null : start, end.isEmpty() ? null : end, "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : CoreActions.team(db, Db.str(agent, "agentNumber"))) {
            boolean real = "1".equals(Db.str(a, "status"));
            if (real == "1".equals(Actions.field(req, "showType")) && p.has(Db.str(a, "createTime"))
                    && matches(Actions.field(req, "nameOrMobile"), a, "agentName", "telePhone")) {
                JsonObject r = new JsonObject();
                r.addProperty("agentName", Db.str(a, "agentName"));
                r.addProperty("registerDate", Actions.field(a, "createTime").split(" ")[0]);
                r.addProperty("mobilephone", masked(Db.str(a, "telePhone")));
                r.addProperty("fullPhoneNo", Db.str(a, "telePhone"));
                r.addProperty("agentScale", Db.str(agent, "agentNumber").equals(Db.str(a, "refereeAgentNumber")) ? "直推" : "间推");
                rows.add(r);
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("realNameCount", String.valueOf(rows.size()));
        o.add("showTitle", titles("姓名", "手机号", "注册时间"));
        o.add("myTeamDetailsList", Db.array(page(rows, req)));
        return o;
    }

    /**
     * The team leader's earnings from the leader fund (leaders, leaderBills): what is left (development and
     * promise money), what was drawn (the withdrawal bills), their total, the development fund, and the months
     * the records span.
     */
    static JsonObject leaderInfo(Db db, JsonObject req) {
        JsonObject leader = db.find("leaders", "leaderno", Actions.field(req, "leaderno"));
        if (leader == null) {
            return Actions.fail(1, "您还不是团队长");
        }
        double left = Db.num(leader, "developmoney") + Db.num(leader, "promisemoney");
        double drawn = 0;
        TreeMap<String, String> months = new TreeMap<>();
        for (JsonObject b : db.where("leaderBills", "leaderno", Db.str(leader, "leaderno"))) {
            drawn += "bill".equals(Db.str(b, "kind")) ? Db.num(b, "amt") : 0;
            months.put(Actions.field(b, "createTime").substring(0, 7), "");
        }
        JsonObject o = Actions.ok();
        o.addProperty("totalmoney", Actions.money(left + drawn));
        o.addProperty("drawmoney", Actions.money(drawn));
        o.addProperty("nomoney", Actions.money(left));
        o.addProperty("depmoney", Actions.money(Db.num(leader, "developmoney")));
        o.addProperty("perioddate", months.isEmpty() ? "" : months.firstKey() + "至" + months.lastKey());
        return o;
    }

    // ---- promotion ----

    /** The union-pay promotions of a month ("yyyy/M"): the agent's own, and its direct partners' with their teams'. */
    static JsonObject unionPay(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        Period p = ofMonth(Actions.field(req, "Date"));
        String number = Db.str(agent, "agentNumber");
        JsonArray own = new JsonArray();
        for (JsonObject u : db.where("unionPayPromotions", "agentNumber", number)) {
            if (p.has(Db.str(u, "creationDate"))) {
                JsonObject r = new JsonObject();
                r.addProperty("mobilePhone", masked(Db.str(u, "mobilePhone")));
                r.addProperty("creationDate", Db.str(u, "creationDate"));
                own.add(r);
            }
        }
        JsonArray team = new JsonArray();
        int direct = 0, indirect = 0;
        for (JsonObject a : db.where("agents", "refereeAgentNumber", number)) {
            List<String> below = scope(db, Db.str(a, "agentNumber"));
            int d = promotions(db, below.subList(0, 1), p);
            int i = promotions(db, below.subList(1, below.size()), p);
            JsonObject r = new JsonObject();
            r.addProperty("agentName", Db.str(a, "agentName"));
            r.addProperty("directRecommendationCount", String.valueOf(d));
            r.addProperty("indirectRecommendation", String.valueOf(i));
            team.add(r);
            direct += d;
            indirect += i;
        }
        JsonObject o = Actions.ok();
        o.addProperty("thisMonthPersonPromotions", String.valueOf(own.size()));
        o.add("personalPromotion", own);
        o.add("teamPromotion", team);
        o.addProperty("directRecommendationCount", String.valueOf(direct));
        o.addProperty("indirectRecommendation", String.valueOf(indirect));
        o.addProperty("sumTeamPromotionCounts", String.valueOf(direct + indirect));
        return o;
    }

    static int promotions(Db db, List<String> agents, Period p) {
        int n = 0;
        for (JsonObject u : db.table("unionPayPromotions")) {
            if (agents.contains(Db.str(u, "agentNumber")) && p.has(Db.str(u, "creationDate"))) {
                n++;
            }
        }
        return n;
    }

    /** The credit-card applications: type 1 last month, 2 the recent three months (this one and the two before). */
    static JsonObject creditCount(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        Period p = "2".equals(Actions.field(req, "type")) ? new Period(month(-2) + "-01", month(0) + "-31", "")
                : ofMonth(month(-1));
        String number = Db.str(agent, "agentNumber");
        String name = Actions.field(req, "applicationName");
        List<String> all = scope(db, number);
        List<String> team = all.subList(1, all.size());
        int created = 0, createdTeam = 0, issued = 0, issuedTeam = 0;
        JsonArray createList = new JsonArray(), uploadList = new JsonArray();
        for (JsonObject c : db.table("creditApplications")) {
            boolean mine = number.equals(Db.str(c, "agentNumber"));
            boolean ofTeam = team.contains(Db.str(c, "agentNumber"));
            if (p.has(Db.str(c, "createDate"))) {
                created += mine ? 1 : 0;
                createdTeam += ofTeam ? 1 : 0;
                if (mine && Actions.field(c, "applicationName").contains(name)) {
                    createList.add(c.deepCopy());
                }
            }
            if (p.has(Db.str(c, "cardDate"))) {
                issued += mine ? 1 : 0;
                issuedTeam += ofTeam ? 1 : 0;
                if (mine && Actions.field(c, "applicationName").contains(name)) {
                    uploadList.add(c.deepCopy());
                }
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("createCount", created);
        o.addProperty("createCounthhr", createdTeam);
        o.addProperty("uploadCount", issued);
        o.addProperty("uploadCounthhr", issuedTeam);
        o.add("createList", createList);
        o.add("uploadList", uploadList);
        return o;
    }

    /** The agent's customers: type 1 those whose card is activated (dated by it), 2 those still applying. */
    static JsonObject creditList(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        boolean activated = "1".equals(Actions.field(req, "type"));
        String month = Actions.field(req, "createDate");
        JsonArray list = new JsonArray();
        for (JsonObject c : db.where("creditApplications", "agentNumber", Db.str(agent, "agentNumber"))) {
            String time = activated ? Actions.field(c, "cardDate") : Actions.field(c, "createDate");
            if (activated == !Actions.field(c, "cardDate").isEmpty() && (month.isEmpty() || ofMonth(month).has(time))
                    && Actions.field(c, "mobile").contains(Actions.field(req, "mobile"))
                    && Actions.field(c, "applicationName").contains(Actions.field(req, "applicationName"))) {
                JsonObject r = new JsonObject();
                r.addProperty("applicationName", Db.str(c, "applicationName"));
                r.addProperty("mobile", Db.str(c, "mobile"));
                r.addProperty("createTime", time);
                list.add(r);
            }
        }
        JsonObject o = Actions.ok();
        o.add("cedList", list);
        return o;
    }
}
