/*
 * Part of the server stand-in (see StubServer): the actions of terminals, transfers, records, compliance, warnings, rewards, merchant binding, coupons.
 * A terminal (core.json "terminals") is activated when it has an activateTime, stocked otherwise; it is
 * bound to a merchant when "merchants" holds a row for its SN. posType "0" or "" stands for every type.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TerminalActions {
    static void register(StubServer s) {
        final Db db = s.db;
        s.on("pmsterminalbinding/myTerminal.action", req -> terminalList(db, req, true));
        s.on("pmsterminalbinding/terminalInactive.action", req -> terminalList(db, req, false));
        s.on("pmsterminalbinding/theTerminalDetails.action", req -> terminalDetails(db, req));
        s.on("pmsterminalbinding/selectPosTypeList.action", req -> posTypeList(db));
        s.on("commonAction/selectPmsDictionaryByType.action", req -> {
            JsonObject o = Actions.ok();
            // the packages of the POS type (type) and brand (postype) asked
            List<JsonObject> packages = db.where("packages", "type", Actions.field(req, "type"));
            packages.removeIf(p -> !Actions.field(req, "postype").equals(Db.str(p, "postype")));
            o.add("pmsDictionaryList", Db.array(packages));
            return o;
        });
        s.on("pmsterminalbinding/selectSNList.action", req -> snList(db, req));
        s.on("pmsterminalbinding/selectAllies.action", req -> allies(db, req));
        s.on("pmsterminalbinding/terminalSelfDistribute.action", req -> distribute(db, req, null));
        s.on("pmsterminalbinding/terminalDistribute.action", req -> distributeRange(db, req));
        s.on("pmsterminalbinding/distributionRecord.action", req -> distributionRecord(db, req));
        s.on("pmsterminalbinding/distributionRecordDetail.action", req -> distributionDetail(db, req));
        s.on("pmsterminalbinding/standardRecord.action", req -> standardRecord(db, req));
        s.on("pmsterminalbinding/standardRecordDetail.action", req -> standardDetail(db, req));
        s.on("pmsterminalbinding/selectEarlyWarningInfo.action", req -> warningInfo(db, req));
        s.on("partnerMerchantInfoAction/machineActivation.action", req -> teamMachines(db, req, true));
        s.on("partnerMerchantInfoAction/machineInactivation.action", req -> teamMachines(db, req, false));
        s.on("partnerMerchantInfoAction/machineToolsAward.action", req -> toolsAward(db, req));
        s.on("partnerAgentLoginAction/selectQueryParam.action", req -> {
            JsonObject o = Actions.ok();
            o.add("standardStatusList", values(db.where("queryParams", "kind", "standardStatus")));
            o.add("activeStatusList", values(db.where("queryParams", "kind", "activeStatus")));
            return o;
        });
        s.on("pmsterminalbinding/terminalbindingRate.action", req -> bindingRate(db, req));
        s.on("pmsterminalbinding/terminalbinding.action", req -> bind(db, req));
        s.on("pmsterminalbinding/bindingRecord.action", req -> bindingRecord(db, req));
        s.on("pmsMerchantBankAction/posUnbundling.action", req -> unbind(db, req));
        s.on("pmsOrderMainAction/ticketInfomation.action", req -> coupons(db, req));
        s.on("pmsOrderMainAction/ticketInfomationDetails.action", req -> couponDetail(db, req));
    }

    // ---- shared rules ----

    static boolean activated(JsonObject t) {
        return !Actions.field(t, "activateTime").isEmpty();
    }

    /** The merchant a terminal is bound to, or null. */
    static JsonObject merchant(Db db, JsonObject t) {
        return db.find("merchants", "sn", Db.str(t, "sn"));
    }

    static String merchantName(Db db, JsonObject t) {
        return Actions.field(merchant(db, t), "mercName");
    }

    static boolean ofType(JsonObject req, JsonObject row) {
        String type = Actions.field(req, "posType");
        return type.isEmpty() || "0".equals(type) || type.equals(Db.str(row, "posType"));
    }

    static String typeName(Db db, String posType) {
        JsonObject t = db.find("posTypes", "key", posType);
        return t == null ? "" : Db.str(t, "value");
    }

    /** Whether a time lies in the screen's choice: timeTag 1 today, 2 yesterday, 3 this month, 4 all, -1 range or month. */
    static boolean inTime(String time, JsonObject req) {
        if (time == null || time.isEmpty()) {
            return false;
        }
        LocalDate today = LocalDate.now();
        switch (Actions.field(req, "timeTag")) {
            case "1":
                return time.startsWith(today.toString());
            case "2":
                return time.startsWith(today.minusDays(1).toString());
            case "3":
                return time.startsWith(today.toString().substring(0, 7));
            case "-1":
                String month = Actions.field(req, "month");
                if (!month.isEmpty()) {
                    return time.startsWith(month);
                }
                String from = Actions.field(req, "timeStart");
                String to = Actions.field(req, "timeEnd");
                String day = time.substring(0, 10);
                return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
            default:
                return true;
        }
    }

    /** The rows of the page the request asks for (pageNum from 1, pageSize rows). */
    static <T> List<T> page(List<T> rows, JsonObject req) {
        int size = (int) Db.num(req, "pageSize");
        int from = ((int) Math.max(1, Db.num(req, "pageNum")) - 1) * size;
        return size <= 0 ? rows : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** The agent's own agent number followed by those of its whole team. */
    static List<String> scope(Db db, String agentNumber, boolean team) {
        List<String> scope = new ArrayList<>();
        scope.add(agentNumber);
        if (team) {
            for (JsonObject a : CoreActions.team(db, agentNumber)) {
                scope.add(Db.str(a, "agentNumber"));
            }
        }
        return scope;
    }

    static double tradeSum(Db db, String sn, String from, String to) {
        double sum = 0;
        for (JsonObject t : db.where("trades", "sn", sn)) {
            String day = Actions.field(t, "transTime");
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.substring(0, 10).compareTo(to) <= 0)) {
                sum += Db.num(t, "transAmt");
            }
        }
        return sum;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The day a number of days after a time ("" for no time). */
    static String daysAfter(String time, long days) {
        return time == null || time.length() < 10 ? "" : LocalDate.parse(time.substring(0, 10)).plusDays(days).toString();
    }

    static JsonArray values(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(Db.str(r, "value"));
        }
        return a;
    }

    static JsonObject pair(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value == null ? "" : value);
        return o;
    }

    // ---- my terminals ----

    static JsonObject terminalList(Db db, JsonObject req, boolean active) {
        String agent = Actions.field(req, "agentNumber");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : db.where("terminals", "agentNumber", agent)) {
            if (activated(t) == active && ofType(req, t)
                    && inTime(Db.str(t, active ? "activateTime" : "storeTime"), req)
                    && Actions.field(t, "sn").contains(Actions.field(req, "possn"))
                    && merchantName(db, t).contains(Actions.field(req, "usePerson"))) {
                found.add(t);
            }
        }
        JsonArray merc = new JsonArray();
        for (JsonObject t : page(found, req)) {
            JsonObject m = new JsonObject();
            m.addProperty("serialno", Db.str(t, "sn"));
            m.addProperty("posmold", typeName(db, Db.str(t, "posType")));
            m.addProperty("transamt", Actions.money(tradeSum(db, Db.str(t, "sn"), null, null)));
            m.addProperty("startbusinessdate", Actions.field(t, active ? "activateTime" : "storeTime"));
            m.addProperty("usepersion", merchantName(db, t));
            merc.add(m);
        }
        int own = 0;
        int team = 0;
        List<String> allies = scope(db, agent, true);
        for (JsonObject t : db.table("terminals")) {
            if (activated(t) && allies.contains(Db.str(t, "agentNumber"))) {
                if (agent.equals(Db.str(t, "agentNumber"))) {
                    own++;
                } else {
                    team++;
                }
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("activationAccount", String.valueOf(own));
        o.addProperty("allyActivationAccount", String.valueOf(team));
        o.addProperty("showTime", now());
        o.add("merc", merc);
        return o;
    }

    static JsonObject terminalDetails(Db db, JsonObject req) {
        JsonObject t = db.find("terminals", "sn", Actions.field(req, "possn"));
        if (t == null) {
            return Actions.fail(1, "终端不存在");
        }
        String sn = Db.str(t, "sn");
        JsonObject brand = db.find("brands", "code", Db.str(t, "brand"));
        JsonArray dtos = new JsonArray();
        dtos.add(pair("SN号", sn));
        dtos.add(pair("机具类型", typeName(db, Db.str(t, "posType"))));
        dtos.add(pair("机具品牌", brand == null ? "" : Db.str(brand, "name")));
        dtos.add(pair("入库时间", Db.str(t, "storeTime")));
        dtos.add(pair("激活时间", Db.str(t, "activateTime")));
        dtos.add(pair("交易额", Actions.money(tradeSum(db, sn, null, null))));
        JsonArray merc = new JsonArray();
        JsonObject m = merchant(db, t);
        if (m != null) {
            merc.add(pair("商户名称", Db.str(m, "mercName")));
            merc.add(pair("商户编号", Db.str(m, "mercId")));
            merc.add(pair("手机号", Db.str(m, "mobilephone")));
        }
        JsonObject o = Actions.ok();
        o.add("dtos", dtos);
        o.add("mercDto", merc);
        return o;
    }

    // ---- transfers ----

    static JsonObject posTypeList(Db db) {
        JsonArray types = new JsonArray();
        for (JsonObject t : db.table("posTypes")) {
            JsonObject c = new JsonObject();
            c.addProperty("code", Db.str(t, "key"));
            c.addProperty("name", Db.str(t, "value"));
            types.add(c);
        }
        JsonObject o = Actions.ok();
        o.add("posTypeList", types);
        o.add("poslist", Db.array(db.table("brands")));
        return o;
    }

    /** Whether the agent holds the terminal in stock: its own, not activated and bound to no merchant. */
    static boolean transferable(Db db, JsonObject t, String agent) {
        return t != null && agent.equals(Db.str(t, "agentNumber")) && !activated(t) && merchant(db, t) == null;
    }

    static JsonObject snList(Db db, JsonObject req) {
        String agent = Actions.field(req, "agentNumber");
        List<String> sns = new ArrayList<>();
        for (JsonObject t : db.table("terminals")) {
            if (transferable(db, t, agent) && ofType(req, t)
                    && (!req.has("sntype") || Actions.field(req, "sntype").equals(Db.str(t, "brand")))
                    && (!req.has("activeType") || Actions.field(req, "activeType").equals(Db.str(t, "pkg")))) {
                sns.add(Db.str(t, "sn"));
            }
        }
        JsonArray list = new JsonArray();
        for (String sn : page(sns, req)) {
            list.add(sn);
        }
        JsonObject o = Actions.ok();
        o.add("snList", list);
        o.add("description", Db.array(db.table("transferNotices")));
        return o;
    }

    static JsonObject allies(Db db, JsonObject req) {
        String query = Actions.field(req, "mercName");
        JsonArray list = new JsonArray();
        for (JsonObject a : db.where("agents", "refereeAgentNumber", Actions.field(req, "agentNumber"))) {
            if (Actions.field(a, "agentName").contains(query) || Actions.field(a, "telePhone").contains(query)) {
                JsonObject ally = new JsonObject();
                ally.addProperty("agentNumber", Db.str(a, "agentNumber"));
                ally.addProperty("accountName", Db.str(a, "agentName"));
                list.add(ally);
            }
        }
        JsonObject o = Actions.ok();
        o.add("list", list);
        return o;
    }

    /** Moves the chosen stocked terminals to an ally (into the package asked for) and records the transfer. */
    static JsonObject distribute(Db db, JsonObject req, Object chosen) {
        String agent = Actions.field(req, "agentNumber");
        JsonObject ally = db.find("agents", "agentNumber", Actions.field(req, "usePerson"));
        if (ally == null || !agent.equals(Db.str(ally, "refereeAgentNumber"))) {
            return Actions.fail(1, "请选择盟友");
        }
        List<String> sns = new ArrayList<>();
        if (chosen instanceof List) {
            for (Object sn : (List<?>) chosen) {
                sns.add(sn.toString());
            }
        } else if (req.get("snList") != null && req.get("snList").isJsonArray()) {
            for (JsonElement sn : req.getAsJsonArray("snList")) {
                sns.add(sn.getAsString());
            }
        }
        if (sns.isEmpty()) {
            return Actions.fail(1, "请选择转让的机器");
        }
        for (String sn : sns) {
            if (!transferable(db, db.find("terminals", "sn", sn), agent)) {
                return Actions.fail(1, "终端" + sn + "不是您的库存终端");
            }
        }
        Collections.sort(sns);
        JsonArray moved = new JsonArray();
        for (String sn : sns) {
            JsonObject t = db.find("terminals", "sn", sn);
            t.addProperty("agentNumber", Db.str(ally, "agentNumber"));
            if (!Actions.field(req, "distributePackageType").isEmpty()) {
                t.addProperty("pkg", Actions.field(req, "distributePackageType"));
            }
            moved.add(sn);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(db.table("distributions").size() + 1));
        record.addProperty("agentNumber", agent);
        record.addProperty("agentNumberReceive", Db.str(ally, "agentNumber"));
        record.addProperty("receiver", Db.str(ally, "agentName"));
        record.addProperty("posType", Db.str(db.find("terminals", "sn", sns.get(0)), "posType"));
        record.addProperty("timeOperation", now());
        record.add("sns", moved);
        db.table("distributions").add(record);
        JsonObject o = Actions.ok();
        o.addProperty("retMessage", "转让成功");
        return o;
    }

    /** Transfers the stocked terminals of a type from startSN to endSN (or the numberOperation first ones from startSN). */
    static JsonObject distributeRange(Db db, JsonObject req) {
        String agent = Actions.field(req, "agentNumber");
        String start = Actions.field(req, "startSN");
        String end = Actions.field(req, "endSN");
        int count = Actions.field(req, "numberOperation").isEmpty() ? Integer.MAX_VALUE : (int) Db.num(req, "numberOperation");
        List<String> sns = new ArrayList<>();
        for (JsonObject t : db.table("terminals")) {
            String sn = Db.str(t, "sn");
            if (transferable(db, t, agent) && ofType(req, t) && sn.compareTo(start) >= 0 && (end.isEmpty() || sn.compareTo(end) <= 0)) {
                sns.add(sn);
            }
        }
        Collections.sort(sns);
        return distribute(db, req, sns.subList(0, Math.min(count, sns.size())));
    }

    static List<String> sns(JsonObject record) {
        List<String> sns = new ArrayList<>();
        for (JsonElement sn : record.getAsJsonArray("sns")) {
            sns.add(sn.getAsString());
        }
        return sns;
    }

    static JsonObject distributionRecord(Db db, JsonObject req) {
        List<JsonObject> mine = new ArrayList<>(db.where("distributions", "agentNumber", Actions.field(req, "agentNumber")));
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject r : page(mine, req)) {
            List<String> sns = sns(r);
            JsonObject row = new JsonObject();
            for (String f : new String[]{"id", "timeOperation", "receiver", "agentNumberReceive"}) {
                row.addProperty(f, Db.str(r, f));
            }
            row.addProperty("numsTerminalOperation", String.valueOf(sns.size()));
            row.addProperty("startSN", sns.get(0));
            row.addProperty("endSN", sns.get(sns.size() - 1));
            row.addProperty("postype", typeName(db, Db.str(r, "posType")));
            list.add(row);
        }
        JsonObject o = Actions.ok();
        o.add("distributionRecordList", list);
        return o;
    }

    static JsonObject distributionDetail(Db db, JsonObject req) {
        JsonObject r = db.find("distributions", "id", Actions.field(req, "id"));
        if (r == null) {
            return Actions.fail(1, "记录不存在");
        }
        List<String> sns = sns(r);
        JsonObject o = Actions.ok();
        o.addProperty("terminalType", typeName(db, Db.str(r, "posType")));
        o.addProperty("factNum", String.valueOf(sns.size()));
        o.addProperty("operationnum", String.valueOf(sns.size()));
        o.addProperty("time", Db.str(r, "timeOperation"));
        o.addProperty("startSN", sns.get(0));
        o.addProperty("endSN", sns.get(sns.size() - 1));
        o.add("searchPosList", r.get("sns").deepCopy());
        return o;
    }

    // ---- compliance and warnings ----

    /** The phases of an activated terminal: from activation on, each standard of its type in turn, its trades and state. */
    static List<JsonObject> phases(Db db, JsonObject t) {
        List<JsonObject> phases = new ArrayList<>();
        LocalDate start = LocalDate.parse(Db.str(t, "activateTime").substring(0, 10));
        for (JsonObject s : db.where("standards", "posType", Db.str(t, "posType"))) {
            LocalDate end = start.plusDays((long) Db.num(s, "days"));
            double sum = tradeSum(db, Db.str(t, "sn"), start.toString(), end.toString());
            JsonObject p = new JsonObject();
            p.addProperty("standardlevel", Db.str(s, "slevel"));
            p.addProperty("standardAmount", Db.str(s, "standardAmount"));
            p.addProperty("amountSum", Actions.money(sum));
            p.addProperty("starttime", start.toString());
            p.addProperty("endtime", end.toString());
            p.addProperty("state", sum >= Db.num(s, "standardAmount") ? "已达标" : "未达标");
            phases.add(p);
            start = end;
        }
        return phases;
    }

    /** 已达标 when every phase is met, 未激活 for a stocked terminal, else 未达标. */
    static String standardStatus(Db db, JsonObject t) {
        if (!activated(t)) {
            return "未激活";
        }
        for (JsonObject p : phases(db, t)) {
            if (!"已达标".equals(Db.str(p, "state"))) {
                return "未达标";
            }
        }
        return "已达标";
    }

    static JsonObject standardRecord(Db db, JsonObject req) {
        boolean active = "1".equals(Actions.field(req, "status"));
        boolean wantMet = "1".equals(Actions.field(req, "activeType"));
        String month = Actions.field(req, "timeStart");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : db.where("terminals", "agentNumber", Actions.field(req, "agentNumber"))) {
            String since = Actions.field(t, active ? "activateTime" : "storeTime");
            if (activated(t) == active && ofType(req, t) && since.length() >= 7
                    && since.substring(0, 7).compareTo(month) <= 0
                    && Actions.field(t, "sn").contains(Actions.field(req, "possn"))
                    && "已达标".equals(standardStatus(db, t)) == wantMet) {
                found.add(t);
            }
        }
        JsonArray merc = new JsonArray();
        for (JsonObject t : page(found, req)) {
            JsonObject m = new JsonObject();
            m.addProperty("serialno", Db.str(t, "sn"));
            m.addProperty("settlementname", merchantName(db, t));
            m.addProperty("standardStatus", standardStatus(db, t));
            merc.add(m);
        }
        JsonObject o = Actions.ok();
        o.addProperty("accnum", String.valueOf(found.size()));
        o.add("merc", merc);
        return o;
    }

    static JsonObject standardDetail(Db db, JsonObject req) {
        JsonObject t = db.find("terminals", "sn", Actions.field(req, "possn"));
        if (t == null) {
            return Actions.fail(1, "终端不存在");
        }
        JsonArray top = new JsonArray();
        JsonArray merc = new JsonArray();
        if (activated(t)) {
            for (JsonObject p : phases(db, t)) {
                merc.add(p);
                JsonObject s = new JsonObject();
                s.addProperty("descriptionname", Db.str(p, "standardlevel"));
                s.addProperty("descriptionstr", "交易满" + Db.str(p, "standardAmount") + "元");
                s.addProperty("amountSumname", "已交易");
                s.addProperty("amountSum", Db.str(p, "amountSum"));
                s.addProperty("statename", "状态");
                s.addProperty("state", Db.str(p, "state"));
                s.addProperty("endtimename", "截止日期");
                s.addProperty("endtime", Db.str(p, "endtime"));
                s.addProperty("activedate", Db.str(t, "activateTime"));
                s.addProperty("slevel", Db.str(p, "standardlevel"));
                s.addProperty("standardAmount", Db.str(p, "standardAmount"));
                top.add(s);
            }
        }
        JsonObject o = Actions.ok();
        o.add("standardlist", top);
        o.add("merc", merc);
        return o;
    }

    /** Early warnings: posmold 1 stocked terminals (30 days from stocking to activate), else activated ones not yet up to standard. */
    static JsonObject warningInfo(Db db, JsonObject req) {
        boolean stocked = "1".equals(Actions.field(req, "posmold"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : db.where("terminals", "agentNumber", Actions.field(req, "agentNumber"))) {
            if (activated(t) != stocked && ofType(req, t) && Actions.field(t, "sn").contains(Actions.field(req, "serialno"))) {
                JsonObject w = new JsonObject();
                w.addProperty("serialno", Db.str(t, "sn"));
                w.addProperty("posType", typeName(db, Db.str(t, "posType")));
                w.addProperty("mercId", Actions.field(t, "mercId"));
                String end;
                if (stocked) {
                    end = daysAfter(Db.str(t, "storeTime"), 30);
                    w.addProperty("transamt", "0.00");
                    w.addProperty("activeStandard", "激活");
                } else {
                    JsonObject unmet = null;
                    for (JsonObject p : phases(db, t)) {
                        if (unmet == null && !"已达标".equals(Db.str(p, "state"))) {
                            unmet = p;
                        }
                    }
                    if (unmet == null) {
                        continue;
                    }
                    end = Db.str(unmet, "endtime");
                    w.addProperty("transamt", Db.str(unmet, "amountSum"));
                    w.addProperty("activeStandard", Db.str(unmet, "standardAmount"));
                }
                long left = end.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end));
                w.addProperty("cutOffTime", end);
                w.addProperty("cutOffTimeLeftHead", left >= 0 ? "剩余" : "已超期");
                w.addProperty("cutOffTimeLeft", Math.abs(left) + "天");
                found.add(w);
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("totalQuantity", String.valueOf(found.size()));
        o.add("generalModelList", Db.array(page(found, req)));
        return o;
    }

    // ---- rewards ----

    static String scopeText(JsonObject req) {
        LocalDate today = LocalDate.now();
        switch (Actions.field(req, "timeTag")) {
            case "1":
                return today.toString();
            case "2":
                return today.minusDays(1).toString();
            case "3":
                return today.toString().substring(0, 7);
            case "-1":
                String month = Actions.field(req, "month");
                return !month.isEmpty() ? month : Actions.field(req, "timeStart") + "至" + Actions.field(req, "timeEnd");
            default:
                return "累计";
        }
    }

    /** The activated (or stocked) terminals of a type held by the agent and its team, in the chosen time. */
    static JsonObject teamMachines(Db db, JsonObject req, boolean active) {
        List<String> scope = scope(db, Actions.field(req, "agentNumber"), true);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : db.table("terminals")) {
            if (activated(t) == active && scope.contains(Db.str(t, "agentNumber")) && ofType(req, t)
                    && inTime(Db.str(t, active ? "activateTime" : "storeTime"), req)
                    && Actions.field(t, "sn").contains(Actions.field(req, "querySN"))) {
                found.add(t);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : page(found, req)) {
            JsonObject holder = db.find("agents", "agentNumber", Db.str(t, "agentNumber"));
            JsonObject m = new JsonObject();
            m.addProperty("SN", Db.str(t, "sn"));
            m.addProperty("usePerson", Db.str(holder, "agentName"));
            if (active) {
                m.addProperty("merchantName", merchantName(db, t));
                m.addProperty("activeDate", Db.str(t, "activateTime"));
            } else {
                m.addProperty("warehousingTime", Db.str(t, "storeTime"));
                m.addProperty("awardDeadLine", daysAfter(Db.str(t, "storeTime"), 30));
            }
            list.add(m);
        }
        JsonObject o = Actions.ok();
        o.addProperty("activeNums", String.valueOf(found.size()));
        o.addProperty("currentScope", scopeText(req));
        o.add("MachineActiveDetailList", list);
        return o;
    }

    static JsonObject toolsAward(Db db, JsonObject req) {
        String agent = Actions.field(req, "agentNumber");
        List<String> team = scope(db, agent, true);
        int[] n = new int[4];
        for (JsonObject t : db.table("terminals")) {
            if (!ofType(req, t)) {
                continue;
            }
            String holder = Db.str(t, "agentNumber");
            int i = activated(t) ? 0 : 1;
            if (agent.equals(holder)) {
                n[i]++;
            }
            if (team.contains(holder)) {
                n[2 + i]++;
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("purchasingNumber", String.valueOf(n[0] + n[1]));
        o.addProperty("activePosNum", String.valueOf(n[0]));
        o.addProperty("notActivePosNum", String.valueOf(n[1]));
        o.addProperty("teamPurchasingNumber", String.valueOf(n[2] + n[3]));
        o.addProperty("teamActivePosNum", String.valueOf(n[2]));
        o.addProperty("teamNotActivePosNum", String.valueOf(n[3]));
        return o;
    }

    // ---- merchant binding ----

    /** A terminal the agent may bind: its own and not yet bound; null with the refusal in why[0] otherwise. */
    static JsonObject bindable(Db db, JsonObject req, String[] why) {
        JsonObject t = db.find("terminals", "sn", Actions.field(req, "possn"));
        if (t == null || !Actions.field(req, "agentNumber").equals(Db.str(t, "agentNumber"))) {
            why[0] = "终端不属于您，无法绑定";
            return null;
        }
        if (merchant(db, t) != null) {
            why[0] = "该终端已绑定商户";
            return null;
        }
        return t;
    }

    static JsonObject bindingRate(Db db, JsonObject req) {
        String[] why = new String[1];
        JsonObject t = bindable(db, req, why);
        if (t == null) {
            return Actions.fail(1, why[0]);
        }
        JsonArray rates = new JsonArray();
        JsonArray services = new JsonArray();
        for (JsonObject r : db.where("bindingRates", "posType", Db.str(t, "posType"))) {
            ("rate".equals(Db.str(r, "kind")) ? rates : services).add(r.deepCopy());
        }
        JsonObject o = Actions.ok();
        o.add("posList", rates);
        o.add("serviceList", services);
        return o;
    }

    /** Binds the terminal to a new merchant (a row of "merchants", with the rate and service fee chosen). */
    static JsonObject bind(Db db, JsonObject req) {
        String[] why = new String[1];
        JsonObject t = bindable(db, req, why);
        if (t == null) {
            return Actions.fail(1, why[0]);
        }
        String mercId = "M9" + String.format("%05d", 10 + db.table("merchants").size());
        JsonObject m = new JsonObject();
        m.addProperty("mercId", mercId);
        m.addProperty("mercName", Actions.field(req, "mercName"));
        m.addProperty("mobilephone", Actions.field(req, "mobile"));
        m.addProperty("agentNumber", Db.str(t, "agentNumber"));
        m.addProperty("sn", Db.str(t, "sn"));
        m.addProperty("posType", Db.str(t, "posType"));
        m.addProperty("activeDate", "");
        m.addProperty("address", "");
        m.addProperty("rate", Actions.field(req, "rate"));
        m.addProperty("service", Actions.field(req, "service"));
        m.addProperty("createTime", now());
        db.table("merchants").add(m);
        t.addProperty("mercId", mercId);
        return Actions.ok();
    }

    static JsonObject bindingRecord(Db db, JsonObject req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : db.where("merchants", "agentNumber", Actions.field(req, "agentNumber"))) {
            if (ofType(req, m) && inTime(Db.str(m, "createTime"), req)
                    && Actions.field(m, "sn").contains(Actions.field(req, "possn"))
                    && Actions.field(m, "mercName").contains(Actions.field(req, "mercName"))) {
                found.add(m);
            }
        }
        Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (JsonObject m : page(found, req)) {
            JsonObject row = new JsonObject();
            row.addProperty("mercName", Db.str(m, "mercName"));
            row.addProperty("mobile", Db.str(m, "mobilephone"));
            row.addProperty("possn", Db.str(m, "sn"));
            row.addProperty("posType", typeName(db, Db.str(m, "posType")));
            row.addProperty("createTime", Db.str(m, "createTime"));
            list.add(row);
        }
        JsonObject o = Actions.ok();
        o.addProperty("showTime", now());
        o.addProperty("bindingAccount", String.valueOf(found.size()));
        o.add("terminalBindings", list);
        return o;
    }

    static JsonObject unbind(Db db, JsonObject req) {
        for (JsonObject m : db.where("merchants", "sn", Actions.field(req, "sn"))) {
            if (Actions.field(req, "mobilePhone").equals(Db.str(m, "mobilephone"))) {
                db.table("merchants").remove(m);
                JsonObject t = db.find("terminals", "sn", Db.str(m, "sn"));
                if (t != null) {
                    t.addProperty("mercId", "");
                }
                return Actions.ok();
            }
        }
        return Actions.fail(1, "未找到该终端的绑定记录");
    }

    // ---- coupons ----

    /** The agent's coupons; the screens name the agent by its merchant number. */
    static List<JsonObject> couponsOf(Db db, JsonObject req) {
        JsonObject agent = db.find("agents", "mercId", Actions.field(req, "agentNumber"));
        return agent == null ? new ArrayList<>() : db.where("coupons", "agentNumber", Db.str(agent, "agentNumber"));
    }

    static JsonObject coupons(Db db, JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : couponsOf(db, req)) {
            if (Actions.field(req, "Status").equals(Db.str(c, "status")) && Actions.field(req, "postype").equals(Db.str(c, "postype"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "ticketBalance", "startTime", "endTime", "status"}) {
                    row.addProperty(f, Db.str(c, f));
                }
                list.add(row);
            }
        }
        JsonObject rule = db.table("couponRules").isEmpty() ? null : db.table("couponRules").get(0);
        JsonObject o = Actions.ok();
        o.addProperty("ticketExplain", Db.str(rule, "explain"));
        o.add("ticketinfoList", list);
        return o;
    }

    static JsonObject couponDetail(Db db, JsonObject req) {
        for (JsonObject c : couponsOf(db, req)) {
            boolean match = "2".equals(Actions.field(req, "postype")) ? Actions.field(req, "id").equals(Db.str(c, "id"))
                    : Actions.field(req, "startTime").equals(Db.str(c, "startTime")) && Actions.field(req, "endTime").equals(Db.str(c, "endTime"))
                    && Actions.field(req, "Status").equals(Db.str(c, "status")) && "1".equals(Db.str(c, "postype"));
            if (match) {
                JsonObject info = new JsonObject();
                info.addProperty("id", (int) Db.num(c, "id"));
                info.addProperty("ticketBalance", Db.str(c, "ticketBalance"));
                info.addProperty("Status", new String[]{"未使用", "已使用", "已过期"}[(int) Db.num(c, "status")]);
                for (String f : new String[]{"orderNo", "activeDate", "posSn"}) {
                    info.addProperty(f, Db.str(c, f));
                }
                JsonObject o = Actions.ok();
                o.addProperty("effectiveDate", Db.str(c, "startTime") + "至" + Db.str(c, "endTime"));
                o.add("ticketinfo", info);
                return o;
            }
        }
        return Actions.fail(1, "购机券不存在");
    }
}
