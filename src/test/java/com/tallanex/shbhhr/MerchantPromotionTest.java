/*
 * Robolectric tests of the promotion screens reached from the share centre, which grid code T001
 * opens. Each test goes from screen to screen by clicking and calling host.follow(), and checks
 * counts and list rows against the seed data. Navigation, text reading and row helpers come from
 * MerchantListTest. Sharing is checked through Robolectric's shadows: the intent that was started
 * and the URL that was loaded.
 */
package com.tallanex.shbhhr;

import static com.tallanex.shbhhr.MerchantListTest.rowTexts;
import static com.tallanex.shbhhr.MerchantListTest.rows;
import static com.tallanex.shbhhr.MerchantListTest.openFromHome;
import static com.tallanex.shbhhr.MerchantListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.tallanex.shbhhr.activity.CreditCardPromotionActivity;
import com.tallanex.shbhhr.activity.CustomerManagementActivity;
import com.tallanex.shbhhr.activity.DataReportActivity;
import com.tallanex.shbhhr.activity.FlashPayRecordActivity;
import com.tallanex.shbhhr.activity.IntroduceCardActivity;
import com.tallanex.shbhhr.activity.PromotionDataActivity;
import com.tallanex.shbhhr.activity.QRCodeActivity;
import com.tallanex.shbhhr.activity.RecommendationCardActivity;
import com.tallanex.shbhhr.activity.ShareCenterActivity;
import com.tallanex.shbhhr.activity.TeamPromotionRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Promotion: this and last month's union-pay promotions (own, direct and indirect partners'), the credit-card
 * data report and its lists, the customers, the QR code of the agent's link and its sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPromotionTest {
    /**
     * Built anew before each test and closed after it.
     */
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
    public void promotionDataCountsThisAndLastMonthAndOpensTheRecords() {
        ShareCenterActivity center = (ShareCenterActivity) openFromHome(host, "T001");
        center.findViewById(R.id.tv_promotion_data).performClick();
        PromotionDataActivity data = (PromotionDataActivity) host.follow();
        // this month: 1 own, the team 2 (李娜 direct, 王强 indirect); last month: 1 own, no team
        assertEquals("1", text(data, R.id.mid_text_value1));
        assertEquals("2", text(data, R.id.titleValue1));
        assertEquals("1", text(data, R.id.directPushText1));
        assertEquals("1", text(data, R.id.pushBetweenText1));
        assertEquals("1", text(data, R.id.mid_text_value2));
        assertEquals("0", text(data, R.id.titleValue2));

        // Opens the team's records for this month.
        data.findViewById(R.id.thisMonthData).performClick();
        TeamPromotionRecordActivity team = (TeamPromotionRecordActivity) host.follow();
        assertEquals("2人", text(team, R.id.person_count));
        assertTrue(rowTexts(team.findViewById(R.id.record_list)).contains("直推:1"));
        assertTrue(rowTexts(team.findViewById(R.id.record_list)).contains("间推:1"));

        // Returns to the data screen so its other entry can be clicked. follow() then picks up the
        // newly started screen.
        host.back(data);
        data.findViewById(R.id.mid_layout2).performClick();
        FlashPayRecordActivity own = (FlashPayRecordActivity) host.follow();
        assertEquals("1人", text(own, R.id.person_count));
        assertEquals(1, rows(own, R.id.record_list));
    }

    @Test
    public void dataReportCountsLastMonthsCardsAndListsThem() {
        ShareCenterActivity center = (ShareCenterActivity) openFromHome(host, "T001");
        center.findViewById(R.id.tv_introduce_card).performClick();
        IntroduceCardActivity intro = (IntroduceCardActivity) host.follow();
        intro.findViewById(R.id.dataReport).performClick();
        DataReportActivity report = (DataReportActivity) host.follow();
        // last month: 2 own applications and 1 of the team; 1 own card issued and 1 of the team
        assertEquals("2", text(report, R.id.personalNumber));
        assertEquals("1", text(report, R.id.parentNumber));
        // number is personalNumber plus parentNumber: 2 + 1 = 3. In the same way, number2 is 1 + 1
        // = 2.
        assertEquals("3", text(report, R.id.number));
        assertEquals("1", text(report, R.id.personalNumber2));
        assertEquals("2", text(report, R.id.number2));

        report.findViewById(R.id.extensionLayout).performClick();
        CreditCardPromotionActivity list = (CreditCardPromotionActivity) host.follow();
        assertEquals(2, rows(list, R.id.listView));
        ((EditText) list.findViewById(R.id.key_layout)).setText("赵");
        list.findViewById(R.id.btn_search).performClick();
        host.settle();
        assertEquals(1, rows(list, R.id.listView));
        assertTrue(rowTexts(list.findViewById(R.id.listView)).contains("赵敏"));
    }

    @Test
    public void customersByTabAndSearchWithAnEmptyResult() {
        ShareCenterActivity center = (ShareCenterActivity) openFromHome(host, "T001");
        center.findViewById(R.id.tv_introduce_card).performClick();
        IntroduceCardActivity intro = (IntroduceCardActivity) host.follow();
        intro.findViewById(R.id.customerManagement).performClick();
        CustomerManagementActivity customers = (CustomerManagementActivity) host.follow();
        // activated cards first, then the applications still open
        assertEquals(1, rows(customers, R.id.listView));
        assertTrue(rowTexts(customers.findViewById(R.id.listView)).contains("赵敏"));
        // layout2 switches to the second tab, the applications that are still open.
        customers.findViewById(R.id.layout2).performClick();
        host.settle();
        assertEquals(1, rows(customers, R.id.listView));
        assertTrue(rowTexts(customers.findViewById(R.id.listView)).contains("周杰"));
        ((EditText) customers.findViewById(R.id.search_key)).setText("13700000009");
        customers.findViewById(R.id.search).performClick();
        host.settle();
        assertEquals(View.VISIBLE, customers.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void qrCodeOfTheAgentsLinkIsSharedAndOpensTheCardPage() {
        ShareCenterActivity center = (ShareCenterActivity) openFromHome(host, "T001");
        center.findViewById(R.id.tv_introduce_card).performClick();
        IntroduceCardActivity intro = (IntroduceCardActivity) host.follow();
        intro.findViewById(R.id.getCardLayout).performClick();
        QRCodeActivity qr = (QRCodeActivity) host.follow();
        // A drawable on the image view shows that the QR code was generated.
        assertNotNull(((ImageView) qr.findViewById(R.id.QR_card)).getDrawable());

        qr.findViewById(R.id.share_icon).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first item of the share board. The started activity is a chooser, and the send
        // intent itself is carried in its EXTRA_INTENT.
        shadowOf(board).clickOnItem(0);
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the link with the agent's mid and qcode.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("stepall.html?mid=106282&qcode=-91001")); // H1001

        qr.findViewById(R.id.intent_to_card).performClick();
        RecommendationCardActivity card = (RecommendationCardActivity) host.follow();
        // The card page must load the same link that the QR code shares.
        String url = shadowOf((WebView) card.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://pay.example/pmsNew/stepall.html?mid=106282&qcode=-91001", url);
    }
}
