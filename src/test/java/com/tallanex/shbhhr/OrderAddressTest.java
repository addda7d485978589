/*
 * Tests the delivery-address screens, starting from Home's personal tab, and the choosing of an
 * address during machine ordering. It uses OrderBaseTest's shared host, login, result passing and
 * dialog helpers. Rows are read straight from the list's adapter, and each saved or changed
 * address is checked against the addresses records in the test server's db. A status of "1" marks
 * the default address and "0" any other. The edit screen returns its result through returnResult,
 * after which the list shows the change.
 */
package com.tallanex.shbhhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.shbhhr.activity.EditMyAddressActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.MyAddressActivity;
import com.tallanex.shbhhr.activity.OrderEnsureActivity;
import com.tallanex.shbhhr.widget.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Actions;

/** Delivery addresses (Home, personal tab): list, add, change, default, delete, and choosing one for an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddressTest extends OrderBaseTest {

    /**
     * Each click is followed by a settle: the first shows the personal tab, and the second starts
     * the address screen that follow returns.
     */
    private MyAddressActivity addresses() {
        HomeActivity home = home();
        home.findViewById(R.id.layout_personal).performClick();
        host.settle();
        home.findViewById(R.id.ll_rece_addr).performClick();
        host.settle();
        return (MyAddressActivity) host.follow();
    }

    private ListView list(MyAddressActivity a) {
        return a.findViewById(R.id.common_listview_show);
    }

    /**
     * Builds the row through the adapter with no recycled view, so its buttons and texts exist
     * without the list being laid out.
     */
    private View row(MyAddressActivity a, int i) {
        ListView list = list(a);
        return list.getAdapter().getView(i, null, list);
    }

    /** "name city+address" of each row, in order. */
    private List<String> shown(MyAddressActivity a) {
        // The rows' own label prefixes are part of the text, so the expected strings in the tests
        // contain them as well.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
            View row = row(a, i);
            out.add(((TextView) row.findViewById(R.id.tvew_personal_show)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvew_address_show)).getText());
        }
        return out;
    }

    /**
     * Every call sets all four fields; an empty string leaves a field blank for the checks on
     * required fields.
     */
    private void fill(EditMyAddressActivity edit, String name, String mobile, String city, String address) {
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) edit.findViewById(R.id.et_city)).setText(city);
        ((EditText) edit.findViewById(R.id.et_address)).setText(address);
    }

    /**
     * The edit screen must finish on its own after the server accepts the save. Its result is then
     * handed back, so the list reloads with the change.
     */
    private void save(MyAddressActivity list, EditMyAddressActivity edit) {
        edit.findViewById(R.id.tv_save).performClick();
        host.settle();
        assertTrue(edit.isFinishing());
        returnResult(list, edit);
    }

    @Test
    public void addedDefaultAddressComesFirstAndAChangeIsSaved() {
        MyAddressActivity list = addresses();
        assertEquals(List.of("收货人：张伟 收货地址：北京市朝阳区建国路88号", "收货人：李娜 收货地址：天津市和平区南京路12号"), shown(list));

        ((TopBarView) list.findViewById(R.id.topbar)).getmIvRight().performClick();
        EditMyAddressActivity add = (EditMyAddressActivity) host.follow();
        fill(add, "赵敏", "13600000004", "河北省石家庄市", "中山路5号");
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);
        save(list, add);
        assertEquals(List.of("收货人：赵敏 收货地址：河北省石家庄市中山路5号", "收货人：张伟 收货地址：北京市朝阳区建国路88号",
                "收货人：李娜 收货地址：天津市和平区南京路12号"), shown(list));
        assertEquals("0", str(host.server.db.find("addresses", "id", "AD1"), "status"));

        // After the add, row 2 is the second seed address. Its form opens already filled, and only
        // the street part is changed.
        row(list, 2).findViewById(R.id.tv_edit).performClick();
        EditMyAddressActivity edit = (EditMyAddressActivity) host.follow();
        assertEquals("李娜", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("南京路99号");
        save(list, edit);
        assertTrue(shown(list).contains("收货人：李娜 收货地址：天津市和平区南京路99号"));
    }

    @Test
    public void emptyRequiredFieldIsNotSent() {
        MyAddressActivity list = addresses();
        ((TopBarView) list.findViewById(R.id.topbar)).getmIvRight().performClick();
        EditMyAddressActivity add = (EditMyAddressActivity) host.follow();
        fill(add, "赵敏", "13600000004", "", "中山路5号");
        add.findViewById(R.id.tv_save).performClick();
        host.settle();
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        fill(add, "", "13600000004", "河北省石家庄市", "中山路5号");
        add.findViewById(R.id.tv_save).performClick();
        host.settle();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertFalse(host.server.received.contains("pmsMerchantAddressAction/addAddress.action"));
    }

    @Test
    public void defaultIsSetAndDeletingTheDefaultMakesTheNextOneDefault() {
        MyAddressActivity list = addresses();
        row(list, 1).findViewById(R.id.tv_moren).performClick();
        host.settle();
        assertEquals("收货人：李娜 收货地址：天津市和平区南京路12号", shown(list).get(0));
        assertEquals("1", str(host.server.db.find("addresses", "id", "AD2"), "status"));

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        dialog().findViewById(R.id.ok).performClick();
        host.settle();
        assertEquals(List.of("收货人：张伟 收货地址：北京市朝阳区建国路88号"), shown(list));
        assertEquals("1", str(host.server.db.find("addresses", "id", "AD1"), "status"));
        assertEquals(null, host.server.db.find("addresses", "id", "AD2"));
    }

    @Test
    public void deletedDefaultLeavesTheListEvenWhenTheNextDefaultIsRefused() {
        // updateAddress fails on every call, so the step that sets the next default is refused.
        // The deleted row still leaves the list: 1 row remains, and the refusal's text is shown as
        // a toast.
        host.server.on("pmsMerchantAddressAction/updateAddress.action", req -> Actions.fail(1, "设置失败"));
        MyAddressActivity list = addresses();
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        dialog().findViewById(R.id.ok).performClick();
        host.settle();
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(list).getCount());
    }

    @Test
    public void addressChosenInTheListIsUsedForTheOrder() {
        // Ordering the first POS product opens the order confirmation. Tapping its address opens
        // the address list for picking, and a picked row finishes the list.
        tapPos(machineApply(), 0);
        OrderEnsureActivity ensure = (OrderEnsureActivity) host.follow();
        ensure.findViewById(R.id.rl_address_info).performClick();
        MyAddressActivity list = (MyAddressActivity) host.follow();
        list(list).performItemClick(row(list, 1), 1, 1);
        assertTrue(list.isFinishing());
        // returnResult also moves host.current to the confirmation screen, and text() reads the
        // receiver and address from there.
        returnResult(ensure, list);
        assertEquals("天津市和平区南京路12号", text(R.id.tv_address));
        assertEquals("李娜", text(R.id.tv_receiver_name_text));
    }
}
