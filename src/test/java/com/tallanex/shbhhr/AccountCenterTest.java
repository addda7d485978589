/*
 * Tests the personal tab of Home and the bank-card change through BindingCard, AddCard and the
 * bank list. Its static helpers are also imported by AccountAuthTest: they log in and open the
 * tab, read and tap the tab's views, and drive the area dialog and the bank list. Each settles the
 * host after tapping. A screen started for a result hands its result back only through
 * returnResult, which delivers it to the caller and makes the caller the host's current screen
 * again. The tests check the page's account details, where its links lead, logging out, changing
 * the card and the refusals.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.shbhhr.activity.AboutOursActivity;
import com.tallanex.shbhhr.activity.AddCardActivity;
import com.tallanex.shbhhr.activity.AssistActivity;
import com.tallanex.shbhhr.activity.AuthenticationAfterActivity;
import com.tallanex.shbhhr.activity.AuthenticationBeforeActivity;
import com.tallanex.shbhhr.activity.BindingCardActivity;
import com.tallanex.shbhhr.activity.CardNameListActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.activity.MyAddressActivity;
import com.tallanex.shbhhr.activity.NewMyBillActivity;
import com.tallanex.shbhhr.fragment.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.Db;

/** The personal centre (fourth tab of Home) and the bank card (BindingCard → AddCard → CardNameList). */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
    /**
     * A new host per test, closed in tearDown.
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

    /**
     * Reads a TextView of a screen; the overload below reads one from the personal page instead.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        host.settle();
    }

    /** The personal page of Home (its ids are also used by rows of other pages). */
    static View page() {
        // Reads the view of the fragment that FragmentFactory.creatFragment gives for 103; callers
        // use it after personalCentre has opened the tab.
        return FragmentFactory.creatFragment(103).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps a view of the personal page. */
    static void tap(AppHost host, int id) {
        // Taps on the personal page and then settles the host, so whatever the tap started has
        // finished when this returns.
        page().findViewById(id).performClick();
        host.settle();
    }

    /** Logs in from LoginActivity and opens the personal tab of Home. */
    static HomeActivity personalCentre(AppHost host, String phone) {
        // loginToHome takes the phone as the login; tapping the personal tab then gives page() a
        // view to read.
        HomeActivity home = host.loginToHome(phone);
        home.findViewById(R.id.layout_personal).performClick();
        host.settle();
        return home;
    }

    /** Delivers the result the finished activity set to the activity that started it for a result. */
    static void returnResult(AppHost host, Activity caller, Activity finished) {
        // The finished screen must already have called finish; its result code and intent are read
        // from its shadow.
        assertTrue(finished.isFinishing());
        // Takes the caller's pending start-for-result intent so the result answers that request;
        // it is consumed, so each screen started for a result needs its own returnResult.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Makes the caller the host's current screen again, since follow moved on to the screen
        // that has now finished.
        host.current = caller;
        host.settle();
    }

    /** Picks a province and a city in the area dialog that is showing. */
    static void pickArea(AppHost host, int province, int city) {
        Dialog area = ShadowDialog.getLatestDialog();
        ListView provinces = area.findViewById(R.id.widget_area_province_list);
        // Position and id are both the index; no row view is passed.
        provinces.performItemClick(null, province, province);
        ListView cities = area.findViewById(R.id.widget_area_city_list);
        cities.performItemClick(null, city, city);
        // Picking a city must close the dialog.
        assertFalse(area.isShowing());
        host.settle();
    }

    /** In the bank list (opened for a result), searches the keyword and taps the first bank found. */
    static void pickBank(AppHost host, Activity caller, String keyword) {
        CardNameListActivity banks = (CardNameListActivity) host.follow();
        ((EditText) banks.findViewById(R.id.title_bar_common_et_search)).setText(keyword);
        banks.findViewById(R.id.title_bar_common_tv_search).performClick();
        host.settle();
        ListView list = banks.findViewById(R.id.card_lv);
        list.performItemClick(null, 0, 0);
        // The bank chosen goes back to the caller in the bank list's result intent.
        returnResult(host, caller, banks);
    }

    @Test
    public void personalCentreShowsAccountOpensItsLinksAndLogsOut() {
        HomeActivity home = personalCentre(host, "13800000002");
        View page = page();
        assertEquals("账号：13800000002", text(page, R.id.tv_zhanghao));
        assertEquals("推荐码：H1002", text(page, R.id.tv_tuijian));
        assertEquals("已认证", text(page, R.id.tv_real_auth));
        assertEquals("华北一队", text(page, R.id.tv_team_name));
        assertEquals("张伟", text(page, R.id.tv_rec_name));
        // The referrer's phone is shown with its middle digits masked.
        assertEquals("138****0001", text(page, R.id.tv_rec_phone));
        // H1002 is no team leader: no team-leader entry; the service phone is the advisor's, not the user's
        assertEquals(View.GONE, page.findViewById(R.id.team_leader).getVisibility());
        assertEquals("13900000009", text(page, R.id.tv_serv_adv));

        // links and screens are parallel arrays: tapping links[i] must start the class at
        // screens[i].
        int[] links = {R.id.ll_rece_addr, R.id.ll_check_order, R.id.ll_change_bank, R.id.ll_real_auth,
                R.id.ll_about_us, R.id.ll_agreement};
        Class<?>[] screens = {MyAddressActivity.class, NewMyBillActivity.class, BindingCardActivity.class,
                AuthenticationAfterActivity.class, AboutOursActivity.class, AssistActivity.class};
        for (int i = 0; i < links.length; i++) {
            tap(host, links[i]);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (links[i] == R.id.ll_agreement) {
                // Only the agreement link is checked for its extras, the display number and a date
                // formatted by Db.dated.
                assertEquals(17, started.getIntExtra("display", 0));
                assertEquals(Db.dated("2026-11-05"), started.getStringExtra("date"));
            }
        }

        tap(host, R.id.exitBtn);
        // The exit button opens a popup; its quit button finishes Home and starts the login
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.quitBtn).performClick();
        host.settle();
        assertTrue(home.isFinishing());
        assertTrue(host.follow() instanceof LoginActivity);
        // The login screen started by logging out must still be running.
        assertFalse(host.current.isFinishing());
    }

    @Test
    public void bankCardIsChangedAndTheListShowsIt() {
        HomeActivity home = personalCentre(host, "13800000002");
        tap(host, R.id.ll_change_bank);
        BindingCardActivity cards = (BindingCardActivity) host.follow();
        // The card is shown as bank name plus the card number's last four digits.
        assertEquals("中国建设银行(尾号5566)", text(cards, R.id.card_name));
        assertEquals("李娜", text(cards, R.id.user_name));

        click(cards, R.id.rl_change_card);
        AddCardActivity add = (AddCardActivity) host.follow();
        assertEquals("李娜", text(add, R.id.tv_name));
        ((EditText) add.findViewById(R.id.cardNumOne)).setText("6217000000123451");
        click(add, R.id.layout_area);
        pickArea(host, 0, 0);
        assertFalse(text(add, R.id.area_city).isEmpty());
        click(add, R.id.layout_cardname);
        pickBank(host, add, "招商");
        assertEquals("招商银行", text(add, R.id.bank_name));
        click(add, R.id.saveBtn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        returnResult(host, cards, add);
        assertEquals("招商银行(尾号3451)", text(cards, R.id.card_name));
        // The server stored the chosen bank's code for the agent, not just its name.
        assertEquals("308", Db.str(host.server.db.find("agents", "agentNumber", "H1002"), "bankCode"));
    }

    @Test
    public void addCardRefusesEmptyOrWrongNumberAndBankSearchCanFindNothing() {
        HomeActivity home = personalCentre(host, "13800000002");
        tap(host, R.id.ll_change_bank);
        BindingCardActivity cards = (BindingCardActivity) host.follow();
        click(cards, R.id.rl_change_card);
        AddCardActivity add = (AddCardActivity) host.follow();
        // An empty number is refused first, before any check of the digits.
        click(add, R.id.saveBtn);
        assertEquals(add.getString(R.string.inputCardOne), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.cardNumOne)).setText("6217000000123452");
        click(add, R.id.saveBtn);
        assertEquals(add.getString(R.string.error_cardnum), ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains("pmsMerchantBankAction/updateBank.action"));

        click(add, R.id.layout_cardname);
        CardNameListActivity banks = (CardNameListActivity) host.follow();
        ListView list = banks.findViewById(R.id.card_lv);
        // Before any search the bank list holds five rows.
        assertEquals(5, list.getAdapter().getCount());
        ((EditText) banks.findViewById(R.id.title_bar_common_et_search)).setText("花旗");
        click(banks, R.id.title_bar_common_tv_search);
        // A search with no match both shows a toast and empties the list.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void agreementTappedWithoutAProfileAsksForItAgainInsteadOfOpening() {
        String profile = "ViewKyMerchantinfoAction/merchantQuery.action";
        // The handler throws, so the profile request gets no answer.
        host.server.on(profile, req -> {
            throw new IllegalStateException("no answer");
        });
        HomeActivity home = personalCentre(host, "13800000002");
        // Counted before the tap, so the next assertion measures only the request the tap made.
        int asked = Collections.frequency(host.server.received, profile);
        tap(host, R.id.ll_agreement);
        // No screen starts; instead the profile is asked for exactly once more.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(asked + 1, Collections.frequency(host.server.received, profile));
    }

    @Test
    public void unauthenticatedAccountIsSentToAuthenticationForItsCard() {
        HomeActivity home = personalCentre(host, "13800000003");
        assertEquals("未认证", text(page(), R.id.tv_real_auth));
        // An unauthenticated account shows an empty referral code.
        assertEquals("", text(page(), R.id.tv_tuijian));
        tap(host, R.id.ll_change_bank);
        assertEquals(AuthenticationBeforeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
