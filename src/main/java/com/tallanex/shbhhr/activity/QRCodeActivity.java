/*
 * Shows a QR code for a personal invitation link and lets the user share that link through the
 * Umeng share board or move on to RecommendationCardActivity. onCreate derives an id from
 * InitApplication.userNumber, appends it to the base url to form codeUrl, and sizes the image view
 * from the screen metrics. The QR bitmap is generated from codeUrl in onResume, and the share
 * button opens the board only once that bitmap exists, so a web share can use it as the thumbnail.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.DensityUtil;
import com.tallanex.shbhhr.utils.QrCodeUtils;
import com.tallanex.shbhhr.widget.TopBarView;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by QRCodeActivity_ViewBinding; the other views are looked up by findViewById in init.
     */
    TopBarView mTopBar;
    private String codeUrl = "";
    private String url = "http://share.example/pms/stepall.html?mid=106282&qcode=-";
    private ImageView imageView;
    private Bitmap bitmap;
    private Button share;
    private Button intentCard;
    private String id;
    private ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("立即推荐");
        // Every "H" in the user number becomes "9", or every "h" when there is no "H"; "H5012"
        // gives "95012". With neither letter id stays null and codeUrl ends in the text "null".
        if (InitApplication.userNumber.contains("H")) {
            id = InitApplication.userNumber.replace("H", "9");
        } else if (InitApplication.userNumber.contains("h")) {
            id = InitApplication.userNumber.replace("h", "9");
        }
        codeUrl = url + id;
        init();
    }

    public void init() {
        imageView = findViewById(R.id.QR_card);

        share = findViewById(R.id.share_icon);
        intentCard = findViewById(R.id.intent_to_card);
        share.setOnClickListener(this);
        intentCard.setOnClickListener(this);
        // Built once and reused by each tap on share_icon; the board lists the three platforms
        // passed to setDisplayList.
        mShareAction = new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ
                )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The copy and copy-URL buttons are matched by their show word and only
                        // show a toast; SMS sends a fixed text; any other platform receives the
                        // link.
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(QRCodeActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(QRCodeActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(QRCodeActivity.this).withText("来自分享面板标题")
                                    .setPlatform(share_media)
                                    .share();
                        } else {
                            // The link card targets codeUrl, puts the user name from BuildConfig
                            // in the title and uses the current QR bitmap as its thumbnail.
                            UMWeb web = new UMWeb(codeUrl);
                            web.setTitle("" + BuildConfig.USER_NAME + "邀请您免费办理信用卡，额度高，下卡快！");//标题
                            web.setDescription("多家银行，满足不同需求。参与推荐办卡活动，百万商家一起玩，做自己朋友圈的金融专家！");//描述

                            UMImage image = new UMImage(QRCodeActivity.this, bitmap);
                            web.setThumb(image);//缩略图
                            new ShareAction(QRCodeActivity.this)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .share();
                        }
                    }
                });

        // Runs in onCreate, before the first onResume creates the bitmap, so the image view
        // already has its size when the code is set.
        getAndroidScreenProperty();
    }


    /**
     * If generation throws, bitmap keeps its previous value (null on the first attempt), which
     * keeps the share board closed.
     */
    private void initQrCode() {
        try {
            bitmap = QrCodeUtils.Create2DCode2(codeUrl, this, R.mipmap.ic_launcher);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            AppToast.showLongText(this, "产生二维码失败");
        }
    }

    @Override
    protected void onResume() {
        // Regenerates the code on every resume, replacing the previous bitmap.
        super.onResume();
        initQrCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_icon:
                // A null bitmap means no QR code was created yet, so the tap is ignored.
                if (bitmap != null) {
                    mShareAction.open();
                }
                break;
            case R.id.intent_to_card:
                Intent intent = new Intent(this, RecommendationCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Height is screen height / 2.6, width is screen width / 1.2, and the top margin is
     * screenHeight*10/screenWidth dp in integer arithmetic. On a 480×800 px screen this gives 307
     * × 400 px and a 16 dp margin (8000/480 = 16.67, truncated).
     */
    public void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.height=(int)(screenHeight/2.6);
        linearParams.width=(int)(screenWidth/1.2);
        linearParams.topMargin = DensityUtil.dip2px(this,(screenHeight*10/screenWidth));
        imageView.setLayoutParams(linearParams);

    }
}
