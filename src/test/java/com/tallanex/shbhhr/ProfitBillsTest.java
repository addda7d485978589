/*
 * Drives BillListActivity, DividendDetailActivity and DividendBillDetailActivity under Robolectric
 * against the StubServer, as agent H1001, whose session setUp writes before each test. Each test
 * launches a screen through AppHost and steers it with clicks, synthetic touch drags and dialog
 * wheels. It then calls host.settle() so that pending requests and UI work finish before it
 * asserts on the sum text and on the list adapter's count. pull and click are static so other test
 * classes can reuse them. failNext swaps one server action for a wrapper that fails exactly once.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.activity.BillListActivity;
import com.tallanex.shbhhr.activity.CarryDividendActivity;
import com.tallanex.shbhhr.activity.DividendBillDetailActivity;
import com.tallanex.shbhhr.activity.DividendDetailActivity;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import stubserver.StubServer;

/** The bills (BillList, DividendDetail): periods, type picker, paging by pulling up, refresh by pulling down. */
@RunWith(RobolectricTestRunner.class)
public class ProfitBillsTest {
    /**
     * Created anew in setUp and closed in tearDown; every helper here that settles a screen or
     * follows one to the next works through it.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The bill screens are launched directly rather than through login, so this call is what
        // sets the agent they query as.
        ProfitWithdrawTest.session("H1001", "13800000001");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** As the user: drags the refresh layout by dy pixels (down > 0 refreshes, up < 0 loads more) and settles. */
    static void pull(AppHost host, SmartRefreshLayout layout, float dy) {
        // All events share this down time; the moves step it by 10 ms and the up lands at 120 ms,
        // so the gesture reads as one continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Starts at the layout's centre. Ten moves then walk y by dy/10 each: for dy = -400, the
        // first move is at y - 40 and the last at y - 400. The up event is sent at that same end
        // point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the refresh or load-more request that the drag started run to completion before the
        // caller asserts.
        host.settle();
    }

    /** The server stand-in gives no answer (HTTP 500) to the action's next request, then answers as before. */
    @SuppressWarnings("unchecked")
    static void failNext(AppHost host, String action) throws Exception {
        // Reads StubServer's private actions map by reflection to capture the handler registered
        // for the action at this moment, so the action must already be registered.
        Field actions = StubServer.class.getDeclaredField("actions");
        actions.setAccessible(true);
        final StubServer.Action real = ((Map<String, StubServer.Action>) actions.get(host.server)).get(action);
        host.server.on(action, new StubServer.Action() {
            // The flag belongs to this wrapper: the first request through it throws, and every
            // later one goes to the captured handler. The wrapper stays installed afterwards.
            private boolean failed;

            @Override
            public JsonObject handle(JsonObject request) {
                if (!failed) {
                    failed = true;
                    throw new IllegalStateException("no answer");
                }
                return real.handle(request);
            }
        });
    }

    /** Opens the side menu, picks all time (and a bill type, unless null) and confirms. */
    private void filter(Activity screen, String billType) {
        screen.findViewById(R.id.top_right_btn).performClick();
        // Picks the all-time period before the optional bill type.
        screen.findViewById(R.id.total).performClick();
        if (billType != null) {
            screen.findViewById(R.id.bill_type).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            WheelView wheel = AppHost.find(picker.getWindow().getDecorView(), WheelView.class);
            // Selects the wheel row whose displayed text equals billType, so billType must be one
            // of the displayed values; otherwise indexOf yields -1.
            wheel.setCurrentItem(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(billType));
            // Searches the picker's whole window for the confirm label, since the button is
            // reached by its text and not by an id.
            click(picker.getWindow().getDecorView(), "确定");
        }
        // Confirming the menu sends the query; settle waits for the answer so the sum and rows are
        // current.
        screen.findViewById(R.id.sure).performClick();
        host.settle();
    }

