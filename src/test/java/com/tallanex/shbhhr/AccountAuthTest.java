/*
 * Drives real-name authentication under Robolectric: AppHost starts screens, settles pending work
 * and hosts a server whose received list and Db are checked after each flow. takePhoto, pickPhoto
 * and scanCard each pass through the photo popup, the gallery request or the scanner screen. They
 * hand the result back to the screen that asked for it, so that screen must be the one they are
 * given. MediaStoreProvider is registered in setUp so pictures the camera inserts can be read back
 * by id. The tests cover the full path followed by a login, refusals made before any upload, the
 * upload in NoPictureAuth and an unreachable recognition service.
 */
package com.tallanex.shbhhr;

import static com.tallanex.shbhhr.AccountCenterTest.pickArea;
import static com.tallanex.shbhhr.AccountCenterTest.pickBank;
import static com.tallanex.shbhhr.AccountCenterTest.returnResult;
import static com.tallanex.shbhhr.AccountCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanex.shbhhr.activity.AuthenticationAfterActivity;
import com.tallanex.shbhhr.activity.AuthenticationBeforeActivity;
import com.tallanex.shbhhr.activity.CameraActivity;
import com.tallanex.shbhhr.activity.CarryCashActivity;
import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.activity.NoPictureAuthActivity;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.wintone.smartvision_bankCard.ScanCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Db;

