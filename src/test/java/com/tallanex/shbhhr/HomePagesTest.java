/*
 * Each test logs in through AppHost against the stub server, taps an entry on Home, in an ad
 * dialog or in the profile, and lets host.follow() launch the screen that tap started. It then
 * checks that the server received the expected request, and checks either the texts of the new
 * screen or the URL its WebView was last asked to load. host.current is the screen follow() reads
 * from, so a test that taps an earlier screen again must set it back first.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.tallanex.shbhhr.activity.AssistActivity;
import com.tallanex.shbhhr.activity.CustomWebViewActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.HotActivityActivity;
import com.tallanex.shbhhr.activity.HotSpreadActivity;
import com.tallanex.shbhhr.activity.MaterialDetailActivity;
import com.tallanex.shbhhr.activity.MessageDetailActivity;
import com.tallanex.shbhhr.activity.WebViewActivity;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.widget.AdPopUpDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Db;

/** Hot activities, the promotion material and the web pages (a page is asked for, never fetched). */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * A new host per test, so each test gets its own stub server and cleared app statics.
     */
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

    /**
     * Logs in with the first seed account; loginToHome already follows the activity the login
     * started, so Home is launched and settled.
     */
    private HomeActivity home() {
        return host.loginToHome("13800000001");
    }

    /** The URL a screen's WebView was last asked to load. */
    private static String loaded(Activity a, int webViewId) {
        // The cast fails if the id is not a WebView; the shadow returns the last string passed to
        // load, so the test compares URLs exactly.
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void hotActivitiesListRunningOnesAndOpenPageOrDetail() {
        home().findViewById(R.id.rl_vip_left).performClick();
        // Only runs posted work; follow() then launches the started activity, and launch settles
        // so its request completes.
        shadowOf(Looper.getMainLooper()).idle();
        HotActivityActivity hot = (HotActivityActivity) host.follow();
        // received holds the request paths the stub server saw, so this proves the list came from
        // the server.
        assertTrue(host.server.received.contains("pmsMerchantInfoAction/popularActivities.action"));
        ListView list = hot.findViewById(R.id.listView);
        // running activities only, newest first (the ended one and the plain notice are left out)
        assertEquals(2, list.getAdapter().getCount());
        // The empty view stays hidden because the list has entries.
        assertEquals(View.GONE, hot.findViewById(R.id.rl_empty).getVisibility());

        list.performItemClick(null, 0, 0); // it has a page
        WebViewActivity page = (WebViewActivity) host.follow();
        assertEquals("http://127.0.0.1/act102.html", loaded(page, R.id.web_view));

        // follow() moved current to the web page; without this reset the next follow() would read
        // the web page's started activities and return it.
        host.current = hot;
        list.performItemClick(null, 1, 1); // no page: the notice's own text
        // texts() runs after follow() has launched and settled the detail screen, so the notice is
        // filled in.
        List<String> texts = AppHost.texts(host.follow());
        assertTrue(host.current instanceof MessageDetailActivity);
        assertTrue(texts.contains("新春激活返现"));
        assertTrue(texts.contains(Db.dated("2026-12-08 09:00:00")));
        assertTrue(texts.contains("活动期间每激活一台机具返现 50 元。"));
    }

    @Test
    public void hotSpreadShowsMaterialAndOpensItsPicture() {
        // T008 is switched off in the seed, so it is switched on in the server's data before login
        // loads the functions.
        host.server.db.find("functions", "code", "T008").addProperty("switchFlag", "1");
        HomeActivity home = home();
        GridView functions = home.findViewById(R.id.bottom_function_grid);
        // A grid position matches the index of the same code in BuildConfig.homeAnBeans; with no
        // match nothing is clicked and the cast below fails.
        for (int i = 0; i < BuildConfig.homeAnBeans.size(); i++) {
            if (BuildConfig.homeAnBeans.get(i).getCode().equals("T008")) {
                functions.performItemClick(null, i, i);
            }
        }
        HotSpreadActivity spread = (HotSpreadActivity) host.follow();
        assertTrue(host.server.received.contains("pmsAppNoticeAction/pmsAppNoticeWuliaoxiazai.action"));
        GridView grid = spread.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // peek leaves the intent queued, so follow() below can still consume and launch it.
        Intent next = shadowOf(spread).peekNextStartedActivity();
        assertEquals("http://127.0.0.1/poster2.png", next.getStringExtra("url"));
        assertTrue(AppHost.texts(host.follow()).contains("素材详情"));
        assertTrue(host.current instanceof MaterialDetailActivity);
    }

    @Test
    public void webPagesLoadTheUrlTheyAreGiven() {
        // the ad that the login brings H1003 shows on Home: its tap opens the target
        host.loginToHome("13800000003");
        // Only the ad dialog's image is tapped; any other dialog shown is ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AdPopUpDialog) {
                d.findViewById(R.id.widget_ad_image).performClick();
            }
        }
        // follow() reads from Home, which the login left as current.
        AssistActivity assist = (AssistActivity) host.follow();
        assertEquals("http://127.0.0.1/ad.html", loaded(assist, R.id.home_web));

        // Launched directly with a url extra, without any tap.
        CustomWebViewActivity custom = host.launch(CustomWebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/flash.html"));
        assertEquals("http://127.0.0.1/flash.html", loaded(custom, R.id.webView));
        assertTrue(AppHost.texts(custom).contains("云闪付"));
    }

    @Test
    public void authorisationLetterIsBuiltFromTheJoinDate() {
        // 我的 → 授权书: the server's address with the agent and the join date of its profile
        AccountCenterTest.personalCentre(host, "13800000001");
        AccountCenterTest.tap(host, R.id.ll_agreement);
        AssistActivity letter = (AssistActivity) host.follow();
        // Expects three dash-separated parts, which fill the year, month and day parameters in
        // that order.
        String[] joined = Db.dated("2025-03-01").split("-");
        assertEquals(host.server.baseUrl() + "shouquanshu.html?mercId=张伟商行&refereeAgentNo=H1001&year=" + joined[0]
                        + "&month=" + joined[1] + "&day=" + joined[2],
                loaded(letter, R.id.home_web));
    }
}
