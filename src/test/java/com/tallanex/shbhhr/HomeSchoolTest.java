/*
 * One test walks through the business school tab. After login it switches Home to the school
 * pager. It then taps rows of the four list pages held by FragmentFactory under indices 13 to 16,
 * and checks the screen each row opens. These are topic pictures, a topic web page or the video
 * list. openRow needs the home field set first, and it resets host.current each time, because
 * follow() reads the started activity from the current screen.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tallanex.shbhhr.activity.BusinessSchoolPicActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.VideoActivity;
import com.tallanex.shbhhr.activity.VideoWebViewActivity;
import com.tallanex.shbhhr.fragment.FragmentFactory;
import com.tallanex.shbhhr.jsondto.IconItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business school tab: its four lists open the topic pages (pictures or a web page) or the videos. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolTest {
    private AppHost host;
    /**
     * Set by the test before any openRow call; openRow uses it as the screen to follow from.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife's click guard re-enable
        host.close();
    }

    /** Taps row `row` of the school page `page` (0-3) and returns the screen it opens. */
    private Activity openRow(int page, int row) {
        // The previous openRow left current at the screen it opened; without this reset follow()
        // would look there instead of at Home.
        host.current = home;
        // getView() must be non-null, so the page must already exist in Home's pager; page 0 maps
        // to index 13, page 3 to 16.
        ListView list = FragmentFactory.creatFragment(13 + page).getView().findViewById(R.id.common_listview_show);
        // The adapter builds a fresh view for the row; its ll_change_bank click listener is bound
        // to that row's item, so the click opens that item without scrolling the list.
        list.getAdapter().getView(row, null, list).findViewById(R.id.ll_change_bank).performClick();
        return host.follow();
    }

    @Test
    public void schoolListsOpenTopicPagesAndVideos() {
        home = host.loginToHome("13800000001");
        home.findViewById(R.id.layout_partner).performClick();
        // Lets the school lists' requests finish before rows are read.
        host.settle();

        // 1-1: a topic of pictures
        BusinessSchoolPicActivity pics = (BusinessSchoolPicActivity) openRow(0, 0);
        assertTrue(host.server.received.contains("pmsMerchantBankAction/commercialCollege.action"));
        assertTrue(AppHost.texts(pics).contains("POS机基础知识"));
        assertEquals(2, ((ListView) pics.findViewById(R.id.pic_list)).getAdapter().getCount());
        assertEquals(View.GONE, pics.findViewById(R.id.webView).getVisibility());

        // 1-2: a topic that is a web page
        pics = (BusinessSchoolPicActivity) openRow(0, 1);
        assertEquals(View.VISIBLE, pics.findViewById(R.id.webView).getVisibility());
        assertEquals("http://127.0.0.1/college/rates.html", shadowOf((WebView) pics.findViewById(R.id.webView)).getLastLoadedUrl());
        // 1-3, 1-4: every topic has its page
        for (int r = 2; r < 4; r++) {
            assertEquals(1, pictures(openRow(0, r)));
        }

        // the fifth row: the videos, each played in a web page
        VideoActivity videos = (VideoActivity) openRow(0, 4);
        ListView videoList = videos.findViewById(R.id.video_list);
        assertEquals(3, videoList.getAdapter().getCount());
        // Position 2 is the third of the three videos.
        videoList.performItemClick(null, 2, 2);
        VideoWebViewActivity video = (VideoWebViewActivity) host.follow();
        assertTrue(AppHost.texts(video).contains("银盛·盛和宝"));
        assertEquals("https://v.qq.com/x/page/h07316xwatz.html?pcsharecode=ukEKEooa&sf=uri",
                shadowOf((WebView) video.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the other three tabs: skills, operation, success stories
        int[] tabs = {R.id.ll_parter_kill, R.id.ll_parter_operate, R.id.ll_win};
        String[] types = {"2-1", "3-1", "4-1"};
        int[] topics = {5, 5, 4};
        ViewPager pages = home.findViewById(R.id.id_page_vp);
        for (int t = 0; t < tabs.length; t++) {
            home.findViewById(tabs[t]).performClick();
            host.settle();
            // Page 0 is the first list, so the tab of index t shows page t + 1.
            assertEquals(t + 1, pages.getCurrentItem());
            pics = (BusinessSchoolPicActivity) openRow(t + 1, 0);
            // The opened screen receives the row's IconItem as the "data" extra.
            assertEquals(types[t], ((IconItem) pics.getIntent().getSerializableExtra("data")).getItemType());
            assertEquals(1, pictures(pics));
            for (int r = 1; r < topics[t]; r++) {
                assertEquals(1, pictures(openRow(t + 1, r)));
            }
        }
    }

    private static int pictures(Activity pics) {
        // Fails with a cast or null error if the screen has no pic_list.
        return ((ListView) pics.findViewById(R.id.pic_list)).getAdapter().getCount();
    }
}
