/*
 * Shows the agent's saved delivery addresses in a pull-to-refresh list and lets the user add,
 * edit, delete or mark an address as default, or pick one and return it to the calling screen.
 * requestInfo, deleteRequest and setDefaultAddress each build a parameter map and start a
 * NetContent task tagged with ADD_LIST, ADD_DELETE or SET_DEFAULT. When the server answers,
 * handleResult switches on that tag to refresh mDates and the adapter, and may chain further
 * requests. mHandler receives the progress, toast and refresh-finished messages during a request.
 * Adding and editing happen in EditMyAddressActivity, and the list reloads when that screen
 * returns result code 100.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.Address;
import com.tallanex.shbhhr.jsondto.AddressDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomDialog;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own pull-to-refresh and item-click listener; initData registers it as the
 * header listener and the list's item listener.
 */
public class MyAddressActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;
    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;

    /**
     * Held so the handler and the network task can show toasts and the progress dialog.
     */
    private Context mContext = this;

    /**
     * Rows currently shown. Loads replace this field with new list objects, so each change is
     * passed to the adapter through setmDatas.
     */
    ArrayList<Address> mDates = new ArrayList<>();
    private CommonAdapter<Address> adapter;
    /**
     * Type tags handed to NetContent and switched on in handleResult to pick how the response is
     * parsed and applied.
     */
    public static final int ADD_LIST = 1;
    public static final int SET_DEFAULT = 2;
    public static final int ADD_DELETE = 3;
    /**
     * Makes onResume load the list only on the first resume; later reloads come from editor
     * results, a header pull or a default change.
     */
    private Boolean isFirst = true;

    /**
     * Index from the most recent deleteRequest, read in handleResult once the server confirms the
     * delete so the same row can be removed locally.
     */
    private int delPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("收货地址");

        mTopBar.setRightVisible(true);
        // The top bar's right icon opens the editor in "add" mode with request code 100.
        mTopBar.getmIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressActivity.this, EditMyAddressActivity.class);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 100);
            }
        });
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from other screens does not reload here; onActivityResult handles reloads
        // after edits.
        if (isFirst) {
            requestInfo(ADD_LIST);
        }
        isFirst = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so both the add request (100) and the edit request (1000)
        // reload the list when the editor returns 100.
        if (resultCode == 100) {
            requestInfo(ADD_LIST);
        }
    }

    /**
     * For ADD_LIST, sends the stored agent_name preference as agent_no, wrapped as JSON under the
     * single key requestData.
     */
    private void requestInfo(int type) {
        Map<String, String> params = new HashMap<>();
        String url = "";
        if (ADD_LIST == type) {
            Map<String, String> param = new HashMap<>();
            param.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            url = "pmsMerchantAddressAction/selectAddress.action";
            params.put("requestData", MyGson.toJson(param));
        }
        new NetContent(mHandler, type, params).execute(url);
    }

    /**
     * Stores the position first, because handleResult later needs it to remove the matching row
     * from mDates.
     */
    private void deleteRequest(int type, int delPosition) {
        this.delPosition = delPosition;
        Map<String, String> params = new HashMap<>();
        String url = "";
        if (ADD_DELETE == type) {
            Map<String, String> param = new HashMap<>();
            param.put("id", mDates.get(delPosition).getId());
            url = "pmsMerchantAddressAction/deleteAddress.action";
            params.put("requestData", MyGson.toJson(param));
        }
        new NetContent(mHandler, type, params).execute(url);
    }

    private void initData() {
        // Binds each Address row and wires the default, edit and delete buttons for that row;
        // position is the row index captured at bind time.
        adapter = new CommonAdapter<Address>(this, mDates, R.layout.adapter_my_address) {
            @Override
            public void convert(ViewHolder holder, final Address item, final int position) {
                holder.setText(R.id.tvew_personal_show, "收货人：" + item.getName());
                holder.setText(R.id.tvew_phone_show, item.getMobile());
                holder.setText(R.id.tvew_address_show, "收货地址：" + item.getCity() + item.getAddress());
                // Status "0" shows the not-default icon and any other value shows the default
                // icon. getStatus must not be null here.
                if (item.getStatus().equals("0")) {
                    holder.getView(R.id.tv_moren).setBackgroundResource(R.mipmap.icon_un_moren);
                } else {
                    holder.getView(R.id.tv_moren).setBackgroundResource(R.mipmap.icon_moren);
                }
                holder.getView(R.id.tv_moren).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDefaultAddress(item);
                    }
                });
                holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyAddressActivity.this, EditMyAddressActivity.class);
                        intent.putExtra("type", "edit");
                        Bundle bundle = new Bundle();
                        // Passes the item from the adapter's own mDatas list at this position,
                        // serialized, to the editor.
                        bundle.putSerializable("address", mDatas.get(position));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1000);
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete needs confirmation: only the dialog's ok button sends the
                        // request, and both buttons close the dialog.
                        final CustomDialog dialog = new CustomDialog(MyAddressActivity.this, R.style.customDialog, R.layout.dialog);
                        dialog.show();
                        TextView cancleView = dialog.findViewById(R.id.cancel);
                        TextView okView = dialog.findViewById(R.id.ok);
                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRequest(ADD_DELETE, position);
                                dialog.dismiss();
                            }
                        });
                        cancleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        };

        commonListViewShow.setAdapter(adapter);
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        // The header spinner is started and then completed straight away; the actual first load is
        // started by onResume.
        commonPullRefreshViewShow.headerRefreshing();
        commonListViewShow.setOnItemClickListener(this);
        // Footer loading is turned off and hidden, so the list is never paged.
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    // Toggles the default flag of the given address on the server
    private void setDefaultAddress(Address dataBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dataBean.getId());
        params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        params.put("name", dataBean.getName());
        params.put("type", "0");
        params.put("mobile", dataBean.getMobile());
        params.put("city", dataBean.getCity());
        params.put("address", dataBean.getAddress());
        // Flips the flag: "0" becomes "1" and any other value becomes "0".
        params.put("status", dataBean.getStatus().equals("0") ? "1" : "0");
        // requestData holds the JSON of the map as built so far (the seven fields above), and
        // those fields also stay in the map next to it.
        params.put("requestData", MyGson.toJson(params));
        new NetContent(mHandler, SET_DEFAULT, params).execute("pmsMerchantAddressAction/updateAddress.action");
    }

    /**
     * Every NetContent receives this handler, which shows or hides the progress dialog, shows
     * msg.arg1 as a long toast and ends the header refresh.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_update_ui:
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;
                case R.id.ui_show_dialog:
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * One request per instance: the type picks the branch in handleResult, and params is the map
     * sent with the POST.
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
            // Every action posts to the same base URL, with params[0] as the action path; the raw
            // response is kept in result for handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result == null ? "1" : "0";
        }

        @Override
        protected void handleResult() {
            // A null or empty response changes nothing on screen.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case ADD_LIST:
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();
                        AddressDTO addressDTO = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (addressDTO != null) {
                            if (addressDTO.getRetCode() == 0) {
                                // retCode 0 with rows replaces the list; retCode 0 with no rows
                                // clears it; any other retCode shows the server's message.
                                if (addressDTO.getMerchantAddress() != null && addressDTO.getMerchantAddress().size() > 0) {
                                    mDates = addressDTO.getMerchantAddress();
                                    // getList returns a new reordered list, so the adapter is
                                    // given that new object and set on the ListView again.
                                    mDates = getList(mDates);
                                    adapter.setmDatas(mDates);
                                    commonListViewShow.setAdapter(adapter);
                                } else {
                                    mDates.clear();
                                    adapter.setmDatas(mDates);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    AppToast.makeToast(mContext, "暂无数据");
                                }
                            } else {
                                AppToast.showLongText(mContext, addressDTO.getRetMessage());
                            }
                        }
                        break;
                    case SET_DEFAULT:
                        AddressDTO dto = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                requestInfo(ADD_LIST);
                            } else {
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }
                        break;
                    case ADD_DELETE:
                        AddressDTO addressDto = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (addressDto != null) {
                            if (addressDto.getRetCode() == 0) {
                                // Whether the removed row was the default must be read before
                                // remove, while delPosition still points at it.
                                boolean isChange = mDates.get(delPosition).getStatus().equals("1");
                                mDates.remove(delPosition);
                                // Example: deleting default B from [B, A, C] leaves [A, C]; A is
                                // then sent with its flag flipped to "1", and that request's
                                // success reloads the sorted list.
                                if (isChange && mDates.size() > 0) {
                                    adapter.setmDatas(mDates);
                                    setDefaultAddress(mDates.get(0));
                                } else {
                                    // Otherwise the remaining rows are reordered so any default
                                    // stays first.
                                    mDates = getList(mDates);
                                    adapter.setmDatas(mDates);
                                }
                            } else {
                                AppToast.showLongText(mContext, addressDto.getRetMessage());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, OrderEnsureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mDates.get(position));
        i.putExtra("bundle", bundle);
        setResult(-1, i);
        finish();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestInfo(ADD_LIST);
    }

    // Moves default addresses (status "1") to the front of the list
    private ArrayList<Address> getList(ArrayList<Address> mDates) {
        // Each status "1" item is inserted at index 0 and others are appended, so [A(0), B(1),
        // C(0)] becomes [B, A, C]; several defaults end up in reverse order. Null or empty input
        // gives an empty list.
        ArrayList<Address> lists = new ArrayList<>();
        if (null != mDates && mDates.size() > 0) {
            for (Address date : mDates) {
                if (date.getStatus().equals("1")) {
                    lists.add(0, date);
                } else {
                    lists.add(date);
                }
            }
        }
        return lists;
    }

}
