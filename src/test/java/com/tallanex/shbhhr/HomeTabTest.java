package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.AuthenticationBeforeActivity;
import com.tallanex.shbhhr.activity.CarryCashActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.IntroduceCardActivity;
import com.tallanex.shbhhr.activity.MachineApplyActivity;
import com.tallanex.shbhhr.activity.MerChantConfigActivity;
import com.tallanex.shbhhr.activity.MyMerchantActivity;
import com.tallanex.shbhhr.activity.MyPerformanceActivity;
import com.tallanex.shbhhr.activity.MyTerminalActivity;
import com.tallanex.shbhhr.activity.PicDetailActivity;
import com.tallanex.shbhhr.activity.PromotionDataActivity;
import com.tallanex.shbhhr.activity.ShareCenterActivity;
import com.tallanex.shbhhr.activity.TerminalCompliance;
import com.tallanex.shbhhr.activity.TerminalWarningActivity;
import com.tallanex.shbhhr.utils.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Db;

/** The home tab (NewHomeFragment): profit eye, period choice, banner, function grid and entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife's click guard re-enable
        host.close();
    }

    /** A tap, then the main looper runs (as between two taps of a user). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with a seed account and returns Home. */
    private HomeActivity home(String mobile) {
        return host.loginToHome(mobile);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The class the current activity started last (null: none), consuming it. */
    private String started() {
        Intent next = shadowOf(host.current).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eyeShowsProfitAndPeriodChoiceReloadsFiguresAndStays() {
        HomeActivity home = home("13800000001");
        assertEquals("******", text(home, R.id.reward_money_text));
        tap(home.findViewById(R.id.eye));
        assertEquals("1,550.50", text(home, R.id.reward_money_text)); // profit 1250.50 + activation 300.00
        tap(home.findViewById(R.id.eye));
        assertEquals("******", text(home, R.id.reward_money_text));

        // the user picks the month before the seed's (2026-11) in the period wheel and confirms
        tap(home.findViewById(R.id.date_choice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        List<String> periods = Arrays.asList(wheel.getDisplayedValues());
        assertEquals(Arrays.asList("所有月份", "今日"), periods.subList(0, 2)); // then the months of the trades
        int november = periods.indexOf(Db.dated("2026-11"));
        wheel.setValue(november);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, november);
        host.server.received.clear();
        tap(dialog.findViewById(R.id.sure));
        host.settle();
        assertEquals("[pmsMerchantInfoAction/queryFirstPageTransData.action]", host.server.received.toString());
        assertEquals(Db.dated("2026-11"), text(home, R.id.date_type));
        // November: H1001's 1200.00, one activation, partner H1002 joined
        assertEquals("1200.00", text(home, R.id.trade_number));
        assertEquals("1", text(home, R.id.active_number));
        assertEquals("1", text(home, R.id.partner_number));
        // the period stays chosen when the scope changes to the partners' own
        tap(home.findViewById(R.id.partner));
        host.settle();
        assertEquals("0.00", text(home, R.id.trade_number));
        assertEquals("0", text(home, R.id.active_number));
        // the wheel opens again at the month picked
        tap(home.findViewById(R.id.date_choice));
        wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view);
        assertEquals(Db.dated("2026-11"), wheel.getDisplayedValues()[wheel.getValue()]);
    }

    @Test
    public void bannerWithTargetOpensPicDetailOthersDoNothing() {
        HomeActivity home = home("13800000001");
        ViewPager pager = AppHost.find(home.findViewById(R.id.viewPager), ViewPager.class);
        // the pages of both banners (the cycle's copies included) are tapped: only banner 1 has a target
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/activity1.html", next.getStringExtra("targetUrl"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AppHost.texts(host.launch(PicDetailActivity.class, next)).contains("活动详情"));
    }

    private void clickFunction(HomeActivity home, String code) {
        GridView grid = home.findViewById(R.id.bottom_function_grid);
        for (int i = 0; i < BuildConfig.homeAnBeans.size(); i++) {
            if (BuildConfig.homeAnBeans.get(i).getCode().equals(code)) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no function " + code);
    }

    @Test
    public void functionGridOpensEachScreenAndSwitchedOffEntryShowsItsMessage() {
        HomeActivity home = home("13800000001");
        assertEquals(8, ((GridView) home.findViewById(R.id.bottom_function_grid)).getAdapter().getCount());
        Class<?>[] screens = {ShareCenterActivity.class, MerChantConfigActivity.class, MyMerchantActivity.class,
                MyPerformanceActivity.class, MachineApplyActivity.class, MyTerminalActivity.class, TerminalCompliance.class};
        for (int i = 0; i < screens.length; i++) {
            clickFunction(home, "T00" + (i + 1));
            assertEquals(screens[i].getName(), started());
        }
        clickFunction(home, "T008"); // switched off in the seed
        assertNull(started());
        assertEquals("功能升级中，敬请期待", ShadowToast.getTextOfLatestToast());

        // the share centre leads to card recommendation and promotion data
        clickFunction(home, "T001");
        ShareCenterActivity share = (ShareCenterActivity) host.follow();
        tap(share.findViewById(R.id.tv_introduce_card));
        assertEquals(IntroduceCardActivity.class.getName(), started());
        tap(share.findViewById(R.id.tv_promotion_data));
        assertEquals(PromotionDataActivity.class.getName(), started());
    }

    /** Home's figures got no answer (no months to choose yet), and a function unknown to this version: taps open nothing. */
    @Test
    public void periodChoiceWithoutMonthsAndAnUnknownFunctionOpenNothing() throws Exception {
        ProfitBillsTest.failNext(host, "pmsMerchantInfoAction/queryFirstPageTransData.action");
        JsonObject f = new JsonObject();
        f.addProperty("code", "T009");
        f.addProperty("name", "新功能");
        f.addProperty("switchFlag", "1");
        host.server.db.table("functions").add(f);
        HomeActivity home = home("13800000001");
        tap(home.findViewById(R.id.date_choice));
        clickFunction(home, "T009");
        assertNull(started());
    }

    @Test
    public void unauthenticatedAccountIsSentToAuthentication() {
        HomeActivity home = home("13800000003"); // H1003, status 0
        clickFunction(home, "T003");
        assertEquals(AuthenticationBeforeActivity.class.getName(), started());
        tap(home.findViewById(R.id.reward_money_layout));
        assertEquals(AuthenticationBeforeActivity.class.getName(), started());
    }

    @Test
    public void withdrawalWarningAndDirectorsDividendEntries() {
        HomeActivity home = home("13800000001");
        tap(home.findViewById(R.id.reward_money_layout));
        assertEquals(CarryCashActivity.class.getName(), started());
        // H1001 is the director (switch "0"): the directors' dividend entry shows; one terminal warning scrolls
        assertEquals(View.VISIBLE, home.findViewById(R.id.directors_dividend_text).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.crash_layout).getVisibility());
        TextSwitcher notices = home.findViewById(R.id.text_switcher);
        boolean shown = false;
        for (int i = 0; i < notices.getChildCount(); i++) {
            shown |= "终端 10000003 已 30 天未激活".equals(((TextView) notices.getChildAt(i)).getText().toString());
        }
        assertTrue(shown);
        tap(notices);
        Intent warning = shadowOf(home).getNextStartedActivity();
        assertEquals(TerminalWarningActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("1", warning.getStringExtra("type")); // the inactive tab
    }

    /** The ticker's text (Robolectric's switcher writes each text into the same child, the other stays empty). */
    private static String shown(TextSwitcher notices) {
        String shown = "";
        for (int i = 0; i < notices.getChildCount(); i++) {
            shown += ((TextView) notices.getChildAt(i)).getText();
        }
        return shown;
    }

    @Test
    public void warningTickerTapOpensTheTypeOfTheWarningShown() {
        JsonObject w = new JsonObject(); // a second warning of H1001's: a terminal not yet up to standard
        w.addProperty("agentNumber", "H1001");
        w.addProperty("type", "0");
        w.addProperty("description", "终端 10000001 未达标");
        host.server.db.table("warnings").add(w);
        HomeActivity home = home("13800000001");
        TextSwitcher notices = home.findViewById(R.id.text_switcher);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) { // tapped while each warning shows, the ticker turning between
            String shown = shown(notices);
            tap(notices);
            String type = shadowOf(home).getNextStartedActivity().getStringExtra("type");
            assertEquals(shown, "终端 10000001 未达标".equals(shown) ? "0" : "1", type);
            opened.add(type);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        assertEquals(new HashSet<>(Arrays.asList("0", "1")), opened);
    }

    @Test
    public void directorsDividendEntryIsHiddenFromOthers() {
        // H1002 is no director (switch "1"): no entry; it has no warnings
        HomeActivity home = home("13800000002");
        assertEquals(View.GONE, home.findViewById(R.id.crash_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.directors_dividend_text).getVisibility());
    }
}
