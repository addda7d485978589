/*
 * Part of the server stand-in (see StubServer): the actions of messages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MessageActions {
    static void register(StubServer s) {
        final Db db = s.db;
        s.on("pmsMerchantInfoAction/firstPageMessageInfo.action", req -> messages(db, req));
    }

    /** Whether a message is addressed to the agent (an empty agentNumber addresses everyone). */
    static boolean addressedTo(JsonObject message, String agentNumber) {
        String to = Db.str(message, "agentNumber");
        return to == null || to.isEmpty() || to.equals(agentNumber);
    }

    /** Read states are per agent: readBy lists the agents that read the message (",H1001,H1002,"). */
    static boolean readBy(JsonObject message, String agentNumber) {
        return Actions.field(message, "readBy").contains("," + agentNumber + ",");
    }

    /**
     * queryType "0": one page (pageNum, pageSize) of the agent's messages of noticeType, newest first;
     * "1": marks the message id read for the agent; "3": the agent's unread count over all types.
     */
    static JsonObject messages(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String number = Db.str(agent, "agentNumber");
        String queryType = Actions.field(req, "queryType");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : db.table("messages")) {
            if (addressedTo(m, number)) {
                mine.add(m);
            }
        }
        JsonObject o = Actions.ok();
        if ("1".equals(queryType)) {
            for (JsonObject m : mine) {
                if (Actions.field(req, "id").equals(Db.str(m, "id"))) {
                    if (!readBy(m, number)) {
                        String by = Actions.field(m, "readBy");
                        m.addProperty("readBy", (by.isEmpty() ? "," : by) + number + ",");
                    }
                    return o;
                }
            }
            return Actions.fail(1, "消息不存在");
        }
        if ("3".equals(queryType)) {
            int unread = 0;
            for (JsonObject m : mine) {
                if (!readBy(m, number)) {
                    unread++;
                }
            }
            o.addProperty("notReadAmountFirstpage", String.valueOf(unread));
            return o;
        }
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject m : mine) {
            if (Actions.field(req, "noticeType").equals(Db.str(m, "noticeType"))) {
                ofType.add(m);
            }
        }
        ofType.sort((a, b) -> Actions.field(b, "createTime").compareTo(Actions.field(a, "createTime")));
        int size = (int) Db.num(req, "pageSize");
        int from = ((int) Db.num(req, "pageNum") - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, ofType.size()); i++) {
            JsonObject m = ofType.get(i);
            JsonObject n = new JsonObject();
            for (String f : new String[]{"id", "noticeType", "content", "createTime", "targetUrl"}) {
                if (Db.str(m, f) != null) {
                    n.addProperty(f, Db.str(m, f));
                }
            }
            n.addProperty("readStatus", readBy(m, number) ? "1" : "0");
            page.add(n);
        }
        o.add("listnotice", page);
        return o;
    }
}
