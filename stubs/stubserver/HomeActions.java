/*
 * Part of the server stand-in (see StubServer): the actions of the home tab's other entries, business school, promotion pages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeActions {
    static void register(StubServer s) {
        final Db db = s.db;
        s.on("pmsMerchantInfoAction/popularActivities.action", req -> popularActivities(db, req));
        s.on("pmsAppNoticeAction/pmsAppNoticeWuliaoxiazai.action", req -> materials(db));
        s.on("pmsMerchantBankAction/commercialCollege.action", req -> college(db, req));
    }

    /** The notices of the asked type and status (hot activities: type 9, status 0 = running), newest first. */
    static JsonObject popularActivities(Db db, JsonObject req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : db.where("activities", "noticeType", Actions.field(req, "noticeType"))) {
            if (Actions.field(n, "status").equals(Actions.field(req, "status"))) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing((JsonObject n) -> Actions.field(n, "createTime")).reversed());
        JsonObject o = Actions.ok();
        o.add("listnotice", Db.array(found));
        return o;
    }

    /** The promotion material: the header picture and the posters (url1 full size, url2 thumbnail). */
    static JsonObject materials(Db db) {
        JsonObject o = Actions.ok();
        JsonArray images = new JsonArray();
        for (JsonObject m : db.table("materials")) {
            if ("1".equals(Db.str(m, "head"))) {
                o.addProperty("headurl", Db.str(m, "url1"));
            } else {
                JsonObject image = new JsonObject();
                image.addProperty("url1", Db.str(m, "url1"));
                image.addProperty("url2", Db.str(m, "url2"));
                images.add(image);
            }
        }
        o.add("image", images);
        return o;
    }

    /** The pages of a business school topic (type such as "1-1"), in order. */
    static JsonObject college(Db db, JsonObject req) {
        List<JsonObject> pages = db.where("college", "type", Actions.field(req, "type"));
        pages.sort(Comparator.comparingDouble(p -> Db.num(p, "seq")));
        JsonArray list = new JsonArray();
        for (JsonObject p : pages) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picUrl", Db.str(p, "picUrl"));
            list.add(pic);
        }
        JsonObject o = Actions.ok();
        o.add("list", list);
        return o;
    }
}
