/*
 * Part of the server stand-in (see StubServer): the start, the login and what Home loads when it opens.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CoreActions {
    /** The newest version of the app that the server offers. */
    static final int LATEST_VERSION_CODE = 1;

    static void register(StubServer s) {
        final Db db = s.db;
        s.on("pmsAppVersionAction/checkVersion.action", req -> {
            JsonObject o = Actions.ok();
            o.addProperty("versionCode", LATEST_VERSION_CODE);
            o.addProperty("versionName", "1.0");
            o.addProperty("downloadUrl", "");
            return o;
        });
        s.on("pmsMerchantInfoAction/merchantLoginNew.action", req -> login(db, req));
        s.on("pmsAgentInfoAction/drawingsShow.action", req -> drawingsShow(db, req));
        s.on("pmsMerchantInfoAction/queryFirstPageTransData.action", req -> firstPageTransData(db, req));
        s.on("pmsterminalbinding/selectEarlyWarningTips.action", req -> warningTips(db, req));
        s.on("ViewKyMerchantinfoAction/merchantQuery.action", req -> merchantQuery(db, req));
    }

    /** The login: the agent's data, its ad (url, urlson) and, as telePhone, its service advisor's phone. */
    static JsonObject login(Db db, JsonObject req) {
        JsonObject agent = Actions.agentByLogin(db, Actions.field(req, "creationName"));
        if (agent == null || !Actions.field(req, "password").equals(Db.str(agent, "password"))) {
            return Actions.fail(1, "代理商编号或密码错误");
        }
        JsonObject o = Actions.ok();
        for (String f : new String[]{"agentNumber", "creationName", "agentName", "shortName", "mercId", "status",
                "mercSts", "backReason", "crpId", "bankNo", "agentType", "directorDividedSwitch", "url", "urlson"}) {
            String v = Db.str(agent, f);
            o.addProperty(f, v == null ? "" : v);
        }
        String service = Db.str(agent, "servicePhone");
        o.addProperty("telePhone", service == null ? "" : service);
        o.add("homePermissionAlly3", Db.array(db.table("functions")));
        o.add("agentRollNotices", Db.array(db.table("banners")));
        return o;
    }

    static JsonObject drawingsShow(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        double profit = Db.num(agent, "profitBalance");
        double activation = Db.num(agent, "activationBalance");
        JsonObject o = Actions.ok();
        o.addProperty("profitBalance", Actions.money(profit));
        o.addProperty("activationBalance", Actions.money(activation));
        o.addProperty("invoiceBalance", Actions.money(Db.num(agent, "invoiceBalance")));
        o.addProperty("amount", Actions.money(profit + activation));
        String bankNo = Db.str(agent, "bankNo");
        o.addProperty("bankTail", bankNo == null || bankNo.length() < 4 ? "" : bankNo.substring(bankNo.length() - 4));
        o.addProperty("clrMerc", Db.str(agent, "mercId"));
        o.add("tips", new JsonArray());
        return o;
    }

    /** The agents below an agent, at every level. */
    static List<JsonObject> team(Db db, String agentNumber) {
        List<JsonObject> team = new ArrayList<>();
        for (JsonObject a : db.where("agents", "refereeAgentNumber", agentNumber)) {
            team.add(a);
            team.addAll(team(db, Db.str(a, "agentNumber")));
        }
        return team;
    }

    /** Whether a time (yyyy-MM-dd HH:mm:ss) lies in the period: "" this month, "1" all months, "2" today, else a month. */
    static boolean inPeriod(String time, String period) {
        if (time == null || time.isEmpty()) {
            return false;
        }
        if ("1".equals(period)) {
            return true;
        }
        if ("2".equals(period)) {
            return time.startsWith(Actions.today());
        }
        return time.startsWith(period.isEmpty() ? Actions.today().substring(0, 7) : period);
    }

    static JsonObject firstPageTransData(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String number = Db.str(agent, "agentNumber");
        String type = Actions.field(req, "type");
        String period = Actions.field(req, "transMonth");
        List<JsonObject> team = team(db, number);
        List<String> scope = new ArrayList<>();
        if (!"2".equals(type)) {
            scope.add(number);
        }
        if (!"3".equals(type)) {
            for (JsonObject a : team) {
                scope.add(Db.str(a, "agentNumber"));
            }
        }
        double sum = 0;
        TreeSet<String> months = new TreeSet<>();
        for (JsonObject t : db.table("trades")) {
            String time = Db.str(t, "transTime");
            if (time != null && time.length() >= 7) {
                months.add(time.substring(0, 7));
            }
            if (scope.contains(Db.str(t, "agentNumber")) && inPeriod(time, period)) {
                sum += Db.num(t, "transAmt");
            }
        }
        int activations = 0;
        for (JsonObject t : db.table("terminals")) {
            if (scope.contains(Db.str(t, "agentNumber")) && inPeriod(Db.str(t, "activateTime"), period)) {
                activations++;
            }
        }
        int allies = 0;
        for (JsonObject a : team) {
            if (inPeriod(Db.str(a, "createTime"), period)) {
                allies++;
            }
        }
        JsonObject o = Actions.ok();
        o.addProperty("sumTransAmt", Actions.money(sum));
        o.addProperty("activationCount", String.valueOf(activations));
        o.addProperty("allyCount", String.valueOf(allies));
        o.addProperty("accountName", Db.str(agent, "agentName"));
        o.addProperty("agentType", Db.str(agent, "agentType"));
        JsonArray dates = new JsonArray();
        dates.add("所有月份");
        dates.add("今日");
        for (String m : months.descendingSet()) {
            dates.add(m);
        }
        o.add("dateList", dates);
        return o;
    }

    static JsonObject warningTips(Db db, JsonObject req) {
        JsonArray tips = new JsonArray();
        for (JsonObject w : db.where("warnings", "agentNumber", Actions.field(req, "agentNumber"))) {
            JsonObject tip = new JsonObject();
            tip.addProperty("value", Db.str(w, "type"));
            tip.addProperty("description", Db.str(w, "description"));
            tips.add(tip);
        }
        JsonObject o = Actions.ok();
        o.add("pmsDictionaryList", tips);
        return o;
    }

    static JsonObject merchantQuery(Db db, JsonObject req) {
        JsonObject agent = Actions.agentByLogin(db, Actions.field(req, "mobilePhone"));
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        JsonObject referee = db.find("agents", "agentNumber", Db.str(agent, "refereeAgentNumber"));
        JsonObject o = Actions.ok();
        o.addProperty("agentNumber", Db.str(agent, "agentNumber"));
        o.addProperty("leaderswitch", Db.str(agent, "leaderswitch"));
        o.addProperty("teamName", Db.str(agent, "teamName"));
        o.addProperty("agentCreateDate", Db.str(agent, "createTime").substring(0, 10));
        o.addProperty("refereeAgentName", referee == null ? "" : Db.str(referee, "agentName"));
        o.addProperty("refereeAgentPhone", referee == null ? "" : Db.str(referee, "telePhone"));
        return o;
    }
}
