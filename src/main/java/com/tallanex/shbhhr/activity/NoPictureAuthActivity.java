/*
 * Runs a real-name authentication screen. On creation it asks for camera and storage permissions,
 * then loads the merchant's details and a list of policy documents from the backend. The user
 * photographs or picks the front and back of an ID card. Each chosen image is sent to a remote
 * ID-card OCR endpoint on a background thread, and the outcome sets two flags that checkSubmit
 * reads. Submission posts the two image entries in mList plus a JSON request map as a multipart
 * upload. The field type must be set before the photo window opens, because every result handler
 * uses it to pick the slot, file name and preview view.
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
import android.support.annotation.NonNull;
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
import com.tallanex.shbhhr.jsondto.NoPicInfoDTO;
import com.tallanex.shbhhr.jsondto.UploadFilesResponseDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.HttpMultipartPost;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.net.SelectAreaInterface;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BitmapUtil;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.HttpUtils;
import com.tallanex.shbhhr.utils.ImageUtil;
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

public class NoPictureAuthActivity extends BaseActivity implements SelectAreaInterface {
    private Context mContext = this;
    /**
     * Selects which ID side the next photo belongs to: 0 for front, 1 for back. The tap handlers
     * only ever set 0 or 1, and the value is used directly as an index into the two-slot mList.
     */
    private int type;
    TextView tv_area_province;
    TextView tv_area_city;
    RecyclerView recycler_view;
    EditText tv_cardNum;
    TextView tv_bank;
    CheckBox policy_check_box;
    /**
     * Holds the area codes from AreaDialog as decimal strings. They are sent as bankCity and
     * bankProvince, and stay null if no area was chosen.
     */
    private String cityId;
    private String provinceId;
    private String cityName;
    private String provinceName;
    //开户行编码
    private String bankCode = "";
    //银行账号
    private String bankAccountNumber;
    /**
     * Filled on the main thread by mHandler2 after a successful front-side OCR. They stay null
     * until then and are sent as ocrnamestr and ocrnumstr.
     */
    private String OCRNameString;
    private String OCRIDString;

    /**
     * Request code for the gallery picker. It shares the value 1 with REQUEST_EXTERNAL_STORAGE,
     * but one goes to onActivityResult and the other to permission results, so they do not
     * collide.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together by checkDangerousPermissions and myPermission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Bitmap bitmap;
    private String mPhotoUri;
    /**
     * Two slots, front at index 0 and back at index 1. Each is null until a photo is accepted,
     * then holds a map with "path" and "name". init recreates the list, so it must run before any
     * photo result arrives.
     */
    private ArrayList<Map<String, String>> mList = new ArrayList<Map<String, String>>();
    InitApplication initApp;

    private Gson gson;
    private GsonBuilder gsonBuilder;

    /**
     * Last parsed OCR response. It is written by the OCR background thread and read on the main
     * thread when mHandler2 handles message 100.
     */
    private AliCloudFrontResultDTO data;
    ImageView photo_image2;
    ImageView photo_image3;
    /**
     * Marks the camera permission request, so onRequestPermissionsResult can tell it apart from
     * the storage request (code 1).
     */
    private static final int REQUEST_CAMERA = 0;
    TopBarView mTopBar;

    RelativeLayout rl_bank_city;
    RelativeLayout rl_bank_select;
    Button bt_complete;
    /**
     * Request code for CameraActivity, whose result carries the saved image under the "path"
     * extra.
     */
    private static final  int NEXT_CODE = 2;
    private SelectPopWindow mPopWindow;
    private AreaDialog dialog;
    /**
     * Rebuilt on every call to checkDangerousPermissions, so it only lists what that call
     * requested.
     */
    private List<String> permissionList;
    private PolicyAdapter policyAdapter;
    /**
     * Items backing policyAdapter, in the same order. A click position from the adapter indexes
     * directly into this list.
     */
    private List<AuthenticationPolicyDTO.PolocylistBean> policyDTOList;
    /**
     * Read from the text views at submit time. They can hold either server-filled values or the
     * user's edits.
     */
    private String scanName;
    private String scanId;
    private String backCode;
    TextView tv_scanName;
    TextView tv_scanNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_picture_auth);
        // Runs after setContentView, because ButterKnife looks up views in the inflated layout.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        CloseActivity.add(this);
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);

        // Policy items are laid out in a three-column grid.
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Runtime permissions exist only from API 23. On those devices the camera request and the
        // storage request from init can be raised one after the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }

        // init must come first so that mList has its two slots before any result handler calls
        // set(type, ...). Both network requests are asynchronous, and their results arrive later
        // in the tasks' handleResult.
        init();
        requestInfo();
        requestPolicy();
    }

    /**
     * 初始化代码
     */
    public void init() {
        mList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 2; i++) {
            mList.add(null);
        }

        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        /**********6.0动态获取读写权限**********/
        checkDangerousPermissions(this, PERMISSIONS_STORAGE);
        /**********end**********/
    }

    /**********6.0动态获取读写权限**********/
    public void checkDangerousPermissions(Activity context, String[] permissions) {
        // A permission is queued if it is not granted, or if the system would show a rationale
        // (which happens after an earlier denial). When nothing is queued, no request is made.
        this.permissionList = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                this.permissionList.add(permission);
            }
        }
        if (this.permissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, this.permissionList.
                    toArray(new String[this.permissionList.size()]), REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 手动申请相机权限
     */
    private void requestPermission() {

        //校验是否已具有相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // If the camera is already granted, nothing is requested, and storage is then handled
            // only by init.
            requestCameraPermission();
        } else {
            Log.i("permission", "相机权限已经被受理，开始预览相机！");
        }
    }

    private void requestCameraPermission() {
        Log.i("permission", "相机权限未被授予，需要申请！");

        // 权限还没有授予，需要在这里写申请权限的代码
        // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
        // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            // 向用户解释为什么需要这个权限
            Log.i("permission", "申请权限说明！");

            //申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        } else {
            // 申请授权。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the camera request is handled here. The storage result (code 1) goes to the
        // superclass. Once the camera is granted, myPermission asks for storage again if write
        // access is still missing.
        if (requestCode == REQUEST_CAMERA) {
            // 验证是否许可权限
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 如果申请成功
                Log.i("permission", "相机权限已打开");
                myPermission();
            } else {
                // 如果申请失败 可以提示用户：有些功能不能使用由于你没给予权限
                Log.d("permission", "相机权限已被拒绝");

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    public void myPermission(){
        //校验是否已具有写存储权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }
    /**********end****************/

    /**
     * 选择银行城市
     * @param view
     */
    public void goBankCity(View view) {
        // Passing this as the listener routes the chosen codes and names back through the
        // SelectAreaInterface callbacks below.
        dialog = new AreaDialog(this, R.style.mydialog, this);
        dialog.show();
    }

    /**
     * 提交
     */
    public void complete() {
        // Only the agreement box and the two OCR flags gate the upload. Bank area and the other
        // fields go out as they stand, including null.
        if (checkSubmit()) {
            upLoadPic();
        }
    }

    /**
     * 开户银行选择
     */
    public void bankSelect() {
        Intent intent = new Intent(this, CardNameListActivity.class);
        // onActivityResult recognises this screen's answer by the result code 200, not by this
        // request code.
        startActivityForResult(intent, 200);
    }


    /**
     * 弹出图片选择框
     *
     * @param view
     */
    public void showPhotoWindow(View view) {
        // The popup is built once and reused. Its buttons all go to itemsOnClick, which reads
        // type, so callers set type before calling this.
        if (mPopWindow == null) {
            mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
        }
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 请求政策类型
     */
    private void requestPolicy() {
        // An empty map is serialised to JSON and wrapped under "requestData". The response is
        // handled by NetContent as type 1, and the Handler drives the progress dialog.
        Map<String, Object> px = new HashMap<String, Object>();
        String string = MyGson.toJson(px);
        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", string);

        new NetContent(AuthenticationBeforeActivity, 1, param).execute("ViewKyMerchantinfoAction/selectpolicy.action");
    }
    /**
     * 请求商户信息
     */
    private void requestInfo() {
        Map<String, String> pa = new HashMap<String, String>();
        // The phone number from BuildConfig identifies the merchant. NetContent2 type 1 fills the
        // name and ID fields that checkSubmit later reads.
        pa.put("mobilePhone", BuildConfig.CREATE_NAME);
        String infoString = MyGson.toJson(pa);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", infoString);
        new NetContent2(AuthenticationBeforeActivity, 1, params).execute("ViewKyMerchantinfoAction/infomationDetail.action");
    }
    /**
     * Checks run in this order, so only the first unmet condition is reported. The OCR flags
     * change only when the background OCR thread finishes, so a submit made right after picking a
     * photo still sees the old value (false at first).
     */
    private boolean checkSubmit() {
        scanName = tv_scanName.getText().toString().trim();
        scanId = tv_scanNumber.getText().toString().trim();
        if (!policy_check_box.isChecked()) {
            AppToast.showShortText(this, "请阅读并同意以下协议！");
            return false;
        } else if (!isFrontTrue) {
            AppToast.showShortText(this, "请拍摄身份证正面！");
            return false;
        } else if (!isBackTrue) {
            AppToast.showShortText(this, "请拍摄身份证反面！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 扫描银行卡号
     */
    public void getCardNumber() {
        // The scanner's answer is matched in onActivityResult by result code 100, which then fills
        // tv_cardNum.
        Intent intent = new Intent(this, ScanCamera.class);
        startActivityForResult(intent, 100);
    }


    /**
     * 身份证识别
     * @param view
     */
    public void getIdCardInfo2(View view) {
        // Both ID-card handlers select the front slot, 0.
        type = 0;
        showPhotoWindow(view);
    }
    /**
     * 身份证识别
     * @param view
     */
    public void getIdCardInfo(View view) {
        type = 0;
        showPhotoWindow(view);
    }
    /**
     * 身份证识别
     * @param view
     */
    public void setPhoto(View view) {
        // Selects the back slot, 1. It gives the name reverse.jpg and the preview photo_image3.
        type = 1;
        showPhotoWindow(view);
    }

    /**
     * Shared by the popup's buttons. It dismisses the popup first, then starts either the in-app
     * camera (result NEXT_CODE) or the system image picker (result SELECT_PIC_BY_TACK_PHOTO).
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            //消失
            if (mPopWindow != null)
                mPopWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.take_pic:
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    startActivityForResult(intent, NEXT_CODE);
                    break;
                // 相册选择
                case R.id.select_pic:
                    Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent1.setType("image/*");
                    startActivityForResult(intent1, SELECT_PIC_BY_TACK_PHOTO);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Callbacks from AreaDialog. Numeric codes are kept as strings, so 110000 becomes "110000".
     * The names only go to the two text views.
     */
    @Override
    public void provinceValueListener(int code) {
        provinceId = ""+code;
    }

    @Override
    public void cityValueListener(int code) {
        cityId = ""+code;
    }

    @Override
    public void provinceTextValueListener(String value) {
        tv_area_province.setText(value);
    }

    @Override
    public void cityTextValueListener(String value) {
        tv_area_city.setText(value);
    }

    /* @targetApi19
     * 4.4及以上系统使用这个方法处理图片*/
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        // Resolves a file path from three URI shapes: media or download documents, plain content
        // URIs and file URIs. Any other shape leaves the path null, and the image is silently
        // ignored.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:number", for example "image:42". The part
                // after the colon becomes the selection "_id=42" against external images.
                String id = docId.split(":")[1];//解析出数字格式的id
                String selectioin = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selectioin);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a number and appended to the public downloads URI
                // before the path lookup.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // A null or empty path ends here with no message to the user.
        if (imagePath != null && !("").equals(imagePath)) {
            displayImage(imagePath);
        }
    }


    /**
     * 4.4以下的系统
     *
     * @param data
     */
    private void handleImageBeforeKitKat(Intent data) {
        // The result is passed on even when null, so displayImage shows the failure toast.
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }


    /**
     * 通过获取的uri以及条件筛选，来获取照片的绝对路径
     *
     * @param uri
     * @param selection
     * @return
     */
    private String getImagePath(Uri uri, String selection) {
        // Returns the _data column of the first matching row, or null when the query returns no
        // cursor or no rows. The cursor is closed in both cases.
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
     * 通过路径生成照片
     *
     * @param imagePath
     */
    private void displayImage(String imagePath) {
        // Records the image in the current type's mList slot, compressing files of 5 MiB or more.
        // It then builds a thumbnail, shows it, and starts OCR for that side.
        if (imagePath != null) {
            //图片大于等于5MB时按比例压缩
            File file = new File(imagePath);
            if (file.exists()) {
                Map<String, String> map = new HashMap<String, String>();
                try {
                    // The byte count divided by 1048576 gives the size in MiB.
                    float fileM = (float) (BitmapUtil.getFileSize(file) / 1048576.0);
                    if (fileM >= 5) {
                        // The sampling ratio grows with size. A 12 MiB file gives 12/5+1 = 3.4,
                        // truncated to 3. A file of exactly 5 MiB gives 2. The compressed copy is
                        // written to external storage under a timestamp name.
                        int ratio = (int) (fileM / 5 + 1);
                        String str = BitmapUtil.samplingRateCompress(imagePath, new
                                File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg"), ratio);
                        map.put("path", str);
                    } else {
                        map.put("path", imagePath);
                    }
                } catch (Exception e) {
                    // If measuring or compressing fails, the original path is used for upload
                    // instead.
                    e.printStackTrace();
                    map.put("path", imagePath);
                }
                if (type == 0) {
                    map.put("name", "positive.jpg");
                } else if (type == 1) {
                    map.put("name", "reverse.jpg");
                } else if (type == 2){
                    map.put("name", "idcardUrl.jpg");
                }
                // Overwrites the slot, so choosing a side again replaces the earlier image.
                mList.set(type, map);
            } else {
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
            }
            // The thumbnail is tried even when the file was reported missing. Only a non-null
            // thumbnail leads to the preview and OCR.
            Bitmap thumb = ImageUtil.getLocalThumbImg(imagePath, 180, 180, "jpg");
            if (thumb != null) {
                if (type == 0) {
                    // mPhotoUri must be set before getPersonInfo, which reads it. OCR uses the
                    // original image, not the compressed copy stored in mList.
                    mPhotoUri = imagePath;
                    getPersonInfo(type);
                    photo_image2.setBackgroundResource(0);
                    photo_image2.setImageBitmap(thumb);
                } else if (type == 1) {
                    mPhotoUri = imagePath;
                    getPersonInfo(type);
                    photo_image3.setBackgroundResource(0);
                    photo_image3.setImageBitmap(thumb);
                }
            }
        } else {
            Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are told apart by request code. Scanner and bank-list results
        // are told apart by their result codes 100 and 200.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                return;
            }
            switch (requestCode) {
                // 调用相冊
                case SELECT_PIC_BY_TACK_PHOTO:
                    // The comparison is strict, so API 19 itself takes the pre-KitKat path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        //高于4.4的系统使用这个方法处理照片
                        handleImageOnKitKat(data);
                    } else {
                        handleImageBeforeKitKat(data);
                    }
                    break;
                case NEXT_CODE:
                    // The camera's file path is stored as-is, without the size check used for
                    // gallery images.
                    mPhotoUri = data.getStringExtra("path");
                    if (mPhotoUri != null) {
                        File file = new File(mPhotoUri);
                        if (file.exists()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("path", mPhotoUri);
                            if (type == 0) {
                                map.put("name", "positive.jpg");
                            } else if (type == 1) {
                                map.put("name", "reverse.jpg");
                            }
                            mList.set(type, map);
                        } else {
                            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
                        }
                        // Preview is decoded at up to 320 by 640, then OCR is started for the same
                        // side.
                        bitmap = ImageUtil.getLocalThumbImg(mPhotoUri, 320, 640, "jpg");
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
                        Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } else if (resultCode == 100) {
            if (data != null) {
                //结果返回
                char[] charValue = data.getCharArrayExtra("StringR");
                // The scanner returns characters under "StringR". Every space is removed, so "6222
                // 0200 1234" becomes "622202001234".
                String value = String.valueOf(charValue).trim().replaceAll(" ", "");
                tv_cardNum.setText(value.trim());
            }
        } else if (resultCode == 200) {
            if (data != null) {
                String bankName = data.getStringExtra("cardName");
                // bankCode is later sent as bankMcc and stays "" if no bank was picked.
                bankCode = data.getStringExtra("bankCode");
                tv_bank.setText(bankName);
            }
        }
    }

    /**
     * 监听点击政策名称，跳转政策详情
     */
    private void initPolicyClick() {
        // Opens AssistActivity in display mode 25 with the title and URL of the tapped policy. It
        // must run after policyAdapter exists, since it calls into the adapter.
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

    /**
     * Passed to both network tasks. Messages are keyed by resource ids: show or dismiss the
     * progress dialog, or pass arg1 to AppToast.
     */
    private Handler AuthenticationBeforeActivity = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {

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
                        AppToast.showLongText(mContext, message.arg1);
                    }
                    break;
            }
        }
    };
    /**
     * Reads the image at mPhotoUri, base64-encodes it, and posts it with a side setting to the OCR
     * endpoint on a new thread. The outcome is recorded in isFrontTrue or isBackTrue according to
     * num.
     */
    public void getPersonInfo(int num){
        String filePath = mPhotoUri;
        String host = "https://dm-51.data.aliyun.com";
        String path = "/rest/160601/ocr/ocr_idcard.json";
        String method = "POST";
        String appcode = "YOUR_APPCODE";
        Boolean is_old_format = false;
        String config_str = "";


        JSONObject configObj = new JSONObject();
        try {
            if (num == 0) {
                // 0 asks for the "face" side and 1 for the "back" side. Any other num leaves the
                // configure object empty.
                configObj.put("side", "face");
            } else if (num == 1) {
                configObj.put("side", "back");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config_str = configObj.toString();

        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE xxx
        headers.put("Authorization", "APPCODE " + appcode);
        Map<String, String> querys = new HashMap<String, String>();

        //自行打开或使用二进制数组读取文件
        byte[] filebytes;
        try {
            File file = new File(filePath);
            // The array is sized from the file length and filled by a single read. If reading
            // fails, the method returns before any flag changes, so the side keeps its previous
            // state.
            filebytes = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(filebytes);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        String imgBase64 = new String(Base64.encodeBase64(filebytes));

        // Final copies let the anonymous thread below capture these locals.
        final Boolean finalIs_old_format = is_old_format;
        final String finalConfig_str = config_str;
        final String finalConfig_str1 = config_str;
        final String finalImgBase64 = imgBase64;
        final int flag = num;
        // The HTTP call runs off the main thread, because Android rejects network access on the UI
        // thread.
        new Thread(){

            @Override
            public void run() {
                super.run();
                JSONObject obj = new JSONObject();
                try {
                    // is_old_format is fixed to false above, so the body is always the flat form
                    // {"image": ..., "configure": ...}.
                    if (finalIs_old_format) {
                        JSONObject inputObj = new JSONObject();
                        inputObj.put("image", getParam(50, finalImgBase64));
                        if (finalConfig_str.length() > 0) {
                            inputObj.put("configure", getParam(50, finalConfig_str1));
                        }
                        JSONArray inputArray = new JSONArray();
                        inputArray.add(inputObj);
                        obj.put("inputs", inputArray);

                    } else {
                        obj.put("image", finalImgBase64);
                        if (finalConfig_str.length() > 0) {
                            obj.put("configure", finalConfig_str1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String bodys = obj.toString();

                try {
                    HttpResponse response = HttpUtils.doPost(host, path, method, headers, querys, bodys);
                    int stat = response.getStatusLine().getStatusCode();
                    // Any non-200 status logs the error details and clears the flag for this side.
                    if (stat != 200) {
                        System.out.println("Http code: " + stat);
                        System.out.println("http header error msg: " + response.getFirstHeader("X-Ca-Error-Message"));
                        System.out.println("Http body error msg:" + EntityUtils.toString(response.getEntity()));
                        if (flag == 0) {
                            isFrontTrue = false;
                        } else if (flag == 1) {
                            isBackTrue = false;
                        }
                        return;
                    }

                    String res = EntityUtils.toString(response.getEntity());
                    com.alibaba.fastjson.JSONObject obj1 = JSON.parseObject(res);
                    if (finalIs_old_format) {
                        com.alibaba.fastjson.JSONObject output = obj1.getJSONArray("outputs").getJSONObject(0);
                        String result = output.getJSONObject("outputValue").getString("dataValue");
                        com.alibaba.fastjson.JSONObject obj2 = JSON.parseObject(result);
                        System.out.println(obj2.toJSONString());
                    } else {
                        //new rule
                        data = gson.fromJson(obj1.toJSONString(),AliCloudFrontResultDTO.class);
                        System.out.println(obj1.toJSONString());
                        if (data != null) {
                            if(flag == 0){
                                isFrontTrue = true;
                                    // Only the front side hands its name and number to the main
                                    // thread, through message 100. The back side just sets its
                                    // flag.
                                    mHandler2.sendEmptyMessage(100);
                            }else  if(flag == 1){
                                isBackTrue = true;
                            }
                        }else {
                            if(flag == 0){
                                isFrontTrue = false;
                            }else  if(flag == 1){
                                isBackTrue = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the request or parsing also clears this side's flag.
                    if (flag == 0) {
                        isFrontTrue = false;
                    } else if (flag == 1) {
                        isBackTrue = false;
                    }
                }
            }
        }.start();

    }

    /**
     * Wraps a value as {"dataType": type, "dataValue": value}. Only the old request format uses
     * it, with type 50.
     */
    public static  JSONObject getParam(int type, String dataValue) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("dataType", type);
            obj.put("dataValue", dataValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Written by the OCR thread and read by checkSubmit on the main thread. They start false, and
     * a later failed OCR of the same side sets them back to false.
     */
    private  boolean isFrontTrue = false;
    private  boolean isBackTrue = false;
    private Handler mHandler2 = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 100:
                    // Runs on the main thread and copies the fields from the most recently stored
                    // OCR result.
                    OCRNameString = data.getName();
                    OCRIDString = data.getNum();
                    break;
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
                        AppToast.showLongText(mContext, message.arg1);
                    }
                    break;
            }
        }
    };
    /**
     * 上传认证信息及图片
     */
    private void upLoadPic() {
        String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "realNameAuthentication");
        Map<String, String> pa = new HashMap<String, String>();
        // The phone comes from CREATE_NAME when present. Otherwise it is looked up in shared
        // preferences, keyed by AGENT_NUNBER.
        if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)){
            pa.put("mobilePhone", BuildConfig.CREATE_NAME);
        }else {
            pa.put("mobilePhone", BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUNBER));
        }
        pa.put("agentNumber", BuildConfig.AGENT_NUNBER);
        pa.put("agentName", scanName);
        pa.put("bankAccountNumber", bankAccountNumber);
        pa.put("corporationIdenNumber", scanId);
        pa.put("bankCity", cityId);
        pa.put("bankProvince", provinceId);
        pa.put("bankArea", "");
        pa.put("bankMcc", bankCode);
        pa.put("ocrnamestr", OCRNameString);
        pa.put("ocrnumstr", OCRIDString);
        pa.put("isOldUser", "0");
        pa.put("systemIdent", "bclm");
        String infoString = MyGson.toJson(pa);
        Map<String, String> parmsMap = new HashMap<String, String>();
        parmsMap.put("requestData", infoString);
        ArrayList<Map<String, String>> mFiles = new ArrayList<Map<String, String>>();
        // The upload uses a copy, so appending the parameter map does not grow mList. The list
        // sent is [front, back, params], with the params map as the third element.
        mFiles.addAll(mList);
        mFiles.add(mFiles.size(), parmsMap);
        // The images are sent under the form field name "file".
        HttpMultipart httpMultipart = new HttpMultipart(mContext, mFiles, url, "file");
        httpMultipart.execute();
    }

    /**
     * An inner, non-static class, so handleResult can call the activity's finish and getString.
     */
    public class HttpMultipart extends HttpMultipartPost {

        /**
         * 上传图片构造器
         *
         * @param context
         * @param fileList
         * @param url
         * @param fileFieldName 指向服务器接收文件的key
         */
        public HttpMultipart(Context context, List<Map<String, String>> fileList, String url, String fileFieldName) {
            super(context, fileList, url, fileFieldName);
        }

        @Override
        protected void handleResult(String result) {
            // An empty or null reply shows the upload-failure text. Return code 0 shows success
            // and closes the screen. Other codes are logged and their message is shown. A reply
            // that does not parse does nothing.
            if ("".equals(result) || result == null) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
            } else {
                UploadFilesResponseDTO responseDTO = MyGson.fromJson(mContext, result, UploadFilesResponseDTO.class);
                if (responseDTO != null) {
                    if (responseDTO.getRetCode() == 0) {
                        AppToast.showLongText(mContext, "认证成功");
                        finish();
                    } else {
                        AppLog.umeng(mContext, "认证图片上传失败"+responseDTO.getRetMessage());
                        AppToast.showLongText(mContext, responseDTO.getRetMessage());
                    }
                }
            }
        }
    }



    /**
     * Loads the policy list. handleNetworkProcess stores the raw reply in result and returns "0"
     * if a reply came back, otherwise "1". handleResult then reads the stored reply.
     */
    private class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // No reply or an empty reply leaves the policy grid empty.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case 1:
                    AuthenticationPolicyDTO authenticationPolicyDTO = MyGson.fromJson(mContext, result, AuthenticationPolicyDTO.class);
                    if (authenticationPolicyDTO != null) {
                        if (authenticationPolicyDTO.getRetCode() == 0) {
                            policyDTOList = authenticationPolicyDTO.getPolocylist();
                            //政策类型
                            if (policyDTOList != null && policyDTOList.size() > 0) {
                                policyAdapter = new PolicyAdapter(mContext, policyDTOList);
                                recycler_view.setAdapter(policyAdapter);
                                initPolicyClick();
                            }
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Loads the merchant's details. It follows the same flow as NetContent, but type 1 fills the
     * bank account and the name and ID fields. requestInfo only ever passes type 1.
     */
    private class NetContent2 extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case 1:
                    NoPicInfoDTO infoDTO = MyGson.fromJson(mContext, result, NoPicInfoDTO.class);
                    if (infoDTO != null) {
                        if (infoDTO.getRetCode() == 0) {
                            // These values become the defaults that checkSubmit and upLoadPic
                            // later read.
                            bankAccountNumber = infoDTO.getBankAccountNumber();
                            tv_scanName.setText(infoDTO.getAgentName());
                            tv_scanNumber.setText(infoDTO.getCorporationIdenNumber());
                        }
                    }
                    break;
                case 2:
                    BaseDTO baseDTO = MyGson.fromJson(mContext, result, BaseDTO.class);
                    if (baseDTO != null) {
                        // Type 2 only shows the server's message when the return code is non-zero.
                        if (baseDTO.getRetCode() != 0) {
                            AppToast.showLongText(mContext, baseDTO.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }
}
