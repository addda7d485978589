/*
 * Part of the server stand-in (see StubServer): registers every area's actions, and the small helpers
 * they share for answers and the agent of a request.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Actions {
    static void registerAll(StubServer s) {
        CoreActions.register(s);
        AccountActions.register(s);
        HomeActions.register(s);
        TerminalActions.register(s);
        OrderActions.register(s);
        MerchantActions.register(s);
        MessageActions.register(s);
        ProfitActions.register(s);
    }

    /** An answer with retCode 0. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", 0);
        o.addProperty("retMessage", "成功");
        return o;
    }

    /** A refusal with the server's message. */
    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMessage", message);
        return o;
    }

    /** The request's field as a string ("" when absent). */
    public static String field(JsonObject request, String name) {
        String v = Db.str(request, name);
        return v == null ? "" : v;
    }

    /** The agent a login name stands for: its login name (mobile), agent number or telephone. */
    public static JsonObject agentByLogin(Db db, String login) {
        for (String key : new String[]{"creationName", "agentNumber", "telePhone"}) {
            JsonObject a = db.find("agents", key, login);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** The agent of a request that names it by agentNumber (or, failing that, by its login name). */
    public static JsonObject agent(Db db, JsonObject request) {
        JsonObject a = db.find("agents", "agentNumber", field(request, "agentNumber"));
        return a != null ? a : agentByLogin(db, field(request, "creationName"));
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String money(double v) {
        return String.format("%.2f", v);
    }
}
