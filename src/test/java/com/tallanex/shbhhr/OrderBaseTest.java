package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LineDownActivity;
import com.tallanex.shbhhr.activity.MachineApplyActivity;


import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.Db;

/** What the order tests share: the seed agent logged into Home, the ways in, waiting, the stand-in's records. */
abstract class OrderBaseTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Logs the seed agent H1001 in and returns Home. */
    HomeActivity home() {
        return host.loginToHome("13800000001");
    }

    /** Home's function grid entry with the code (T005 machine ordering), tapped. */
    Activity openFunction(HomeActivity home, int position) {
        AdapterView<?> grid = home.findViewById(R.id.bottom_function_grid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        host.settle();
        return host.follow();
    }

    /** Machine ordering, opened from Home's function grid. */
    MachineApplyActivity machineApply() {
        return (MachineApplyActivity) openFunction(home(), 4);
    }

    /** Taps a product of the POS list. */
    void tapPos(MachineApplyActivity apply, int position) {
        RecyclerView grid = apply.findViewById(R.id.grid_pos);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_pos).performClick();
        host.settle();
    }

    /** Taps an entry of the type menu of machine ordering (the last one: materials). */
    void tapMenu(MachineApplyActivity apply, int position) {
        ListView menu = apply.findViewById(R.id.menu_list);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        host.settle();
    }

    String text(int id) {
        return ((TextView) host.current.findViewById(id)).getText().toString();
    }

    /**
     * Settles until the activity starts the class, then launches it (null if it never does), for about the
     * seconds given: background polls sleep in real time, and each settle takes a second of it. Other
     * intents it started meanwhile are dropped.
     */
    <T extends Activity> T waitForStart(Activity from, Class<T> cls, int seconds) {
        for (int i = 0; i <= seconds; i++) {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    return host.launch(cls, next);
                }
            }
            host.settle();
        }
        return null;
    }

    /** A picture in the gallery, picked through the photo menu of the transfer screen. */
    void pickVoucher(LineDownActivity down) throws Exception {
        File photo = new File(down.getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        down.findViewById(R.id.rl_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_pic).performClick();
        Intent gallery = shadowOf(down).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", gallery.getAction());
        shadowOf(down).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.settle();
    }

    /** Delivers the result the finished activity set to the activity that started it for a result. */
    void returnResult(Activity caller, Activity finished) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        host.current = caller;
        host.settle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the way to pay in the dialog the screen opened, and goes on. */
    void pay(int way) {
        Dialog d = dialog();
        d.findViewById(way).performClick();
        d.findViewById(R.id.btn_next).performClick();
        host.settle();
    }

    List<JsonObject> rows(String table, String field, String value) {
        return host.server.db.where(table, field, value);
    }

    JsonObject newestOrder() {
        List<JsonObject> orders = host.server.db.table("orders");
        return orders.get(orders.size() - 1);
    }

    /** As the payment service would: the order is paid. */
    void markPaid(String orderNum) {
        host.server.db.find("orders", "orderId", orderNum).addProperty("status", "2");
    }

    static String str(JsonObject row, String field) {
        return Db.str(row, field);
    }
}
