/*
 * Runs the first real-name authentication screen. The user photographs or picks the front and back
 * of an ID card, and each image is sent to a cloud ID-card OCR endpoint on a background thread; a
 * recognised front fills the name and ID-number fields. A bank card number (typed or scanned), an
 * issuing bank and a province and city are also collected. On submit, checkSubmit gates a JSON
 * save request; only a retCode of 0 triggers the multipart upload of both images, whose success
 * opens AuthenticationAfterActivity and finishes this screen.
 */
package com.tallanex.shbhhr.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wintone.smartvision_bankCard.ScanCamera;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.PolicyAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.AliCloudFrontResultDTO;
import com.tallanex.shbhhr.jsondto.AuthenticationPolicyDTO;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.UploadFilesResponseDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.HttpMultipartPost;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.net.SelectAreaInterface;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BitmapUtil;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.HttpUtils;
import com.tallanex.shbhhr.utils.ImageUtil;
import com.tallanex.shbhhr.utils.StringTools;
import com.tallanex.shbhhr.widget.AreaDialog;
import com.tallanex.shbhhr.widget.SelectPopWindow;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 认证第一步
 */
public class AuthenticationBeforeActivity extends BaseActivity implements SelectAreaInterface {

    private Context mContext = this;
    private String bankPath = "";
    private AreaDialog dialog;
    private String cityId;
    private String provinceId;
    private String cityName;
    private String provinceName;
    /**
     * Bank code returned by CardNameListActivity; sent as transactionSystemNumber in the save
     * request and as bankMcc in the upload, and stays empty until a bank is chosen.
     */
    private String bankCode = "";
    private Bitmap bitmap;
    private SelectPopWindow mPopWindow;
    private String mPhotoUri;
    /**
     * Filled from the ID-number field by checkSubmit or checkAuth, so it reflects the field only
     * as of the last of those checks; later steps read this copy rather than the field.
     */
    private String scanId;
    private String scanName;
    /**
     * Last OCR result, written by the background thread in getPersonInfo and read on the UI thread
     * when mHandler2 receives message 100.
     */
    private AliCloudFrontResultDTO data;
    /**
     * ID number and name recognised from the front image; sent with the upload as ocrnumstr and
     * ocrnamestr so they travel alongside whatever the user finally typed.
     */
    private String OCRIDString;
    private String OCRNameString;
    private String backCode;
    /**
     * Which ID side the next image belongs to: 0 for the front and 1 for the back. It picks the
     * slot in mList, the file name in the upload and the side sent to OCR, so it must be set
     * before the photo window opens.
     */
    private int type;
    /**
     * Set by the OCR thread once a side is recognised and cleared on any OCR failure; checkSubmit
     * refuses to submit until both are true.
     */
    private boolean isFrontTrue = false;
    private boolean isBackTrue = false;


    private GsonBuilder gsonBuilder;
    private com.google.gson.Gson gson;

    ImageView photo_image2;


    ImageView photo_image3;


    TextView tv_bank;


    TextView tv_area_province;


    TextView tv_area_city;


    EditText tv_scanNumber;


    EditText tv_scanName;


    EditText tv_cardNum;


    RelativeLayout rl_bank_select;


    RelativeLayout rl_bank_city;


    Button bt_complete;

    InitApplication initApp;


    RecyclerView recycler_view;


    TopBarView mTopBar;


    CheckBox policy_check_box;


    /**
     * Two slots, front at index 0 and back at index 1, each holding a path and an upload file
     * name; init fills both with null so set(type, …) has a slot to replace.
     */
    private ArrayList<Map<String, String>> mList = new ArrayList<>();

    private PolicyAdapter policyAdapter;
    private List<AuthenticationPolicyDTO.PolocylistBean> policyDTOList;

    /**
     * Created on the thread that builds the activity, so its messages run on the UI thread; it is
     * the handler given to every NetContent request and reacts to show-progress, dismiss-progress
     * and show-text message ids, passing msg.arg1 as the text argument.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };
    /**
     * Same progress and text handling as uiHandler, plus message 100 from the OCR thread. That
     * thread may not touch views, so it posts here and the name and number fields are filled on
     * the UI thread.
     */
    private Handler mHandler2=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                // Copies the front OCR result both into the OCR fields sent with the upload and
                // into the editable fields, so the user sees and may correct what was recognised.
                case 100:

