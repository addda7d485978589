/*
 * Displays a payment QR code built from the codeUrl extra, with the formatted amount, and polls a
 * payment-inquiry endpoint in the background until the order is reported paid, then opens
 * PaySuccessActivity. Each onResume rebuilds the bitmap and calls toRequstIsSucess, which sleeps
 * on a new thread and then calls request(SUCESS_CODE). request posts a JSON body through
 * NetCotnent, and either NetCotnent.handleResult or a ui_show_text message to mHandler schedules
 * the next poll. count, time, mPaid and requestType are shared across these steps and threads. The
 * top-bar right text shares the QR bitmap as an image, and a UMeng share board sends codeUrl as a
 * web link.
 */
package com.tallanex.shbhhr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PmsNoCardResultDTO;
import com.tallanex.shbhhr.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.ImageUtil;
import com.tallanex.shbhhr.utils.QrCodeUtils;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ScanPayActivity extends BaseActivity{
    /**
     * Request codes: each one picks the JSON body and endpoint in request and the branch in
     * NetCotnent.handleResult, and SWIP_CARD is also the request code matched in onActivityResult.
     */
    private static final int CANCEL_CODE = 4;
    private static final int QRCODE_CODE = 2;
    private static final int SUCESS_CODE = 3;
    private static final int SWIP_CARD = 1;
    private Context mContext;
    /**
     * Checked by toRequstIsSucess; initQrCode resets it to false on every resume.
     */
    private Boolean mStop=false;
    /**
     * Set once the inquiry reports retCode "0"; it stops every later poll, including chains
     * started by later resumes.
     */
    private boolean mPaid=false;
    /**
     * Order number sent in the inquiry body; it is copied from orderNum in initQrCode, so it is
     * filled only after the first resume.
     */
    private String mOrderNum;
    private static final String TAG = "WeChatPay";
    /**
     * Type of the most recent request, read by mHandler to decide whether a ui_show_text message
     * triggers another poll or a toast.
     */
    private int requestType;
    /**
     * Intent extras kept so that request can read business_code, flag, clear_type and rate later.
     */
    private Bundle bundle;
    TopBarView mTopBar;
    ImageView mIvQrCoce;
    TextView mwxMoney;
    private boolean isFirstInto;

    /**
     * Encoded into the QR image and also used as the link of the shared web page.
     */
    private String codeUrl="";
    private String message;
    /**
     * Last QR bitmap; the share button does nothing while it is null, that is, before initQrCode
     * has encoded a code.
     */
    private Bitmap bitmap;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private String orderNum;
    private int payType;
    private String payAmount;

    public ScanPayActivity() {
        mContext=this;
        isFirstInto=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("扫码支付");
        mTopBar.setRightText("分享");
        CloseActivity.add(this);
        // Runtime permissions exist only from API 23, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this,new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            },123);
        }
        InitApplication.getInstance().addActivity(this);
        // The extras must be present, because getExtras is dereferenced without a null check;
        // mPayMoney, type, codeUrl and orderNum drive the display, the request bodies and the
        // polling.
        bundle=getIntent().getExtras();
        payAmount = bundle.getString("mPayMoney");
        payType = bundle.getInt("type");
        codeUrl = bundle.getString("codeUrl");
        orderNum = bundle.getString("orderNum");
        message = bundle.getString("message");

        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap != null){
                    ImageUtil imageUtil = new ImageUtil();
                    String path = imageUtil.createFile(bitmap,ScanPayActivity.this);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ScanPayActivity.this,
                                getPackageName() + ".fileprovider", new File(path)));
                    }else{
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+path));
                    }
                    startActivity(intent);
                }
            }
        });
        mShareListener = new CustomShareListener(this);
        // Share board limited to five WeChat and QQ targets; mShareListener reports the outcome of
        // each share started from it.
        mShareAction = new ShareAction(ScanPayActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                                // Copy buttons are matched by their display key and only show a
                                // toast.
                                if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                                    Toast.makeText(ScanPayActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                                } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                                    Toast.makeText(ScanPayActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                                } else {
                                    // SMS gets a plain text share; every other platform gets a web
                                    // card that links to codeUrl and uses the QR bitmap as its
                                    // thumbnail.
                                    if (share_media == SHARE_MEDIA.SMS) {
                                        new ShareAction(ScanPayActivity.this).withText("来自分享面板标题").setPlatform(share_media).setCallback(mShareListener).share();
                                    } else {
                                        UMWeb web = new UMWeb(codeUrl);
                                        web.setTitle(BuildConfig.SHORT_NAME+"邀请你注册示例平台");
                                        web.setDescription("大众创新，全民创业，多渠道收益，邀您共创业");
                                        web.setThumb(new UMImage(ScanPayActivity.this,bitmap));
                                        new ShareAction(ScanPayActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                                    }
                                }
                            }
                        });
    }
    /**
     * This runs on every resume, so each return to the screen rebuilds the QR bitmap and, until
     * the order is found paid, starts another poll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initQrCode();
    }
    private void initQrCode() {
        Bitmap bmp = null;
        try {
            // If encoding throws, bitmap keeps its previous value, a toast is shown and no poll is
            // started for this resume.
            bmp = QrCodeUtils.Create2DCode(codeUrl,mContext,R.mipmap.ic_launcher);
            bitmap = bmp;
            mIvQrCoce.setImageBitmap(bmp);
            mwxMoney.setText("¥"+FormatTools.getFormatAmt(payAmount));
            mOrderNum=orderNum;
            // Re-arms polling on every resume; toRequstIsSucess still refuses once count passes 15
            // or mPaid is set, because count is not reset here.
            mStop=false;
            toRequstIsSucess();
        } catch (Exception e) {
            AppToast.showLongText(mContext, "产生二维码失败");
        }
    }
    /**
     * Builds the JSON body for the given request type and starts NetCotnent with it. It is called
     * on the main thread and also from the polling thread started by toRequstIsSucess.
     */
    private void request(int requestType,String str) {
        // Stored before the early returns, so mHandler always sees the type of the latest attempt.
        this.requestType = requestType;
        if (mContext == null) {
            return;
        }
        // Returning here starts no task, so no result arrives to schedule another poll; polling
        // ends once the screen is finishing.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        String action_type = "";
        Map<String, String> map = new HashMap<>();
        String json = "";
        // business_code "A022" adds the agent's mercId to the inquiry; a non-empty flag switches
        // the QR request to the recharge endpoint.
        String type=bundle.getString("business_code");
        String noCardFlag = bundle.getString("flag");

        // SWIP_CARD and CANCEL_CODE leave both json and action_type empty, and the task is still
        // executed with them.
        switch (requestType) {
            case SWIP_CARD:
                break;
            case QRCODE_CODE:
                PmsNoCardTransInfoDTO dto_2 = new PmsNoCardTransInfoDTO();
                // payType 1 selects the WeChat endpoint with dealgrade "6", and any other value
                // selects the Alipay endpoint with dealgrade "7". With flag set, both go to
                // recharge.action carrying mercId and payType instead of a dealgrade.
                if (payType == 1) {
                    action_type = "pmsNoCardTransInfoAction/weChatNocardInfo.action";
                    if(!TextUtils.isEmpty(noCardFlag)) {
                        dto_2.setMercId(BuildConfig.MERC_ID);
                        dto_2.setType(payType);
                        action_type = "pmsVipTransInfoAction/recharge.action";

                    }else {
                        dto_2.setMercId(BuildConfig.MERC_ID);
                        dto_2.setDealgrade("6");
                    }
                } else {
                    action_type = "pmsNoCardTransInfoAction/AlipayNocardInfo.action";
                    if(!TextUtils.isEmpty(noCardFlag)) {
                        dto_2.setMercId(BuildConfig.MERC_ID);
                        dto_2.setType(payType);
                        action_type = "pmsVipTransInfoAction/recharge.action";
                    }else {
                        dto_2.setDealgrade("7");
                    }
                }
                // These three fields are set on every branch of case QRCODE_CODE.
                dto_2.setClearType(bundle.getString("clear_type"));
                dto_2.setPayAmount(payAmount);
                dto_2.setTypeNo(bundle.getString("rate"));

                json = MyGson.toJson(dto_2);
                break;
            case SUCESS_CODE:
                PmsNoCardTransInfoDTO dto_3 = new PmsNoCardTransInfoDTO();
                // The inquiry always carries the order number and the stored agent_name as
                // agentNo; for A022 the same stored value is also sent as mercId.
                if ("A022".equals(type)) {
                    dto_3.setMercId(BuildConfig.getSharedPreferences("agent_name"));
                }
                dto_3.setOrderNum(mOrderNum);
                dto_3.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
                json = MyGson.toJson(dto_3);
                action_type = "pmsOrderMainAction/paymentInquiry.action";
                break;

            case CANCEL_CODE:
                break;
        }
        // The whole body travels in the single requestData parameter.
        map.put("requestData", json);
        NetCotnent mIncomeListCotnent = new NetCotnent(mHandler, requestType, map);
        mIncomeListCotnent.execute(action_type);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result returned with request code SWIP_CARD and RESULT_OK is handled; its result
        // extra is logged and passed on to request.
        if (requestCode == SWIP_CARD) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                String sign = b.getString("result");
                AppLog.i(TAG,"微信条形码\t"+sign);
                request(SWIP_CARD,sign);
            }
        }
    }


    /**
     * Delay before the next inquiry: 15 s before the first, then 5 s from the second call on.
     */
    private int time = 15000;
    /**
     * Number of polls scheduled since the activity was created; it is never reset, so all resumes
     * share one budget of 16 polls.
     */
    private int count = 0;

    /**
     * Receives UI messages from NetCotnent; it is created during construction on the main thread,
     * so its callbacks run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if(mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if(mContext != null) {
                        // For a failed status inquiry the text is suppressed and polling
                        // continues; other request types show the string resource passed in arg1.
                        if (requestType == SUCESS_CODE) {
                            toRequstIsSucess();
                        } else {
                            AppToast.showLongText(mContext, msg.arg1);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Task that posts to POST_URL with the action path passed to execute, then interprets the
     * reply according to mType.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void onPreExecute() {
            // The background status polling runs without the progress dialog
            if (mType != SUCESS_CODE) {
                super.onPreExecute();
            }
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // "0" means a reply was received and "1" that none was; handleResult checks result
            // again itself.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply ends here, so a failed inquiry schedules no further poll from
            // this path.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case SWIP_CARD:
                    break;

                case QRCODE_CODE:
                    isFirstInto = false;
                    PmsNoCardResultDTO dto = MyGson.fromJson(mContext, result,
                            PmsNoCardResultDTO.class);
                    // A non-"0" retCode shows the server's message; a successful reply shows
                    // nothing.
                    if (dto != null && !"0".equals(dto.getRetCode())) {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                    break;
                case SUCESS_CODE:

                    if (mContext == null) {
                        return;
                    }
                    // Returning here ends the polling chain while the screen is closing.
                    if (((Activity) mContext).isFinishing()) {
                        return;
                    }
                    PmsNoCardResultDTO dto_3 = MyGson.fromJson(mContext, result,
                            PmsNoCardResultDTO.class);
                    if (dto_3 != null && dto_3.getRetCode() != null) {
                        // retCode "0" means paid. mPaid is set before leaving, so any poll chain
                        // still pending stops at its next check.
                        if ("0".equals(dto_3.getRetCode())) {
                            Intent intent = new Intent(mContext,
                                    PaySuccessActivity.class);
                            intent.putExtra("payAmount", payAmount);
                            intent.putExtra("orderNumber", mOrderNum);
                            mPaid = true;
                            startActivity(intent);
                            return;
                        }
                    }
                    // Any other reply, including a null DTO or a missing retCode, schedules the
                    // next poll.
                    toRequstIsSucess();
                    break;

                case CANCEL_CODE:
                    break;
            }
        }
    }

    /**
     * Installs a confirming back handler only when an order number exists. The number is checked
     * again at click time, and confirming sends a CANCEL_CODE request.
     */
    private void toSetBackOnClick(){
        if(TextUtils.isEmpty(mOrderNum)){
            return;
        }
        mTopBar.getmTopBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(TextUtils.isEmpty(mOrderNum)){
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        mContext);
                builder.setMessage(Html.fromHtml("确认退出微信订单"));
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                request(CANCEL_CODE,null);
                            }
                        });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });
    }
    // Polls the payment result in the background with a limited number of attempts
    private void toRequstIsSucess() {
        // Example: the first call (count 0) waits 15 s and the second (count 1) drops the delay to
        // 5 s. Calls continue until count exceeds 15, which gives at most 16 inquiries, about 15 +
        // 15 × 5 = 90 s when they run one after another.
        if(count > 15 || mStop || mPaid) {
            return;
        }
        if(count == 1) {
            time = 5000;
        }
        count++;
        // The sleep runs on a plain thread so that it does not block the main thread; request is
        // then called from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                    request(SUCESS_CODE,null);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Static and holding the activity only through a weak reference, so the share SDK keeping this
     * listener does not keep the activity alive.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<ScanPayActivity> mActivity;
        private CustomShareListener(ScanPayActivity activity){
            mActivity = new WeakReference(activity);
        }
        @Override
        public void onStart(SHARE_MEDIA media) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Favourites get a "saved" toast. Success toasts are skipped for the listed platforms,
            // and onError skips the same list.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(),platform + " 分享失败,请查看是否安装该应用", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    AppLog.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation is reported for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
