/*
 * Shows the content for the IconItem passed in the "data" extra, with its title taken from the
 * item's name resource. On the first resume it posts the item type. If the first returned picture
 * URL contains ".html", that page opens in the WebView; otherwise all pictures are listed in the
 * ListView, and each row loads its image with a spinner shown until the image is ready. The back
 * key walks back through the WebView's history before leaving. onDestroy clears the bitmap cache
 * and destroys the WebView.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.IconItem;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PicDTO;
import com.tallanex.shbhhr.jsondto.PicsDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.ResizableImageView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *资讯显示
 */
public class BusinessSchoolPicActivity extends BaseFragmentActivity{

    private Context mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    private IconItem iconItem;
    private WebView webView;
    @BindView(R.id.pic_list)
    ListView pic_list;
    /**
     * Only request type handled by NetContent; it selects the picture-list parsing branch.
     */
    private static final int TPPE_CODE = 1;
    /**
     * The adapter is created once in init; later replies only swap its data list.
     */
    private CommonAdapter<PicDTO> adapter;
    private BitmapUtils bitmapUtils;
    /**
     * Cleared after the first onResume, so returning to this screen does not request the list
     * again.
     */
    private Boolean isFirst = true;
    /**
     * Starts empty and is replaced by the reply's list when pictures are shown.
     */
    ArrayList<PicDTO> mDatas = new ArrayList<PicDTO>();
    /**
     * 初始化handler
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }

                    break;
                case R.id.ui_dismiss_dialog:// 销毁进度框
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:// 显示提示信息
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_school_pic);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        initView();
        init();
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        // The "data" extra must be an IconItem; without it iconItem is null and the next line
        // throws.
        iconItem = (IconItem) getIntent().getSerializableExtra("data");
        mTopBar.setTitle(getResources().getString(iconItem.getNameId()));
    }

    private void init() {
        adapter = new CommonAdapter<PicDTO>(this,mDatas,R.layout.pics_item) {
            @Override
            public void convert(ViewHolder holder, PicDTO picDTO, int pos) {

                final ResizableImageView iv_pic = (ResizableImageView) holder.getView(R.id.iv_pic);
                final ProgressBar pb_loading = (ProgressBar) holder.getView(R.id.pb_loading);
                // A new BitmapUtils is made for each row, and the field keeps only the most recent
                // one, which is the instance onDestroy clears.
                BusinessSchoolPicActivity.this.bitmapUtils = new BitmapUtils(BusinessSchoolPicActivity.this);
                BusinessSchoolPicActivity.this.bitmapUtils.display(iv_pic, picDTO.getPicUrl(), new BitmapLoadCallBack<View>() {
                    @Override
                    public void onLoadCompleted(View view, String uri,
                                                Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        // Image and spinner switch only on success; because onLoadFailed does
                        // nothing, a failed row keeps its spinner.
                        iv_pic.setVisibility(View.VISIBLE);
                        pb_loading.setVisibility(View.GONE);
                        iv_pic.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(View view, String uri, Drawable drawable) {
                    }
                });
            }
        };
        pic_list.setAdapter(adapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            request(TPPE_CODE);
        }
        isFirst = false;

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private void request(int requestType) {
        Map<String, String> mParams = new HashMap<String, String>();
        // The type is sent twice: as its own form field, and inside requestData as the JSON of
        // this map taken before requestData is added, e.g. type "3" gives requestData
        // {"type":"3"}.
        mParams.put("type", iconItem.getItemType());
        String mRequestJson = MyGson.toJson(mParams);
        mParams.put("requestData", mRequestJson);
        NetContent content = new NetContent(mHandler, requestType, mParams);
        content.execute("/pmsMerchantBankAction/commercialCollege.action");
    }


    public void showWebView(String url) {

        // The page load starts before the settings below are applied on the same WebView.
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        // 让WebView支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setDomStorageEnabled(true);
        // 显示缩放按钮(wap网页不支持)
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops WebView history first, and only when there is none does the activity handle
        // the key.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回上一个页面
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapUtils != null) {
            // bitmapUtils is set only once a row is drawn, so it may be null here.
            bitmapUtils.clearCache();
        }
        // webView comes from findViewById in initView, and destroy must run before the reference
        // is dropped.
        webView.destroy();
        webView = null;
    }

    /**
     * 网络连接
     *
     */
    @SuppressWarnings("rawtypes")
    public class NetContent extends NetAsyncTask {
        /**
         * Chooses the parsing branch in handleResult; the constructor always overwrites this
         * default.
         */
        private int mType = TPPE_CODE;

        private Map<String, String> mParams;
        private String result;

        @SuppressWarnings("unchecked")
        public NetContent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // Returns "0" for any reply body and "1" for none; handleResult relies on the stored
            // result.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // 注意在此判断相应码
            if (!(result == null || "".equals(result))) {
                switch (mType) {
                    case TPPE_CODE:
                        PicsDTO dto = MyGson.fromJson(mContext, result, PicsDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                // The choice rests on the first item only: an empty list, or a
                                // null or empty first URL, changes neither view.
                                if ((dto.getList().size() > 0) && !(null == dto.getList().get(0).getPicUrl() || "".equals(dto.getList().get(0).getPicUrl()))) {
                                    // For example, a first URL ending in "intro.html" opens the
                                    // web page and hides the list, while "banner.jpg" shows every
                                    // picture in the list.
                                    if (dto.getList().get(0).getPicUrl().contains(".html")) {
                                        showWebView(dto.getList().get(0).getPicUrl());
                                        pic_list.setVisibility(View.GONE);
                                        webView.setVisibility(View.VISIBLE);
                                    } else {
                                        // The cast requires the parsed list to be an ArrayList, or
                                        // it throws a ClassCastException.
                                        mDatas = (ArrayList<PicDTO>) dto.getList();
                                        adapter.setmDatas(mDatas);
                                        pic_list.setVisibility(View.VISIBLE);
                                        webView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A non-zero retCode shows the server's message and keeps the
                                // current views.
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }
}