    /**
     * Depth-first walk that clicks every TextView whose text matches exactly, not just the first
     * one, and does nothing when none matches.
     */
    static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static int rows(Activity a) {
        ListView list = a.findViewById(R.id.common_listView_show);
        // A list with no adapter yet, before any answer arrives, counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void incomesPageByPullingUpAndRefreshFromTheFirstPage() {
        BillListActivity bills = host.launch(BillListActivity.class, null);
        filter(bills, null);
        // All time, all types: 232.10 is today's 109.90 plus last month's 107.20 plus 15.00 from
        // two months ago. The first page holds 10 of the 12 bills.
        assertEquals("232.10元", ((TextView) bills.findViewById(R.id.money)).getText().toString());
        assertEquals(10, rows(bills));
        SmartRefreshLayout refresh = bills.findViewById(R.id.smart_refresh_layout);
        // A drag of 400 dp converted to pixels, so the drag distance does not depend on the screen
        // density.
        float far = 400 * bills.getResources().getDisplayMetrics().density;
        ListView list = bills.findViewById(R.id.common_listView_show);
        // Scrolling to the last row first means the list cannot scroll further down, so
        // SmartRefreshLayout treats the upward drag as load-more.
        list.setSelection(rows(bills) - 1);
        host.settle();
        pull(host, refresh, -far);
        // Page 2 adds the remaining bills: 10 + 2 = 12.
        assertEquals(12, rows(bills));
        list.setSelection(rows(bills) - 1);
        host.settle();
        pull(host, refresh, -far);
        // The next page comes back empty: the toast appears and the 12 rows stay.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(bills));
        list.setSelection(0);
        host.settle();
        // Back at the top, a downward drag refreshes. This reloads from the first page and cuts
        // the list back to 10 rows.
        pull(host, refresh, far);
        assertEquals(10, rows(bills));

        // a bill type picked in the menu narrows the list and its sum
        filter(bills, "激活奖励");
        assertEquals("200.00元", ((TextView) bills.findViewById(R.id.money)).getText().toString());
        assertEquals(2, rows(bills));
    }

    @Test
    public void aFailedPullUpKeepsTheRowsAndTheNextOneLoadsThatPage() throws Exception {
        BillListActivity bills = host.launch(BillListActivity.class, null);
        filter(bills, null);
        SmartRefreshLayout refresh = bills.findViewById(R.id.smart_refresh_layout);
        float far = 400 * bills.getResources().getDisplayMetrics().density;
        ListView list = bills.findViewById(R.id.common_listView_show);
        // The first page was already loaded by filter, so only the load-more request below meets
        // the failure.
        failNext(host, "CashProfitAction/selectProfitDeatils.action");
        list.setSelection(rows(bills) - 1);
        host.settle();
        pull(host, refresh, -far);
        // After the failure the list is still shown with its first 10 rows.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, rows(bills));
        list.setSelection(rows(bills) - 1);
        host.settle();
        // The retry asks for the same page 2 again, which is why the count reaches 12.
        pull(host, refresh, -far);
        assertEquals(12, rows(bills));
    }

    @Test
    public void aMonthPickedOnTheDateWheelListsThatMonth() {
        BillListActivity bills = host.launch(BillListActivity.class, null);
        // No filter here: the month range is set directly in the side menu.
        bills.findViewById(R.id.top_right_btn).performClick();
        bills.findViewById(R.id.change_month).performClick();
        bills.findViewById(R.id.month_time_begin).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        // Two months before now. The year wheel starts at 1950, so its index is year - 1950, and
        // the month wheel is 0-based like Calendar.MONTH.
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        ((WheelDataView) wheels.findViewById(R.id.year)).setCurrentItem(twoMonthsAgo.get(Calendar.YEAR) - 1950);
        ((WheelDataView) wheels.findViewById(R.id.month)).setCurrentItem(twoMonthsAgo.get(Calendar.MONTH));
        wheels.findViewById(R.id.set).performClick();
        bills.findViewById(R.id.sure).performClick();
        host.settle();
        // Only the incomes of two months ago: 6 rows totalling 15.00.
        assertEquals("15.00元", ((TextView) bills.findViewById(R.id.money)).getText().toString());
        assertEquals(6, rows(bills));
    }

    @Test
    public void dividendDetailsListWithdrawalsAndOpenOne() {
        CarryDividendActivity dividend = host.launch(CarryDividendActivity.class, null);
        ((TopBarView) dividend.findViewById(R.id.topbar)).getmTvRight().performClick();
        DividendDetailActivity details = (DividendDetailActivity) host.follow();
        // Switches to the withdrawals tab before the all-time filter, so the single row is a
        // withdrawal.
        details.findViewById(R.id.tv_trade_mounth).performClick();
        host.settle();
        filter(details, null);
        assertEquals("200.00元", ((TextView) details.findViewById(R.id.money)).getText().toString());
        ListView list = details.findViewById(R.id.common_listView_show);
        assertEquals(1, rows(details));
        // Clicks the first row through its own view, which starts the bill detail screen returned
        // by host.follow().
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DividendBillDetailActivity bill = (DividendBillDetailActivity) host.follow();
        assertEquals("200.00", ((TextView) bill.findViewById(R.id.get_money)).getText().toString());
        assertEquals("分润提现", ((TextView) bill.findViewById(R.id.trade_state)).getText().toString());
        assertEquals(5, ((ListView) bill.findViewById(R.id.bill_detail_list)).getAdapter().getCount());
    }
}