/** Real-name authentication (AuthenticationBefore/After, CameraActivity, the OCR stand-in, the upload) and NoPictureAuth. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthTest {
    /**
     * A new host per test, closed in tearDown so one test's server and app state do not carry into
     * the next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Registered before any screen opens, because the camera inserts its picture and queries
        // it back under MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling after the tap lets the work it started finish before the next assertion reads
        // the screen.
        host.settle();
    }

    /** The device's media store as CameraActivity uses it: keeps the pictures inserted and answers their files. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * File paths in insert order; the id handed out is the 1-based position, so the first
         * picture gets id 1 and is stored at index 0.
         */
        private final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            files.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Subtracting one undoes the 1-based id from insert; an id never inserted makes
            // ArrayList.get throw IndexOutOfBoundsException.
            c.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1)});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed or changed; both calls report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a photo frame and 拍照 in the photo window, takes the picture in CameraActivity and returns it. */
    private void takePhoto(Activity screen, int frame) {
        click(screen, frame);
        // The photo window is a popup, so its buttons are reached through the application's latest
        // popup window, not through the screen's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_pic).performClick();
        // follow returns the screen the tap started, here the camera.
        CameraActivity camera = (CameraActivity) host.follow();
        click(camera, R.id.take_pictureIv);
        returnResult(host, screen, camera);
    }

    /** Taps a photo frame and 相册 in the photo window, and picks a picture file from the gallery. */
    private void pickPhoto(Activity screen, int frame) throws Exception {
        click(screen, frame);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_pic).performClick();
        // No gallery opens: the intent the screen asked for is checked and then answered with a
        // file written here.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File file = new File(screen.getCacheDir(), "gallery.jpg");
        // A real JPEG is written so that decoding the picked file has actual image data to read.
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.RGB_565);
        picture.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the pending request with RESULT_OK and the file's URI, as a gallery app would.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.settle();
    }

    /** Types a card number in the bank-card scanner stand-in and returns it. */
    private void scanCard(Activity screen, String number) {
        click(screen, R.id.takePhoto2);
        ScanCamera scan = (ScanCamera) host.follow();
        ((EditText) scan.findViewById(R.id.stub_scan_card_number)).setText(number);
        click(scan, R.id.stub_scan_ok);
        returnResult(host, screen, scan);
    }

    /**
     * Set by openAuthentication and used later with host.back to return to Home.
     */
    private HomeActivity home;

    private AuthenticationBeforeActivity openAuthentication() {
        home = AccountCenterTest.personalCentre(host, "13800000003");
        // Account 13800000003 starts unauthenticated, which every test in this class relies on.
        assertEquals("未认证", text(AccountCenterTest.page(), R.id.tv_real_auth));
        AccountCenterTest.tap(host, R.id.ll_real_auth);
        return (AuthenticationBeforeActivity) host.follow();
    }

    @Test
    public void newAccountAuthenticatesWithPhotosAndLoginShowsItAuthenticated() throws Exception {
        AuthenticationBeforeActivity auth = openAuthentication();
        RecyclerView policies = auth.findViewById(R.id.recycler_view);
        // The agreement list is expected to hold two policy rows.
        assertEquals(2, policies.getAdapter().getItemCount());

        // Recognising the front photo fills the name and ID number asserted just below, with no
        // typing.
        takePhoto(auth, R.id.photo_image2);
        assertEquals("王强", text(auth, R.id.tv_scanname));
        assertEquals("110101199003037895", text(auth, R.id.tv_scannumber));
        pickPhoto(auth, R.id.photo_image3);
        scanCard(auth, "6217000000123451");
        assertEquals("6217000000123451", text(auth, R.id.tv_cardnum));
        click(auth, R.id.rl_bank_select);
        pickBank(host, auth, "工商");
        assertEquals("中国工商银行", text(auth, R.id.tv_bank));
        click(auth, R.id.rl_bank_city);
        // First province and first city in the area dialog.
        pickArea(host, 0, 0);

        click(auth, R.id.bt_complete);
        AuthenticationAfterActivity after = (AuthenticationAfterActivity) host.follow();
        assertEquals("认证成功", text(after, R.id.state));
        // Both the request record and the stored bank name are checked, so the upload reached the
        // server's data, not just the screen.
        assertTrue(host.server.received.contains("realNameAuthentication"));
        Db db = host.server.db;
        assertEquals("中国工商银行", Db.str(db.find("agents", "agentNumber", "H1003"), "bankName"));

        // Returning to Home re-reads the account, so the personal page now shows it authenticated.
        host.back(home);
        assertEquals("已认证", text(AccountCenterTest.page(), R.id.tv_real_auth));

        // the login answer (here on a phone that has no record of it) shows the account authenticated
        BuildConfig.setBooleanPreferences("authstatus", false);
        LoginActivity login = host.launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.agenetNumEdit)).setText("13800000003");
        ((EditText) login.findViewById(R.id.passwordEdit)).setText("abc12345");
        click(login, R.id.loginBtn);
        assertTrue(BuildConfig.isBooleanPreferences("authstatus", false));
        assertEquals("1", BuildConfig.AUTHENTICATION_STATE);
        assertEquals("1", BuildConfig.AGENT_TYPE);
        assertEquals("王强", BuildConfig.AGENT_NAME);
    }

    @Test
    public void authenticationRefusesMissingPhotosBadIdNumberEmptyCardAndPolicy() throws Exception {
        AuthenticationBeforeActivity auth = openAuthentication();
        // Nothing is filled yet, so the front photo is refused first; each later step fills one
        // more field to reach the next refusal, which pins the order of the checks.
        click(auth, R.id.bt_complete);
        assertEquals("请拍摄有效身份证正面！", ShadowToast.getTextOfLatestToast());
        takePhoto(auth, R.id.photo_image2);
        click(auth, R.id.bt_complete);
        assertEquals("请拍摄有效身份证反面！", ShadowToast.getTextOfLatestToast());
        pickPhoto(auth, R.id.photo_image3);
        ((EditText) auth.findViewById(R.id.tv_scannumber)).setText("110101199003037890");
        click(auth, R.id.bt_complete);
        assertEquals(auth.getString(R.string.check_id_card), ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.tv_scannumber)).setText("110101199003037895");
        click(auth, R.id.bt_complete);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((CheckBox) auth.findViewById(R.id.policy_check_box)).setChecked(false);
        click(auth, R.id.bt_complete);
        assertEquals("请阅读并同意以下协议！", ShadowToast.getTextOfLatestToast());
        // None of the refusals reached the upload path, and the agent's status stays 0.
        assertFalse(host.server.received.contains("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action"));
        assertEquals("0", Db.str(host.server.db.find("agents", "agentNumber", "H1003"), "status"));
    }

    @Test
    public void nameNotOnTheCardIsRefusedAtTheFirstStep() throws Exception {
        AuthenticationBeforeActivity auth = openAuthentication();
        takePhoto(auth, R.id.photo_image2);
        pickPhoto(auth, R.id.photo_image3);
        ((EditText) auth.findViewById(R.id.tv_scanname)).setText("王五"); // the card says 王强
        scanCard(auth, "6217000000123451");
        click(auth, R.id.rl_bank_select);
        pickBank(host, auth, "工商");
        click(auth, R.id.rl_bank_city);
        pickArea(host, 0, 0);
        click(auth, R.id.bt_complete);
        // The mismatch is caught before any upload: the server got no request and the personal
        // page still shows the account unauthenticated.
        assertEquals("身份证信息与照片不符", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.received.contains("realNameAuthentication"));
        host.back(home);
        assertEquals("未认证", text(AccountCenterTest.page(), R.id.tv_real_auth));
        assertEquals("0", Db.str(host.server.db.find("agents", "agentNumber", "H1003"), "status"));
    }

    @Test
    public void accountWithoutIdPhotosUploadsThemInNoPictureAuth() throws Exception {
        // H1002 is authenticated but has no ID-card photos on file; its card is the one in front of the camera
        Db db = host.server.db;
        // The face-side record takes this account's name and number, and the screen is expected to
        // show them as recognised.
        db.find("idcards", "side", "face").addProperty("name", "李娜");
        db.find("idcards", "side", "face").addProperty("num", "110101198502023456");
        // Starts a logged-in session for H1002 directly instead of going through the login screen.
        ProfitWithdrawTest.session("H1002", "13800000002");
        host.launch(CarryCashActivity.class, null);
        click(host.current, R.id.btn_cash);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Withdrawing is stopped by a dialog asking for the missing ID photos; its confirm button
        // opens NoPictureAuth.
        assertEquals("您的实名认证缺少身份证照片，请先上传", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.sure).performClick();
        NoPictureAuthActivity auth = (NoPictureAuthActivity) host.follow();
        assertEquals("李娜", text(auth, R.id.tv_scanname));
        assertEquals("110101198502023456", text(auth, R.id.tv_scannumber));

        // On this screen the policy box starts unchecked, so the policy refusal comes before the
        // photo refusal.
        click(auth, R.id.bt_complete);
        assertEquals("请阅读并同意以下协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) auth.findViewById(R.id.policy_check_box)).setChecked(true);
        click(auth, R.id.bt_complete);
        assertEquals("请拍摄身份证正面！", ShadowToast.getTextOfLatestToast());
        takePhoto(auth, R.id.photo_image2);
        pickPhoto(auth, R.id.photo_image3);
        click(auth, R.id.bt_complete);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Success closes the screen, and the account's idPhotos field becomes 1.
        assertTrue(auth.isFinishing());
        assertEquals("1", Db.str(db.find("agents", "agentNumber", "H1002"), "idPhotos"));
    }

    @Test
    public void nextStepOpensTheResultScreen() {
        AuthenticationBeforeActivity auth = openAuthentication();
        takePhoto(auth, R.id.photo_image2);
        // The next-step button opens the result screen even though only the front photo has been
        // taken.
        click(auth, R.id.nextstep);
        assertTrue(host.follow() instanceof AuthenticationAfterActivity);
    }

    @Test
    public void newFrontPhotoThatCannotBeRecognisedIsRefused() throws Exception {
        AuthenticationBeforeActivity auth = openAuthentication();
        takePhoto(auth, R.id.photo_image2);
        pickPhoto(auth, R.id.photo_image3);
        // Nothing listens on port 1 of loopback, so the second front photo cannot be recognised
        // and the earlier recognised front no longer counts.
        System.setProperty("shbhhr.ocr_host", "http://127.0.0.1:1"); // the recognition service is out of reach
        takePhoto(auth, R.id.photo_image2);
        click(auth, R.id.bt_complete);
        assertEquals("请拍摄有效身份证正面！", ShadowToast.getTextOfLatestToast());
    }
}