                    OCRNameString=data.getName();
                    OCRIDString=data.getNum();
                    tv_scanName.setText(data.getName());
                    tv_scanNumber.setText(data.getNum());

                    break;
                default:
                    break;
            }
        }
        };


    /**
     * Sets up the title bar, ticks the policy box by default, registers the activity with
     * CloseActivity and the application, and lays the policy list out as a three-column grid
     * before any network call fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.authentication_next);


        ButterKnife.bind(this);


        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        policy_check_box.setChecked(true);
        CloseActivity.add(this);
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));


        //动态授权
        if (Build.VERSION.SDK_INT >= 23) {
            // The camera request is issued only on API 23 and above; init then also checks the
            // storage permissions on every version.
            requestPermission();

        }


        // init must run before any photo arrives, because displayImage and onActivityResult
        // replace entries in mList by index.
        init();
        requestPolicy();
    }

    public void init() {
        mList = new ArrayList<Map<String, String>>();
        // Slots are added as nulls so that mList.set(0 or 1, …) works even if only one side is
        // ever chosen; an unchosen side stays null in the upload list.
        for (int i = 0; i < 2; i++) {//身份证正反面2个图片
            mList.add(null);
        }
        //初始化gson
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();

        // Runs right after creation, so a storage request can be issued at the same time as the
        // camera request from onCreate.
        checkDangerousPermissions(this, PERMISSIONS_STORAGE);
    }

    private List<String> permissionList;

    /**
     * 检查所需权限
     *
     * @param context     活动
     * @param permissions 所需权限
     */
    public void checkDangerousPermissions(Activity context, String[] permissions) {
        // Collects each permission that is not yet granted or for which the system says a
        // rationale should be shown, then asks for all of them in one request. If every permission
        // is granted and needs no rationale, nothing is requested.
        permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                permissionList.add(permission);
            }
        }
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_EXTERNAL_STORAGE );
        }
    }
    //动态权限
    private void requestPermission() {
        // Asks for the camera permission only when it is missing; a granted permission only
        // produces a log line.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            Log.i("permission", "相机权限已经被受理，开始预览相机！");

        }
    }

    //动态权限（相机权限）
    private void requestCameraPermission() {
        // Both branches issue the same request with code REQUEST_CAMERA; the rationale check only
        // changes what is logged.
        Log.i("permission", "相机权限未被授予，需要申请！");
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Log.i("permission", "申请权限说明！");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }

    }

    /**
     * A granted camera result chains into the storage request through myPermission, so the two
     * permissions are asked for one after the other. Results for any other code, including
     * storage, go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("permission", "相机权限已打开");
                myPermission();
            } else {
                Log.d("permission", "相机权限已被拒绝");
            }

        } else {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    //动态权限（读写权限）
    public void myPermission() {

        // Requests both storage permissions when write access is missing, reusing
        // REQUEST_EXTERNAL_STORAGE; read access alone is not checked here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }

    private static  String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Opens the area dialog with this activity as its listener, so the picks come back through the
     * four SelectAreaInterface callbacks below.
     */
    public void goBankCity(View view) {
        dialog = new AreaDialog(AuthenticationBeforeActivity.this, R.style.mydialog,
                AuthenticationBeforeActivity.this);
        dialog.show();

    }


    /**
     * The save request is sent with type 2 so NetContent parses the reply as a BaseDTO and, on
     * success, starts the image upload.
     */
    public void complete() {
        if (checkSubmit()) {
            requestSend(2);
        }

    }

    /**
     * The chosen bank comes back in onActivityResult under result code 200, not under this request
     * code.
     */
    public void bankSelect() {

        startActivityForResult(new Intent(AuthenticationBeforeActivity.this, CardNameListActivity.class), 200);

    }


    /**
     * The pop-up window is built once and reused; the caller sets type first so the returned image
     * lands in the right slot.
     */
    public void showPhotoWindow(View view) {

        if (mPopWindow == null) {
            mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
        }
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示拍照选择
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the window before starting the chosen activity. The picker uses request code 1
        // (SELECT_PIC_BY_TACK_PHOTO) and is handled through the document-path code; CameraActivity
        // uses request code 2 and returns a file path in the path extra.
        @Override
        public void onClick(View v) {
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.select_pic:
                    Intent choosePic = new Intent(Intent.ACTION_GET_CONTENT);
                    choosePic.setType("image/*");
                    startActivityForResult(choosePic, SELECT_PIC_BY_TACK_PHOTO);
                    break;
                case R.id.take_pic:
                    Intent takePic = new Intent(mContext, CameraActivity.class);
                    startActivityForResult(takePic, 2);
                    break;
                default:

                    break;
            }

        }
    };

    /**
     * Permission request codes and activity request codes are separate, so
     * REQUEST_EXTERNAL_STORAGE and SELECT_PIC_BY_TACK_PHOTO can both be 1 without colliding.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_EXTERNAL_STORAGE= 1;
    private static final int NEXT_CODE = 2;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

    /**
     * Sends an empty JSON object as requestData and uses NetContent type 1, whose reply fills the
     * policy grid.
     */
    private void requestPolicy() {
        Map<String, String> param = new HashMap<>();

        String requestData = MyGson.toJson(param);

        Map<String, String> param2 = new HashMap<>();
        param2.put("requestData", requestData);

        new NetContent(uiHandler, 1, param2).execute(new String[]{"ViewKyMerchantinfoAction/selectpolicy.action"});

    }

    /**
     * 提交自己身份证信息
     */
    private void requestSend(int requestName) {
        // Builds the save request from the fields and from the scanName and scanId copies taken by
        // checkSubmit. The same scanName is sent as account, agent and corporation name.
        Map<String, String> param = new HashMap<>();
        param.put("accountBank", tv_bank.getText().toString().trim());
        param.put("accountName", scanName);
        param.put("agentCity", cityId);
        param.put("agentName", scanName);
        param.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        param.put("agentProvince", provinceId);
        param.put("bankAccountNumber", tv_cardNum.getText().toString().trim());
        // With no location from the application, fixed address and coordinate strings are sent
        // instead, so the bdlat and bdlng keys are always present.
        if (initApp.getLatitude() == null) {
            param.put("agentAddress", "这个是虚拟定位地址");
            param.put("bdlat", "36.68573665181979");
            param.put("bdlng", "117.1344234299196");
        } else {
            param.put("agentAddress", initApp.getAddr());
            param.put("bdlat", initApp.getLatitude() + "");
            param.put("bdlng", initApp.getLongitude() + "");
        }

        param.put("corporationIdenNumber", scanId);
        param.put("corporationName", scanName);
        param.put("corporationPhone", BuildConfig.getSharedPreferences("login_agentnum"));
        param.put("transactionSystemNumber", bankCode);


        // requestData
        String requestData = MyGson.toJson(param);
        AppLog.i("认证请求：", requestData);
        Map<String, String> param2 = new HashMap<>();
        param2.put("requestData", requestData);

        // The requestName argument becomes the NetContent type; complete passes 2, so the reply
        // takes the save-result branch.
        new NetContent(uiHandler, requestName, param2).execute(new String[]{"/pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action"});

    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: policy box,
     * front and back OCR flags, name, ID number and its format, card number and its format, bank,
     * then city. As a side effect it refreshes scanName and scanId for the request that follows.
     */
    private boolean checkSubmit() {
        String cardNum = tv_cardNum.getText().toString().trim();//卡号
        String bankName = tv_bank.getText().toString().trim();//银行名称
        String areaCity = tv_area_city.getText().toString().trim();
        scanName = tv_scanName.getText().toString().trim();
        scanId = tv_scanNumber.getText().toString().trim();




        // The OCR flags are checked before the text fields, so a correctly typed name cannot pass
        // while either photo failed recognition.
        if (!policy_check_box.isChecked()) {
            AppToast.showShortText(this, "请阅读并同意以下协议！");
            return false;
        } else if (!isFrontTrue) {//判断照片的真假
            AppToast.showShortText(this, "请拍摄有效身份证正面！");
            return false;
        } else if (!isBackTrue) {
            AppToast.showShortText(this, "请拍摄有效身份证反面！");
            return false;
        } else if (scanName.equals("")) {
            AppToast.showShortText(this, "身份证姓名不能为空！");
            return false;
        } else if (scanId.equals("")) {
            AppToast.showShortText(this, "身份证号码不能为空！");
            return false;
        } else if (!FormatTools.checkIdCard(scanId)) {
            AppToast.showLongText(this, getString(R.string.check_id_card));
            return false;
        } else if (cardNum.equals("")) {
            AppToast.showShortText(this, "请输入银行卡号");
            return false;
        } else if (!FormatTools.checkBankCard(StringTools.subString(cardNum))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
            return false;
        } else if (bankName.equals("")) {
            AppToast.showShortText(this, "请选择发卡银行");
            return false;
        } else if (areaCity.equals("")) {
            AppToast.showShortText(this, "请选择办卡城市");
            return false;
        } else {
            return true;
        }

    }


    /**
     * A second way forward that skips the server: it checks only the name and ID number and passes
     * them to AuthenticationAfterActivity as the idname and idnum extras.
     */
    public void next() {
        if (checkAuth()) {
            //进入下一步
            Intent intent = new Intent(AuthenticationBeforeActivity.this, AuthenticationAfterActivity.class);

            intent.putExtra("idname", scanName);
            intent.putExtra("idnum", scanId);
            startActivity(intent);


        }

    }


    /**
     * Name first, then ID presence, then ID format; for example, a filled name with an empty ID
     * number shows the ID-number toast and returns false.
     */
    private boolean checkAuth() {
        scanName = tv_scanName.getText().toString().trim();
        scanId = tv_scanNumber.getText().toString().trim();


        if (scanName != null && !scanName.equals("")) {
            if (scanId.equals("")) {
                AppToast.showShortText(this, "身份证号码不能为空！");
                return false;
            } else if (!FormatTools.checkIdCard(scanId)) {
                AppToast.showLongText(this, getString(R.string.check_id_card));
                return false;
            } else {
                return true;
            }

        } else {
            AppToast.showShortText(this, "身份证姓名不能为空！");
            return false;
        }


    }

    /**
     * The scanner's result is read in onActivityResult by result code 100, as a char array extra.
     */
    public void getCardNumber() {

        startActivityForResult(new Intent(AuthenticationBeforeActivity.this, ScanCamera.class), 100);

    }

    //启动拍照界面（正面）
    public void getIdCardInfo2(View view) {

        // Also sets type 0, so this entry point and getIdCardInfo both fill the front-side slot.
        type = 0;
        showPhotoWindow(view);


    }

    public void getIdCardInfo(View view) {

        type = 0;

        showPhotoWindow(view);

    }


    /**
     * Sets type 1, so the returned image fills the back slot and is sent to OCR as the back side.
     */
    public void setPhoto(View view) {
        //选择图片，限制大小和长宽，压缩,调用系统相机
        type = 1;
        showPhotoWindow(view);


    }

    /**
     * The area dialog reports ids as ints, which are stored as strings for the agentProvince and
     * agentCity parameters; the names go only into the text views.
     */
    @Override
    public void provinceValueListener(int value) {
        provinceId = value + "";
    }

    @Override
    public void cityValueListener(int value) {
        cityId = value + "";
    }

    @Override
    public void provinceTextValueListener(String name) {
        tv_area_province.setText(name);
    }

    @Override
    public void cityTextValueListener(String name) {
        tv_area_city.setText(name);
    }


    /**
     * Resolves a picked image to a file path. For a media document, an id such as image:42 is
     * split on the colon to give 42, and the query selects _id=42. A downloads document id is
     * parsed as a long and appended to the public downloads URI. Other content URIs are queried
     * directly, and file URIs use their path.
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1]; //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        // A path that cannot be resolved is dropped silently, leaving the slot and the OCR flag
        // unchanged.
        if (imagePath != null && !"".equals(imagePath)) {
            displayImage(imagePath); //根据图片路径显示图片
        }
    }

    /**
     * Used at API 19 and below; it treats the returned URI as queryable and passes the result to
     * displayImage even when it is null, which then shows the failure toast.
     */
    private void handleImageBeforeKitKat(Intent data) {

        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows;
     * the cursor is closed in both cases.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Records the picked file in mList under the current type, shows a 180 by 180 thumbnail, and
     * starts OCR for that side.
     */
    private void displayImage(final String imagePath) {
        if (imagePath != null) {
            File file = new File(imagePath);
            if (file.exists()) {
                Map<String, String> map = new HashMap<String, String>();


                try {
                    // Size in megabytes. At 5 MB or more the image is resampled into a new
                    // timestamp-named jpg at the root of external storage, using a factor of fileM
                    // / 5 + 1 cut to an int; for example, 12 MB gives 3.4, so 3. If anything
                    // throws, the original path is kept.
                    float fileM = (float) (BitmapUtil.getFileSize(file) / (1024.0 * 1024.0));
                    if (fileM >= 5) {
                        String path = BitmapUtil.samplingRateCompress(imagePath,
                                new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg"),
                                (int) (fileM / 5 + 1));
                        map.put("path", path);// jpg图片路径（全路径）
                    } else {
                        map.put("path", imagePath);// jpg图片路径（全路径）
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    map.put("path", imagePath);// jpg图片路径（全路径）
                }
                // The upload file name tells the server which side each file is: positive for the
                // front, reverse for the back.
                if (type == 0) {
                    map.put("name", "positive.jpg");
                } else if (type == 1) {
                    map.put("name", "reverse.jpg");
                } else if (type == 2) {
                    map.put("name", "idcardUrl.jpg");
                }

                mList.set(type, map);
            } else {
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG)
                        .show();

            }

            // The thumbnail is decoded even when the file check above failed; OCR starts only if a
            // bitmap comes back.
            Bitmap bitmap = ImageUtil.getLocalThumbImg(imagePath, (float) 180.0, (float) 180.0, "jpg");
            if (bitmap != null) {
                if (type == 0) {
                    // mPhotoUri must be set before getPersonInfo, which reads the file path from
                    // that field rather than from a parameter. OCR is sent the original picked
                    // path, not the compressed copy.
                    mPhotoUri = imagePath;
                    getPersonInfo(type);

                    photo_image2.setBackgroundResource(0);
                    photo_image2.setImageBitmap(bitmap);
                } else if (type == 1) {
                    mPhotoUri = imagePath;
                    getPersonInfo(type);
                    photo_image3.setBackgroundResource(0);
                    photo_image3.setImageBitmap(bitmap);
                }


            }
        } else {
            Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG)
                    .show();
            return;
        }

    }


    /**
     * Photo results arrive with RESULT_OK and are routed by request code. Bank-card scans and bank
     * choices are recognised instead by the custom result codes 100 and 200, whatever the request
     * code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            switch (requestCode) {

                // Camera result: the path extra goes into mPhotoUri, the mList slot for the
                // current side is replaced, then a 320 by 640 thumbnail is shown and OCR starts
                // for that side.
                case 2:

                    mPhotoUri = data.getStringExtra("path");
                    if (mPhotoUri != null) {
                        File file = new File(mPhotoUri);
                        if (file.exists()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("path", mPhotoUri); // jpg图片路径（全路径
                            if (type == 0) {
                                map.put("name", "positive.jpg");
                            } else if (type == 1) {
                                map.put("name", "reverse.jpg");
                            }

                            mList.set(type, map);
                        } else {
                            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG)
                                    .show();

                        }


                        bitmap = ImageUtil.getLocalThumbImg(mPhotoUri, (float) 320.0, (float) 640.0, "jpg");
                        if (bitmap != null) {

                            if (type == 0) {
                                photo_image2.setImageBitmap(bitmap);
                                getPersonInfo(0);

                            } else if (type == 1) {
                                photo_image3.setImageBitmap(bitmap);
                                getPersonInfo(1);
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case SELECT_PIC_BY_TACK_PHOTO:

                    // API 19 itself takes the older branch, because the test is greater than 19.
                    if (Build.VERSION.SDK_INT > 19) { //4.4以上系统使用这个方法处理照片
                        handleImageOnKitKat(data);
                    } else {  //4.4及以下系统使用这个方法处理照片
                        handleImageBeforeKitKat(data);
                    }

                    break;
            }
        } else if (resultCode == 100) {
            if (data != null) {
                // The scanner returns a char array; all spaces are removed, so 6222 0200 1234
                // becomes 622202001234.
                String StringR = String.valueOf(data.getCharArrayExtra("StringR"));
                StringR = StringR.trim().replaceAll(" ", "");
                tv_cardNum.setText(StringR.trim());
            }
        } else if (resultCode == 200) {
            if (data != null) {
                String cardName = data.getStringExtra("cardName");
                bankCode = data.getStringExtra("bankCode");


                tv_bank.setText(cardName);
            }
        }

    }


    /**
     * Each policy item opens AssistActivity with display 25, plus that policy's name and URL
     * looked up by the clicked position in policyDTOList.
     */
    private void initPolicyClick() {
        policyAdapter.setOnPolicyClick(new PolicyAdapter.OnPolicyClick() {
            @Override
            public void onPolicyClick(View v, int position) {
                Intent intent = new Intent(mContext, AssistActivity.class);
                intent.putExtra("display", 25);
                intent.putExtra("title", policyDTOList.get(position).getPolicyName());
                intent.putExtra("targetUrl", policyDTOList.get(position).getPolicyUrl());
                startActivity(intent);

            }
        });
    }


    //网络请求
    private class NetContent extends NetAsyncTask {
        /**
         * Runs one POST against the fixed JSON endpoint with the action path given to execute. The
         * raw response is kept in result, and mType selects how handleResult reads it: 1 for the
         * policy list, 2 for the save reply.
         */
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        /**
         * Only reports whether a response came back, as 1 for null and 0 otherwise; the body
         * itself is read from the result field in handleResult.
         */
        @Override
        protected String handleNetworkProcess(String... paramVarArgs) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    paramVarArgs[0], mParams);

            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }


        /**
         * A null or empty response ends here with no message to the user for either type.
         */
        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            }

            switch (mType) {
                // The adapter and click handler are set up only for a non-empty list with retCode
                // 0; otherwise the grid stays empty.
                case 1:
                    AuthenticationPolicyDTO authenticationPolicyDTO = MyGson.fromJson(mContext,
                            result, AuthenticationPolicyDTO.class);
                    if (authenticationPolicyDTO != null && authenticationPolicyDTO.getRetCode() == 0) {
                        policyDTOList = authenticationPolicyDTO.getPolocylist();

                        if (policyDTOList != null && policyDTOList.size() > 0) {
                            policyAdapter = new PolicyAdapter(mContext, policyDTOList);
                            recycler_view.setAdapter(policyAdapter);
                            initPolicyClick();
                        }
                    }
                    break;
                // On retCode 0 the authenticated state, name, ID number and card number are stored
                // in BuildConfig fields and preferences before the upload starts; any other code
                // shows the server message and uploads nothing.
                case 2:
                    BaseDTO baseDTO2 = MyGson.fromJson(mContext, result, BaseDTO.class);
                    if (baseDTO2 != null) {
                        if (baseDTO2.getRetCode() == 0) {

                            BuildConfig.setBooleanPreferences("authstatus", true);

                            BuildConfig.USER_NAME = scanName;

                            BuildConfig.SHORT_NAME = scanName;
                            BuildConfig.setSharedPreferences(BuildConfig.SHORT_NAME, scanName);

                            BuildConfig.RCR_ID = scanId;
                            BuildConfig.setSharedPreferences(BuildConfig.RCR_ID, scanId);

                            BuildConfig.BANK_NO = tv_cardNum.getText().toString().trim();
                            BuildConfig.setSharedPreferences(BuildConfig.BANK_NO, tv_cardNum.getText().toString().trim());


                            // The images are uploaded only after the save request succeeds, so a
                            // failed save never sends files.
                            upLoadPic();
                        } else {
                            AppToast.showLongText(mContext, baseDTO2.getRetMessage());
                        }
                    }
                    break;


            }
        }

    }


    //图片上传
    private void upLoadPic() {
        // The upload list holds the two image maps in slot order, front then back, followed by the
        // requestData map as the last entry; a side never chosen stays null in its slot.
        final String URL = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
                "realNameAuthentication");
        Map<String, String> paramsMap = new HashMap<String, String>();

        // The mobile phone comes from BuildConfig.CREATE_NAME when it is set, and otherwise from
        // the preference stored under BuildConfig.AGENT_NUNBER.
        if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
            paramsMap.put("mobilePhone", BuildConfig.CREATE_NAME);
        } else {
            paramsMap.put("mobilePhone", BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUNBER));
        }
        paramsMap.put("agentNumber", BuildConfig.AGENT_NUNBER);
        paramsMap.put("agentName", scanName);
        paramsMap.put("bankAccountNumber", tv_cardNum.getText().toString().trim());
        paramsMap.put("corporationIdenNumber", scanId);
        paramsMap.put("bankCity", tv_area_city.getText().toString().trim());
        paramsMap.put("bankProvince", tv_area_province.getText().toString().trim());
        paramsMap.put("bankArea", "");
        paramsMap.put("bankMcc", bankCode);
        paramsMap.put("ocrnamestr", OCRNameString);
        paramsMap.put("ocrnumstr", OCRIDString);
        paramsMap.put("isOldUser", "1");
        paramsMap.put("systemIdent", "bclm");
        String mRequestData = MyGson.toJson(paramsMap);

        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", mRequestData);
        List<Map<String, String>> jsonList = new ArrayList<>();
        jsonList.addAll(mList);
        jsonList.add(jsonList.size(), param);
        /* 异步上传 */
        new HttpMultipart(mContext, jsonList, URL, "file").execute();

    }

    /**
     * Sends the image maps under the file field key together with the requestData entry. On
     * retCode 0 it opens AuthenticationAfterActivity and finishes this screen; on any other code
     * it logs the message through AppLog.umeng and shows it.
     */
    public class HttpMultipart extends HttpMultipartPost {
        public HttpMultipart(Context context, List<Map<String, String>> params, String url, String fileKey) {
            super(context, params, url, fileKey);
        }

        @Override
        protected void handleResult(String result) {
            if ("".equals(result) || result == null) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
                return;
            }
            UploadFilesResponseDTO uploadFilesResponseDTO = MyGson.fromJson(mContext,
                    result, UploadFilesResponseDTO.class);
            if (uploadFilesResponseDTO != null) {
                if (uploadFilesResponseDTO.getRetCode() == 0) {
                    startActivity(new Intent(AuthenticationBeforeActivity.this, AuthenticationAfterActivity.class));
                    AuthenticationBeforeActivity.this.finish();
                } else {
                    AppLog.umeng(mContext, "认证图片上传失败" + uploadFilesResponseDTO.getRetMessage());
                    AppToast.showLongText(mContext, uploadFilesResponseDTO.getRetMessage());
                }
            }
        }
    }

    //身份证正反面的判断
    public void getPersonInfo(final int type){
        // Sends the image at mPhotoUri for OCR of one side, where type 0 is face and type 1 is
        // back. The file is read and Base64-encoded on the calling thread; the request runs on a
        // new thread. A failed read returns before any request and leaves the side's flag as it
        // was.
        final String filePath = mPhotoUri;

        final Boolean is_old_format=false;//新旧接口 旧的为true 新的为false

        JSONObject configObj = new JSONObject();
        try {
            if(type== 0){
                configObj.put("side","face");
            } else if(type==1){
                configObj.put("side","back");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String config_str=configObj.toString();



        final Map<String, String> headers = new HashMap<String, String>();
        //header中的格式(中间是英文空格)为Authorization:APPCODE 加上AppCode
        headers.put("Authorization", "APPCODE " + "YOUR_APPCODE");
        Map<String, String> querys = new HashMap<String, String>();

        byte[] bytes = null;
        try {
            File file = new File(filePath);
            // The buffer is sized from file.length() cast to int, so the whole file is read into
            // memory at once.
            bytes = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(bytes);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        final String imgBase64 = new String(Base64.encodeBase64(bytes));

        // The network call runs on a background thread because it blocks. Results reach the
        // activity through the isFrontTrue and isBackTrue fields and, for the front only, through
        // mHandler2.
        new Thread() {
            @Override
            public void run() {
                super.run();

                JSONObject bodyObj = new JSONObject();
                try {
                    // is_old_format is fixed to false, so the body is always a flat object holding
                    // image and configure; the inputs array and getParam are reached only when the
                    // flag is true.
                    if (is_old_format)//判断是否是旧接口
                    {
                        JSONArray inputArray = new JSONArray();

                        JSONObject inputObj = new JSONObject();
                        inputObj.put("image", getParam(50, imgBase64));
                        if (config_str.length() > 0) {
                            inputObj.put("configure", getParam(50, config_str));
                        }

                        inputArray.add(inputObj);
                        //参数格式定义
                        bodyObj.put("inputs", inputArray);
                    } else {
                        bodyObj.put("image", imgBase64);
                        if (config_str.length() > 0) {
                            bodyObj.put("configure", config_str);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final String body = bodyObj.toString();

                try {
                    HttpResponse response = HttpUtils.doPost("https://dm-51.data.aliyun.com", "/rest/160601/ocr/ocr_idcard.json", "POST", headers, querys, body);
                    int stat = response.getStatusLine().getStatusCode();
                    // Any status other than 200 prints the status, the error header and the body,
                    // then clears this side's flag, so a new image must be recognised before
                    // submit.
                    if (stat != 200) {
                        System.out.println("Http code: " + stat);
                        System.out.println("http header error msg: " + response.getFirstHeader("X-Ca-Error-Message"));
                        System.out.println("Http body error msg:" + EntityUtils.toString(response.getEntity()));
                        if(type==0){//判断照片的真假
                            isFrontTrue=false;
                        }else if (type==1){
                            isBackTrue=false;
                        }

                        return;
                    }

                    //获取response的body
                    JSONObject resObj = JSON.parseObject(EntityUtils.toString(response.getEntity()));

                    if (is_old_format) {
                        JSONObject out_msg = resObj.getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue");
                        String ret = out_msg.getString("dataValue");
                        //外层dataValue应该是字符串
                        JSONObject obj = JSON.parseObject(ret);
                        System.out.println(obj.toJSONString());
                    } else {
                        //这份代码只为获取身份证信息

                        data = gson.fromJson(resObj.toJSONString(), AliCloudFrontResultDTO.class);

                        System.out.println(resObj.toJSONString());

                        // Any non-null parse counts as a valid side. Only the front posts message
                        // 100 to fill the fields; the back only sets its flag.
                        if (data != null ) {
                            if ( type == 0) {//判断照片的真假
                                isFrontTrue=true;
                                mHandler2.sendEmptyMessage(100);

                            }else if (type==1){
                                isBackTrue=true;
                            }
                        }else {
                            OCRIDString = "";
                            OCRNameString = "";
                            if(type== 0){//判断照片的真假
                                isFrontTrue=false;

                            }else if (type==1){
                                isBackTrue=false;

                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a parse or connection error, clears only this
                    // side's flag; the other side keeps its result.
                    if(type==0){//判断照片的真假
                        isFrontTrue=false;
                    }else if (type==1){
                        isBackTrue=false;
                    }
                }
            }

        }.start();
    }


    /**
     * Wraps a value as an object of dataType and dataValue; used only when building the inputs
     * array of the old request format.
     */
    public static JSONObject getParam(int dataType, String dataValue) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("dataType", dataType);
            obj.put("dataValue", dataValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }



}
