/*
 * Drives the app's start screens and its login under Robolectric, with a new AppHost built before
 * each test and closed after it. Each step clicks a real view and calls host.settle before any
 * assertion, then reaches the next screen through host.follow or host.followAll. Requests are
 * checked by path in host.server.received. The login helper fills the agent number, password and
 * auto-login box on a freshly launched LoginActivity, clicks login and settles, then returns that
 * screen so callers can check the toast or that nothing was started.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanex.shbhhr.activity.GuideActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LoadingActivity;
import com.tallanex.shbhhr.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (guide, ad, version check, login) and the login into Home, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void firstStartShowsGuideThenLoginAndLaterStartSkipsIt() {
        host.launch(GuideActivity.class, null);
        assertEquals(View.VISIBLE, host.current.findViewById(R.id.guide_rootlayout).getVisibility());
        // On a first start the guide waits for the user: no screen is started before leaveGuide is
        // called.
        assertNull(shadowOf(host.current).getNextStartedActivity());
        host.leaveGuide();
        assertTrue(host.followAll() instanceof LoginActivity);
        // The version check is requested on the way from the guide to Login, so its path is among
        // the recorded requests.
        assertTrue(host.server.received.contains("pmsAppVersionAction/checkVersion.action"));

        // A second launch in the same host counts as a later start: the guide root gets no pages
        // and the flow goes straight on to Login.
        host.launch(GuideActivity.class, null);
        assertEquals(0, ((android.view.ViewGroup) host.current.findViewById(R.id.guide_rootlayout)).getChildCount());
        assertTrue(host.followAll() instanceof LoginActivity);
    }

    private LoginActivity login(String agent, String password, boolean auto) {
        LoginActivity login = host.launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.agenetNumEdit)).setText(agent);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(auto);
        // host.settle follows the click, so the caller sees the toast or started screen that the
        // answer produced.
        login.findViewById(R.id.loginBtn).performClick();
        host.settle();
        return login;
    }

    @Test
    public void seedAgentLogsIntoHomeWithItsFiguresAndTabsSwitch() {
        login("13800000001", "abc12345", false);
        HomeActivity home = (HomeActivity) host.follow();
        // this month (2026-12), the agent and its team: 1150.00 own + 2100.00 team; 3 activations; 1 partner
        assertEquals("3250.00", ((TextView) home.findViewById(R.id.trade_number)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.active_number)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.partner_number)).getText().toString());
        ViewPager pager = home.findViewById(R.id.myViewPager);
        // tabs and pages pair by index: partner to page 1, profit to 2, personal to 3, then today
        // back to 0, so each click asks for a page other than the one before it, and a click that
        // did nothing would fail.
        int[] tabs = {R.id.layout_partner, R.id.layout_profit, R.id.layout_personal, R.id.layout_today};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            host.settle();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = login("13800000001", "wrong", false);
        // The toast carries the server's refusal text unchanged.
        assertEquals("代理商编号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Staying means nothing was started and the login screen is not finishing.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsShowPromptWithoutRequest() {
        LoginActivity login = login("", "abc12345", false);
        assertEquals(login.getString(R.string.username_prompt), ShadowToast.getTextOfLatestToast());
        login = login("13800000001", "", false);
        assertEquals(login.getString(R.string.password_prompt), ShadowToast.getTextOfLatestToast());
        // Neither empty-field attempt reached the server: the login path never appears among the
        // recorded requests.
        assertFalse(host.server.received.contains("pmsMerchantInfoAction/merchantLoginNew.action"));
    }

    @Test
    public void autoLoginLogsInByItselfOnNextStart() {
        login("13800000001", "abc12345", true);
        assertTrue(host.follow() instanceof HomeActivity);
        // Relaunching Login in the same host with no fields filled must still lead on to Home,
        // because the box was ticked at the last login.
        host.launch(LoginActivity.class, null);
        assertTrue(host.follow() instanceof HomeActivity);
    }

    @Test
    public void loadingGoesOnToLoginWhetherTheInstallPermissionIsDeclinedOrLeftInSettings() {
        // With install requests refused, the loading screen shows a dialog; the first pass cancels
        // it and the second submits it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        host.launch(LoadingActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_alert_cancel).performClick();
        host.settle();
        assertTrue(host.follow() instanceof LoginActivity);

        LoadingActivity loading = host.launch(LoadingActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_alert_submit).performClick();
        // Submitting opens the unknown-sources settings page for a result instead of going on at
        // once.
        Intent settings = shadowOf(loading).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(loading).receiveResult(settings, Activity.RESULT_CANCELED, null); // settings report no result
        host.settle();
        assertTrue(host.follow() instanceof LoginActivity);
    }
}
