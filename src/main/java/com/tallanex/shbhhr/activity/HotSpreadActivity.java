/*
 * Shows a header image and a grid of images fetched from one server action, and opens a detail
 * screen for a tapped cell. onCreate binds the views, sets the grid click listener, then sends the
 * request. NetContent posts the form to the JSON endpoint, and in handleResult it loads the head
 * URL into head_view with Glide and installs a MaterialDownloadAdapter. The list field is shared
 * between that result step and the click listener. mHandler turns message codes into toasts and
 * the progress dialog.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.MaterialDownloadAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MaterialDownloadDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSpreadActivity extends BaseActivity {
    GridView gridView;
    ImageView head_view;

    TopBarView mTopBar;//标题栏
    /**
     * Holds the activity itself so the anonymous listener, the Handler and NetContent can use it
     * as a Context.
     */
    private Context mContext = this;
    private MaterialDownloadAdapter adapter;
    /**
     * Set only when a response brings a non-empty image list, at the same moment the grid gets its
     * adapter, so a position passed to the click listener indexes the same list the adapter shows.
     */
    private List<MaterialDownloadDTO.ImageBean> list;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_spread);
        // Binding must run before mTopBar and gridView are used below; until then those fields are
        // null.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("热门传播");
        init();
        request();
    }

    public void init(){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                intent.putExtra("url",list.get(position).getUrl1());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Dispatches on msg.what: ui_show_text shows a long toast built from the int in arg1,
     * ui_show_dialog opens HProgress, and ui_dismiss_dialog closes it; other codes are ignored. It
     * reaches NetAsyncTask through the NetContent constructor.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:// 显示文本Toast
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;

                case R.id.ui_show_dialog:// 显示对话框
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog: // 取消对话框
                    HProgress.dismiss();
                    break;

                default:
                    break;
            }
        }
    };


    private void request() {
        Map<String, String> mParams = new HashMap<>();
        // Only one form field, requestData, is sent; its value is MyGson's JSON for the map as it
        // was before this entry is added.
        mParams.put( "requestData", MyGson.toJson(mParams));
        // The action path given to execute arrives as params[0] in handleNetworkProcess.
        new NetContent(mHandler,
                mParams).execute("/pmsAppNoticeAction/pmsAppNoticeWuliaoxiazai.action");
    }
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        /**
         * Filled by handleNetworkProcess and read by handleResult; null means the POST returned no
         * body.
         */
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handleResult() {
            // Null or empty bodies are dropped without a message, and so is a reply that MyGson
            // cannot turn into a DTO.
            if (result != null && !"".equals(result)) {
                MaterialDownloadDTO dto = MyGson.fromJson(mContext, result, MaterialDownloadDTO.class);
                if (dto != null) {
                    int code = dto.getRetCode();

                    // retCode 0 means success; any other code shows retMessage as a long toast and
                    // leaves the header and grid unchanged.
                    if (code == 0) {
                        if(null != dto.getHeadurl()){
                            Glide.with(mContext).load(dto.getHeadurl()).into(head_view);
                        }
                        // A missing or empty image list keeps the previous adapter and list, so
                        // earlier cells and their click targets stay valid.
                        if(null != dto.getImage() && dto.getImage().size() > 0){
                            list = dto.getImage();
                            adapter = new MaterialDownloadAdapter(mContext,dto.getImage());
                            gridView.setAdapter(adapter);
                        }

                    }else {
                        AppToast.showLongText(mContext,dto.getRetMessage());
                    }

                }
            }
        }
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute; result keeps the body for
            // handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if(result != null){
                // Returns 0 when a body came back and 1 when it did not; handleResult checks
                // result itself rather than this code.
                return "0";
            }
            else{
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

}
