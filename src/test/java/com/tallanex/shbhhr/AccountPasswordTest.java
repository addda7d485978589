/*
 * Tests registering from the login screen and replacing a forgotten password, checked against the
 * server's Db and the toasts shown. The SMS code is read back from the captchas table after the
 * code button is tapped, so register and forgot both tap it before typing a code. Each helper
 * fills a form and submits it. The outcome is then read from the latest toast, the server's
 * received paths, the Db and the screen host.follow returns; login shows which screen a password
 * leads to.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tallanex.shbhhr.activity.FrogetPasswordActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.activity.RePassWordActivity;
import com.tallanex.shbhhr.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Register from login, the forgotten password (FrogetPassword, RePassWord), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    /**
     * The path of the register request, used to check whether a refusal happened before anything
     * reached the server.
     */
    private static final String REGISTER = "pmsMerchantInfoAction/merchantRegister.action";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        host.settle();
    }

    /** The SMS code the server stand-in issued to the phone (it writes it to its log too). */
    private String smsCode(String phone) {
        // forgot treats a null result as no code issued, which happens for an unregistered phone.
        return Db.str(host.server.db.find("captchas", "mobilePhone", phone), "code");
    }

    /** A code other than the one sent. */
    private static String wrong(String code) {
        // The result is 999999 minus the code, so 123456 gives 876543; the two could only match
        // for 499999.5, so the result always differs from the code.
        return String.valueOf(999999 - Integer.parseInt(code));
    }

    private Activity login(String agent, String password) {
        LoginActivity login = host.launch(LoginActivity.class, null);
        type(login, R.id.agenetNumEdit, agent);
        type(login, R.id.passwordEdit, password);
        click(login, R.id.loginBtn);
        return host.follow();
    }

    /** Opens Register from login, asks for the code (when code is null: types it as sent) and fills the form. */
    private RegisterActivity register(String phone, String code, String password, String referee) {
        LoginActivity login = host.launch(LoginActivity.class, null);
        click(login, R.id.registerBtn);
        RegisterActivity reg = (RegisterActivity) host.follow();
        type(reg, R.id.usernameEdit, phone);
        click(reg, R.id.verifiedBtn);
        // Only null reads the code that was sent; an empty string is typed as it is, to reach the
        // empty-code refusal.
        type(reg, R.id.verifiedEdit, code != null ? code : smsCode(phone));
        type(reg, R.id.passwordOneEdit, password);
        // The second password field receives the referee number, which the first test finds stored
        // as refereeAgentNumber.
        type(reg, R.id.passwordTwoEdit, referee);
        ((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
        click(reg, R.id.registerBtn);
        return reg;
    }

    @Test
    public void newAgentRegistersWithSmsCodeAndLogsIn() {
        RegisterActivity reg = register("13900000009", null, "pass1234", "H1002");
        // A successful registration closes the register screen and returns to login.
        assertTrue(host.follow() instanceof LoginActivity);
        assertTrue(reg.isFinishing());
        Db db = host.server.db;
        assertEquals("H1002", Db.str(db.find("agents", "creationName", "13900000009"), "refereeAgentNumber"));
        assertTrue(login("13900000009", "pass1234") instanceof HomeActivity);
    }

    @Test
    public void registerRefusesWeakPasswordWrongCodeTakenPhoneAndEmptyCode() {
        // Letters only and digits only are both refused on the device, so the register request is
        // never sent.
        register("13900000009", null, "abcdefgh", "H1002");
        assertEquals("密码只能输入6-18位字母和数字的组合", ShadowToast.getTextOfLatestToast());
        register("13900000009", null, "12345678", "H1002");
        assertEquals("密码只能输入6-18位字母和数字的组合", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains(REGISTER));

        RegisterActivity reg = register("13900000009", "", "pass1234", "H1002");
        assertEquals(reg.getString(R.string.verified_code), ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains(REGISTER));

        // A wrong code keeps the screen open and leaves the register button clickable.
        reg = register("13900000009", wrong(smsCode("13900000009")), "pass1234", "H1002");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        assertTrue(reg.findViewById(R.id.registerBtn).isClickable());

        // 13800000003 already has an account, so the server refuses it whatever code is typed.
        register("13800000003", "123456", "pass1234", "H1002");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // None of the attempts above created an agent for 13900000009.
        assertNull(host.server.db.find("agents", "creationName", "13900000009"));
    }

    @Test
    public void registerCanBeTappedAgainAfterTheRequestGotNoAnswer() {
        // The handler throws, so the register request gets no answer.
        host.server.on(REGISTER, req -> {
            throw new IllegalStateException("no answer");
        });
        RegisterActivity reg = register("13900000009", null, "pass1234", "H1002");
        assertTrue(host.server.received.contains(REGISTER));
        // The button becomes clickable again after the request fails.
        assertTrue(reg.findViewById(R.id.registerBtn).isClickable());
    }

    /** Opens the forgotten password from login, gets the code, types phone, code and ID number, taps next. */
    private FrogetPasswordActivity forgot(String phone, String idNumber, boolean rightCode) {
        LoginActivity login = host.launch(LoginActivity.class, null);
        click(login, R.id.forgetPassword);
        FrogetPasswordActivity f = (FrogetPasswordActivity) host.follow();
        type(f, R.id.usernameEdit, phone);
        click(f, R.id.verifiedBtn);
        String code = smsCode(phone);
        // An unregistered phone gets no code, so the form is left at that refusal without tapping
        // next.
        if (code == null) {
            return f;
        }
        type(f, R.id.verifiedEdit, rightCode ? code : wrong(code));
        type(f, R.id.userIdCardEdit, idNumber);
        click(f, R.id.nextBtn);
        return f;
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() {
        forgot("13800000001", "110101198001011234", true);
        RePassWordActivity re = (RePassWordActivity) host.follow();
        type(re, R.id.user_newpassword, "new12345");
        type(re, R.id.user_idcard, "110101198001011234");
        click(re, R.id.completeBtn);
        assertEquals(re.getString(R.string.complete), ShadowToast.getTextOfLatestToast());
        assertTrue(host.follow() instanceof LoginActivity);

        Activity after = login("13800000001", "abc12345");
        assertEquals("代理商编号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(after instanceof LoginActivity);
        assertTrue(login("13800000001", "new12345") instanceof HomeActivity);
    }

    @Test
    public void forgottenPasswordRefusesWrongCodeWrongIdAndWeakPassword() {
        FrogetPasswordActivity f = forgot("13800000001", "110101198001011234", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // follow returning the same screen means no new screen was started.
        assertTrue(host.follow() == f);
        f = forgot("13800000001", "110101199003037895", true);
        assertEquals("身份证号码与账号不符", ShadowToast.getTextOfLatestToast());
        assertTrue(host.follow() == f);
        // The unregistered number stops inside forgot before any code or ID number is typed.
        forgot("13999999999", "", true);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        forgot("13800000001", "110101198001011234", true);
        RePassWordActivity re = (RePassWordActivity) host.follow();
        type(re, R.id.user_newpassword, "new12345");
        // An empty ID number is refused before the password is checked.
        type(re, R.id.user_idcard, "");
        click(re, R.id.completeBtn);
        assertEquals(re.getString(R.string.please_input_card), ShadowToast.getTextOfLatestToast());
        // Letters only fails the rule that passwords mix letters and digits.
        type(re, R.id.user_newpassword, "onlyletters");
        type(re, R.id.user_idcard, "110101198001011234");
        click(re, R.id.completeBtn);
        assertEquals("密码只能输入6-18位字母和数字的组合", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains("pmsMerchantInfoAction/changePassword.action"));
        // After every refusal the stored password is still the old one.
        assertEquals("abc12345", Db.str(host.server.db.find("agents", "agentNumber", "H1001"), "password"));
    }
}
