/*
 * Part of the server stand-in (see StubServer): the actions of register, passwords, personal centre, real-name authentication, bank cards.
 * It sends no SMS: the codes it issues are kept (table captchas) and written to its log.
 * It also stands in for the outside ID-card OCR service (ocr, on the path OCR_PATH of the same server; the app
 * sends it there when the setting shbhhr.ocr_host names this server): it reads the card of table idcards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.Scanner;

public class AccountActions {
    static final String OCR_PATH = "/rest/160601/ocr/ocr_idcard.json";
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        final Db db = s.db;
        s.on("pmsMessageAction/captchaValidation.action", req -> captcha(db, req));
        s.on("pmsMerchantInfoAction/merchantRegister.action", req -> merchantRegister(db, req));
        s.on("pmsMerchantInfoAction/changePasswordValidationConfirm.action", req -> validationConfirm(db, req));
        s.on("pmsMerchantInfoAction/changePassword.action", req -> changePassword(db, req));
        s.on("ViewKyMerchantinfoAction/selectpolicy.action", req -> {
            JsonObject o = Actions.ok();
            o.add("polocylist", Db.array(db.table("policies")));
            return o;
        });
        s.on("ViewKyMerchantinfoAction/infomationDetail.action", req -> informationDetail(db, req));
        s.on("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action", req -> saveRealName(db, req));
        s.on("realNameAuthentication", req -> realNameAuthentication(db, req));
        s.on("isSuccessIdent", req -> isSuccessIdent(db, req));
        s.on("payCmmtufitAction/searchBankList.action", req -> searchBankList(db, req));
        s.on("pmsMerchantBankAction/selectBank.action", req -> selectBank(db, req));
        s.on("pmsMerchantBankAction/updateBank.action", req -> updateBank(db, req));
    }

    /** Issues an SMS code: mark 0 for registering (the phone must be new), 1 for a forgotten password (it must be known). */
    static JsonObject captcha(Db db, JsonObject req) {
        String phone = Actions.field(req, "mobilePhone");
        String mark = Actions.field(req, "mark");
        boolean known = Actions.agentByLogin(db, phone) != null;
        if ("0".equals(mark) && known) {
            return Actions.fail(1, "该手机号已注册");
        }
        if (!"0".equals(mark) && !known) {
            return Actions.fail(1, "该手机号未注册");
        }
        db.table("captchas").removeAll(db.where("captchas", "mobilePhone", phone));
        JsonObject c = new JsonObject();
        c.addProperty("mobilePhone", phone);
        c.addProperty("mark", mark);
        c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        db.table("captchas").add(c);
        System.out.println("[stub server] SMS to " + phone + ": code " + Db.str(c, "code"));
        return Actions.ok();
    }

    /** The code last issued to the phone for the purpose (mark), if it equals the code given. */
    private static JsonObject code(Db db, String phone, String mark, String given) {
        JsonObject c = db.find("captchas", "mobilePhone", phone);
        return c != null && mark.equals(Db.str(c, "mark")) && given.equals(Db.str(c, "code")) ? c : null;
    }

    static JsonObject merchantRegister(Db db, JsonObject req) {
        String phone = Actions.field(req, "mobilePhone");
        String password = Actions.field(req, "password");
        if (Actions.agentByLogin(db, phone) != null) {
            return Actions.fail(1, "该手机号已注册");
        }
        JsonObject c = code(db, phone, "0", Actions.field(req, "messageAuthenticationCode"));
        if (c == null) {
            return Actions.fail(1, "验证码错误");
        }
        JsonObject referee = Actions.agentByLogin(db, Actions.field(req, "refereeAgentNo"));
        if (referee == null) {
            return Actions.fail(1, "推荐人不存在");
        }
        if (!password.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,18}")) {
            return Actions.fail(1, "密码只能输入6-18位字母和数字的组合");
        }
        db.table("captchas").remove(c);
        int n = 1001;
        while (db.find("agents", "agentNumber", "H" + n) != null) {
            n++;
        }
        JsonObject a = new JsonObject();
        a.addProperty("agentNumber", "H" + n);
        a.addProperty("creationName", phone);
        a.addProperty("password", password);
        a.addProperty("mercId", String.format("M88%04d", n - 1000));
        for (String f : new String[]{"agentName", "shortName", "backReason", "crpId", "bankNo", "teamName"}) {
            a.addProperty(f, "");
        }
        for (String f : new String[]{"status", "mercSts", "agentType", "directorDividedSwitch"}) {
            a.addProperty(f, "0");
        }
        a.addProperty("leaderswitch", "1");
        a.addProperty("telePhone", phone);
        a.addProperty("refereeAgentNumber", Db.str(referee, "agentNumber"));
        a.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (String f : new String[]{"profitBalance", "activationBalance", "invoiceBalance"}) {
            a.addProperty(f, "0.00");
        }
        db.table("agents").add(a);
        return Actions.ok();
    }

    /** Forgotten password, step 1: the code (mark 1) and the ID number of the account; marks the phone as checked. */
    static JsonObject validationConfirm(Db db, JsonObject req) {
        String phone = Actions.field(req, "mobilePhone");
        JsonObject c = code(db, phone, "1", Actions.field(req, "messageAuthenticationCode"));
        if (c == null) {
            return Actions.fail(1, "验证码错误");
        }
        JsonObject agent = Actions.agentByLogin(db, phone);
        if (!Actions.field(req, "crpIdNo").equalsIgnoreCase(Db.str(agent, "crpId"))) {
            return Actions.fail(1, "身份证号码与账号不符");
        }
        c.addProperty("confirmed", "1");
        return Actions.ok();
    }

    /** Forgotten password, step 2: only after step 1, with the ID number again. */
    static JsonObject changePassword(Db db, JsonObject req) {
        String phone = Actions.field(req, "mobilePhone");
        JsonObject c = db.find("captchas", "mobilePhone", phone);
        if (c == null || !"1".equals(Db.str(c, "confirmed"))) {
            return Actions.fail(1, "请先验证手机号");
        }
        JsonObject agent = Actions.agentByLogin(db, phone);
        if (!Actions.field(req, "crpIdNo").equalsIgnoreCase(Db.str(agent, "crpId"))) {
            return Actions.fail(1, "身份证号码与账号不符");
        }
        String password = Actions.field(req, "newPassword");
        if (!password.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,18}")) {
            return Actions.fail(1, "密码只能输入6-18位字母和数字的组合");
        }
        agent.addProperty("password", password);
        db.table("captchas").remove(c);
        return Actions.ok();
    }

    static JsonObject informationDetail(Db db, JsonObject req) {
        JsonObject agent = Actions.agentByLogin(db, Actions.field(req, "mobilePhone"));
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        JsonObject o = Actions.ok();
        o.addProperty("agentName", Db.str(agent, "agentName"));
        o.addProperty("bankAccountNumber", Db.str(agent, "bankNo"));
        o.addProperty("corporationIdenNumber", Db.str(agent, "crpId"));
        return o;
    }

    /**
     * Authentication, step 1: the name and ID number must be those of the card (table idcards); they and the
     * settlement card are kept on the agent, which is then authenticated (awaiting the photos).
     */
    static JsonObject saveRealName(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String bankCode = Actions.field(req, "transactionSystemNumber");
        if (db.find("banks", "bankid", bankCode) == null) {
            return Actions.fail(1, "开户银行不存在");
        }
        for (String f : new String[]{"corporationName", "corporationIdenNumber", "bankAccountNumber", "agentProvince", "agentCity"}) {
            if (Actions.field(req, f).isEmpty()) {
                return Actions.fail(1, "认证信息不完整");
            }
        }
        JsonObject card = db.find("idcards", "side", "face");
        if (card == null || !Actions.field(req, "corporationName").equals(Db.str(card, "name"))
                || !Actions.field(req, "corporationIdenNumber").equalsIgnoreCase(Db.str(card, "num"))) {
            return Actions.fail(1, "身份证信息与照片不符");
        }
        agent.addProperty("agentName", Actions.field(req, "corporationName"));
        agent.addProperty("shortName", Actions.field(req, "corporationName"));
        agent.addProperty("crpId", Actions.field(req, "corporationIdenNumber"));
        setCard(agent, Actions.field(req, "bankAccountNumber"), bankCode, Actions.field(req, "accountBank"),
                Actions.field(req, "agentProvince"), Actions.field(req, "agentCity"));
        agent.addProperty("authSaved", "1");
        agent.addProperty("status", "1");
        agent.addProperty("mercSts", "1");
        agent.addProperty("agentType", "1");
        return Actions.ok();
    }

    private static void setCard(JsonObject agent, String number, String bankCode, String bankName, String province, String city) {
        agent.addProperty("bankNo", number);
        agent.addProperty("bankCode", bankCode);
        agent.addProperty("bankName", bankName);
        agent.addProperty("bankProvinceId", province);
        agent.addProperty("bankCityId", city);
    }

    /**
     * Authentication, step 2 (multipart: requestData and both ID-card photos under "file"): the photos are stored.
     * A new user (isOldUser 1) must have sent step 1 first; for an old one (NoPictureAuthActivity), who confirms
     * the data the server holds, the name and number read from the photo must be the ones given.
     */
    static JsonObject realNameAuthentication(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            agent = Actions.agentByLogin(db, Actions.field(req, "mobilePhone"));
        }
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String files = Actions.field(req, "file");
        if (!files.contains("positive.jpg") || !files.contains("reverse.jpg") || Db.num(req, "file.size") <= 0) {
            return Actions.fail(1, "请上传身份证正反面照片");
        }
        boolean fresh = "1".equals(Actions.field(req, "isOldUser"));
        if (fresh && !"1".equals(Db.str(agent, "authSaved"))) {
            return Actions.fail(1, "请先提交认证信息");
        }
        String id = Actions.field(req, "corporationIdenNumber");
        if (!fresh && (!id.equalsIgnoreCase(Actions.field(req, "ocrnumstr"))
                || !Actions.field(req, "agentName").equals(Actions.field(req, "ocrnamestr")))) {
            return Actions.fail(1, "身份证信息与照片不符");
        }
        agent.addProperty("crpId", id);
        agent.addProperty("agentName", Actions.field(req, "agentName"));
        agent.addProperty("status", "1");
        agent.addProperty("mercSts", "1");
        agent.addProperty("agentType", "1");
        agent.addProperty("idPhotos", "1");
        JsonObject o = Actions.ok();
        o.addProperty("picUrl", "http://127.0.0.1/realname/" + Db.str(agent, "agentNumber") + "/positive.jpg");
        return o;
    }

    /** Whether the ID-card photos are on file: an authenticated account without them is asked for them (isIdent 0). */
    static JsonObject isSuccessIdent(Db db, JsonObject req) {
        JsonObject agent = Actions.agentByLogin(db, Actions.field(req, "mobilePhone"));
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        boolean missing = "1".equals(Db.str(agent, "status")) && !"1".equals(Db.str(agent, "idPhotos"));
        JsonObject o = Actions.ok();
        o.addProperty("isIdent", missing ? "0" : "1");
        o.addProperty("isMessage", missing ? "您的实名认证缺少身份证照片，请先上传" : "");
        return o;
    }

    static JsonObject searchBankList(Db db, JsonObject req) {
        String keyword = Actions.field(req, "bankname");
        JsonArray list = new JsonArray();
        for (JsonObject b : db.table("banks")) {
            if (Db.str(b, "bankname").contains(keyword)) {
                list.add(b.deepCopy());
            }
        }
        JsonObject o = Actions.ok();
        o.add("list", list);
        return o;
    }

    static JsonObject selectBank(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String number = Db.str(agent, "bankNo");
        if (number == null || number.length() < 4) {
            return Actions.fail(1, "尚未绑定银行卡");
        }
        JsonObject o = Actions.ok();
        o.addProperty("clrMerc", number);
        o.addProperty("bankname", Db.str(agent, "bankName"));
        o.addProperty("name", Db.str(agent, "agentName"));
        return o;
    }

    static JsonObject updateBank(Db db, JsonObject req) {
        JsonObject agent = Actions.agent(db, req);
        if (agent == null) {
            return Actions.fail(1, "代理商不存在");
        }
        String number = Actions.field(req, "bankCardNumber");
        JsonObject bank = db.find("banks", "bankid", Actions.field(req, "bankCode"));
        if (!number.matches("\\d{13,19}")) {
            return Actions.fail(1, "银行卡号不正确");
        }
        if (bank == null) {
            return Actions.fail(1, "开户银行不存在");
        }
        if (Actions.field(req, "provinceId").isEmpty() || Actions.field(req, "cityId").isEmpty()) {
            return Actions.fail(1, "请选择开户城市");
        }
        setCard(agent, number, Db.str(bank, "bankid"), Db.str(bank, "bankname"),
                Actions.field(req, "provinceId"), Actions.field(req, "cityId"));
        return Actions.ok();
    }

    /**
     * The ID-card OCR service (body {"image": base64, "configure": "{\"side\":\"face\"|\"back\"}"}): an image
     * that is no JPEG or PNG is refused (400, X-Ca-Error-Message); otherwise the answer is that side of the card
     * in table idcards (the card the camera stand-in is pointed at), with success true.
     */
    static void ocr(Db db, HttpExchange ex) throws IOException {
        String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        JsonObject in = new JsonParser().parse(body).getAsJsonObject();
        String side = new JsonParser().parse(Db.str(in, "configure")).getAsJsonObject().get("side").getAsString();
        byte[] image;
        try {
            image = Base64.getDecoder().decode(Db.str(in, "image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        // Success rests only on the image's first bytes, and the fields come from table idcards,
        // never from the picture; a real ID-card OCR service reads the name and number from the
        // photo itself.
        boolean picture = image.length > 4 && ((image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8
                || image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G');
        JsonObject card = db.find("idcards", "side", side);
        String answer;
        int status = 200;
        if (!picture || card == null) {
            status = 400;
            ex.getResponseHeaders().add("X-Ca-Error-Message", "Invalid Image");
            answer = "{\"error\":\"invalid image\"}";
        } else {
            JsonObject o = card.deepCopy();
            o.remove("side");
            o.addProperty("success", true);
            o.addProperty("request_id", Long.toHexString(RANDOM.nextLong()));
            answer = o.toString();
        }
        System.out.println("[stub server] OCR " + side + " (" + image.length + " bytes) -> " + status + " " + answer);
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }
}
