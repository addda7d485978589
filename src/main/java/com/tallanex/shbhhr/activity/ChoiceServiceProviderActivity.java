/*
 * Lets the user pick an ally from a list fetched from the server, optionally filtered by a
 * merchant name typed into the search box, and returns the chosen entry to the calling screen.
 * onCreate binds the views and sends the first request, and searchData copies the typed text into
 * query and sends the request again. NetContent posts the parameters and keeps the raw response in
 * its result field; handleResult then parses it and replaces the list field and the adapter. The
 * item click listener reads that same list field, so a tapped position is looked up in the list
 * the latest adapter was built from.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.ServiceProviderAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.ServiceProviderDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceServiceProviderActivity extends BaseActivity {
    TopBarView topBarView;
    ListView listView;
    RelativeLayout rl_empty;
    EditText search_key;

    private Context context = this;
    private String query;
    private List<ServiceProviderDTO.ListBean> list;
    private ServiceProviderAdapter adapter;

    /**
     * Created on the activity's thread; it handles three message ids (show the waiting dialog,
     * dismiss it, or toast the value carried in arg1) and ignores any other id.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // show dialog
                case R.id.ui_show_dialog:
                    if (context != null){
                        // 设置等待框
                        HProgress.show(context, null);
                    }
                    break;
                // dismiss dialog
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                // display error text
                case R.id.ui_show_text:
                    if (context!=null) {
                        AppToast.showLongText(context , msg.arg1);
                    }
                    break;

            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choice_service_provider);
        // Binding has to come before topBarView is used below, because ButterKnife fills the view
        // fields here.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("选择盟友");
        init();
        // init only installs the click listener, so the first request runs with query still null
        // and sends an empty mercName.
        request();

    }

    public void init(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id",list.get(position).getAgentNumber());
                intent.putExtra("name",list.get(position).getAccountName());
                // -1 equals Activity.RESULT_OK; the caller gets the agent number under "id" and
                // the account name under "name".
                setResult(-1,intent);
                finish();
            }
        });
    }

    public void searchData(){
        query = search_key.getText().toString();
        request();
    }

    public void request() {
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("agentNumber", InitApplication.userNumber);
        // query is null until the first search, so mercName is sent as an empty string in that
        // case; a search with an empty box also sends an empty string.
        if (query!=null){
            mParams.put("mercName", query);
        }else{
            mParams.put("mercName","");
        }


        // The field map is serialized to JSON and sent as the single value requestData, for
        // example requestData={"agentNumber":"A1","mercName":"abc"}.
        String jsonStr = MyGson.toJson(mParams);
        Map<String, String> rParams = new HashMap<String, String>();
        rParams.put("requestData", jsonStr);
        // A new task is created for each request, and the action path reaches getRequestByPOST as
        // params[0].
        new NetContent(mHandler, rParams).execute("pmsterminalbinding/selectAllies.action");
    }

    public class NetContent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> rParams) {
            super(handler);
            this.mParams = rParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // The response is stored in the field for handleResult; the returned "0" or "1" only
            // signals whether any response came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {

                return "0";

            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // Each failure branch (empty response, null parse result, non-zero retCode) shows the
            // empty view but leaves any earlier adapter on the list.
            if (result != null && !"".equals(result)) {
                ServiceProviderDTO vo = MyGson.fromJson(context, result, ServiceProviderDTO.class);

                if (vo != null) {
                    // retCode 0 marks success; for any other code, the server's retMessage is
                    // toasted.
                    if (vo.getRetCode() == 0) {

                        list = vo.getList();

                        // A missing list is treated as empty, so the size check below and later
                        // clicks never dereference null.
                        if (list == null) {
                            list = new ArrayList<ServiceProviderDTO.ListBean>();
                        }

                        if (list.size() > 0) {
                            // Each successful, non-empty response gets a fresh adapter instead of
                            // updating the old one.
                            adapter = new ServiceProviderAdapter(context, list);
                            listView.setAdapter(adapter);
                            rl_empty.setVisibility(View.GONE);

                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        AppToast.showLongText(context, vo.getRetMessage());
                    }

                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                }


            } else {
                rl_empty.setVisibility(View.VISIBLE);
            }
        }
    }
}
