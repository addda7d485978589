/*
 * Lets the user pick a machine type, tick terminal SN numbers from a paged list, choose a
 * provider, and submit those SNs to the server for that provider. On creation it requests the type
 * list; that reply preselects the first type and loads page 1 of its SN list. Refresh, load-more,
 * type taps and a successful submit all go through requestSnList, and each reply is handled in
 * NetContent.handleResult by request kind. Shared fields hold the selection: showList and
 * isSNChecked run index for index, and snList holds the ticked SNs, whose size is shown as number.
 */
package com.tallanex.shbhhr.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.ChoiceServiceProviderActivity;
import com.tallanex.shbhhr.adapter.POSTypeGridViewAdapter;
import com.tallanex.shbhhr.adapter.SelectiveTransferPOSAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.SelectiveTransferPosTypeDTO;
import com.tallanex.shbhhr.jsondto.SelectiveTransferSNDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择划拨机型的Fragment
 */

public class SelectiveTransferFragment extends Fragment {
    private TextView provider_name;
    private RelativeLayout choice_layout;
    private GridView gridView;
    private View view;
    private ListView listView;
    private SelectiveTransferPOSAdapter snAdapter;
    private RelativeLayout rl_empty;
    private TextView number_title;
    private TextView submit;
    private String id;
    /**
     * One flag per entry of typeList, handed to the grid adapter; exactly one is set to true after
     * initRadioButton or a type tap.
     */
    private List<Boolean> isChecked = new ArrayList<>();
    /**
     * Checked flags that run index for index with showList; every SN appended to showList gets a
     * false flag in the same reply handler.
     */
    private List<Boolean> isSNChecked = new ArrayList<>();
    /**
     * SNs the user has ticked, in tap order; this is the list submitted by request() and its size
     * drives number.
     */
    private List<String> snList = new ArrayList<>();
    private int searchType = 0;//列表刷新加载类型：0刷新；1加载
    private int pageSize = 10;
    /**
     * 1-based page index sent to the server; load-more raises it before the request and the reply
     * handler lowers it again when the page fails.
     */
    private int pageNum = 1;
    private int number = 0;
    private POSTypeGridViewAdapter adapter;
    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> typeList;
    private SmartRefreshLayout smart_refresh_layout;
    private List<String> showList;
    private List<String> list;
    /**
     * Code of the selected type; list replies for any other code are dropped in handleResult.
     */
    private String posType = ""; // 机型
    private String typeOperation = "1"; // 正常划拨1;其他为回拨

    /**
     * Cleared by the first initRadioButton call, which runs before the check in the type-list
     * reply.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_selective_transfer_fragment, container, false);
        init();
        initRefresh();
        // Starts the chain: the type-list reply sets posType and then requests the first SN page.
        requestPosType();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        provider_name = view.findViewById(R.id.provider_name);
        choice_layout = view.findViewById(R.id.choice_layout);
        gridView = view.findViewById(R.id.gridView);
        listView = view.findViewById(R.id.listView);
        rl_empty = view.findViewById(R.id.rl_empty);
        number_title = view.findViewById(R.id.number_title);
        smart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        submit = view.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRequest()) {
                    request();
                }
            }
        });

        choice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChoiceServiceProviderActivity.class);
                // Started on the host activity, so the result for request code 2 goes to that
                // activity's onActivityResult, not to this fragment; the chosen provider comes
                // back through setProvider.
                getActivity().startActivityForResult(intent, 2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                // The radio button's current state decides the toggle. Example: showList is
                // ["A","B"], B is unticked; tapping B sets its flag, appends "B" to snList and the
                // title shows 1 selected.
                if (radioButton.isChecked()) {
                    isSNChecked.set(position, false);
                    snAdapter.notifyDataSetChanged();
                    // Removes only the first matching SN, so each tap undoes exactly one earlier
                    // add.
                    for (int i = 0; i < snList.size(); i++) {
                        if (showList.get(position).equals(snList.get(i))) {
                            snList.remove(i);
                            break;
                        }
                    }
                } else {
                    isSNChecked.set(position, true);
                    snList.add(showList.get(position));
                    snAdapter.notifyDataSetChanged();
                }
                // The count is taken from snList after the toggle, not incremented, so it cannot
                // drift from the list.
                number = snList.size();
                if (typeOperation != null && !"".equals(typeOperation)) {
                    if (typeOperation.equals("1")) {
                        number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                    } else {
                        number_title.setText("请选择需要回拨的终端SN号(已选择" + number + "台)");
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the progress dialog and long toasts by message id; the getActivity checks
     * skip UI work once the fragment is detached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void initRefresh() {
        // 刷新加载的list
        showList = new ArrayList<>();

        //设置 Header 为 经典
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置（优先级最低）
            return new ClassicsHeader(context);//指定为经典Header
        });

        // A pull-to-refresh drops all ticks and reloads page 1 for the current type; the checked
        // flags are rebuilt when the reply arrives.
        smart_refresh_layout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
            searchType = 0;
            pageNum = 1;
            number = 0;
            snList.clear();
            if (typeOperation != null && !"".equals(typeOperation)) {
                if (typeOperation.equals("1")) {
                    number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                } else {
                    number_title.setText("请选择需要回拨的终端SN号(已选择" + number + "台)");
                }
            }
            requestSnList(posType);
        });

        // Load-more asks for the next page of the current type; the reply appends instead of
        // replacing.
        smart_refresh_layout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            searchType = 1;
            pageNum++;
            requestSnList(posType);
        });
    }

    /**
     * 展示机型选择
     */
    private void initRadioButton() {

        // One flag per machine type is added after clearing the old flags. Index 0 is preselected
        // on every call, matching posType set to the first code.
        isChecked.clear();
        for (int i = 0; i < typeList.size(); i++) {
            isChecked.add(false);
        }
        // Needs a non-empty typeList; the only caller in this class runs it after checking size >
        // 0.
        isChecked.set(0, true);
        if (isFirst) {
            isFirst = false;
        }
        adapter = new POSTypeGridViewAdapter(typeList, isChecked, getActivity());
        // One column per type, so all types sit in a single row.
        gridView.setNumColumns(typeList.size());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                // Tapping the already selected type does nothing; a new type clears ticks and
                // count before loading.
                if (!radioButton.isChecked()) {
                    snList.clear();
                    number = 0;
                    if (typeOperation != null && !"".equals(typeOperation)) {
                        if (typeOperation.equals("1")) {
                            number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                        } else {
                            number_title.setText("请选择需要回拨的终端SN号(已选择" + number + "台)");
                        }
                    }
                    // posType is updated before the request so the NetContent built next captures
                    // the new code and its reply passes the stale-type check.
                    posType = typeList.get(position).getCode();
                    pageNum = 1;
                    searchType = 0;
                    requestSnList(typeList.get(position).getCode());
                    for (int i = 0; i < isChecked.size(); i++) {
                        isChecked.set(i, false);
                    }
                    isChecked.set(position, true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 设置服务商
     *
     * @param id
     * @param name
     */
    public void setProvider(String id, String name) {
        // Stored as the usePerson value for the submit; the shown name is what isRequest checks
        // for emptiness.
        this.id = id;
        provider_name.setText(name);
    }

    /**
     * 查询pos类型
     */
    public void requestPosType() {
        // Sends an empty JSON object as requestData; the reply is handled as type 1.
        String requestData = MyGson.toJson(new HashMap<String, String>());
        Map<String, String> params = new HashMap<>();
        params.put("requestData", requestData);
        new NetContent(mHandler, 1, params).execute(new String[]{"pmsterminalbinding/selectPosTypeList.action"});
    }

    /**
     * 查询终端列表
     *
     * @param code
     */
    public void requestSnList(String code) {

        // Paging and type go inside the JSON string under requestData, not as separate form
        // fields.
        Map<String, String> parmas1 = new HashMap<>();
        parmas1.put("agentNumber", InitApplication.userNumber);
        parmas1.put("pageSize", "" + pageSize);
        parmas1.put("pageNum", "" + pageNum);
        parmas1.put("posType", code);

        String requestData = MyGson.toJson(parmas1);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", requestData);
        new NetContent(mHandler, 0, params).execute(new String[]{"pmsterminalbinding/selectSNList.action"});
    }

    /**
     * 校验提交需要的参数
     */
    public boolean isRequest() {
        // Validation stops at the first failure and shows a short toast; both a provider and at
        // least one ticked SN are needed.
        if (provider_name.getText().toString().equals("")) {
            AppToast.showShortText(getActivity(), "请选择盟友");
            return false;
        }
        if (snList.size() == 0) {
            AppToast.showShortText(getActivity(), "请选择转让的机器");
            return false;
        }
        return true;
    }

    /**
     * 提交申请
     */
    public void request() {
        // snList is put in as a list, so it is serialized as a JSON array inside requestData.
        Map<String, Object> parmas1 = new HashMap<>();
        parmas1.put("agentNumber", InitApplication.userNumber);
        parmas1.put("usePerson", id);
        parmas1.put("posType", posType);
        parmas1.put("snList", snList);

        String requestData = MyGson.toJson(parmas1);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", requestData);
        new NetContent(mHandler, 2, params).execute(new String[]{"pmsterminalbinding/terminalSelfDistribute.action"});
    }

    /**
     * Runs one POST and handles its reply on the type code: 0 is an SN page, 1 the type list, 2
     * the submit. It reads and writes the fragment's fields directly, so replies act on the
     * current state, not on a copy.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int type;
        /**
         * Captured when the task is built, so a reply can be matched against the type that is
         * selected by the time it arrives.
         */
        private String reqPosType = posType;

        public NetContent(Handler handler, int type, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            this.type = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The first execute argument is the action path; the shared POST_URL and the
            // requestData map are sent with it.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            // Returns "0" for any non-null reply and "1" otherwise; handleResult then tests result
            // itself.
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            switch (type) {
                case 0: // 终端列表
                    // The indicator is stopped before any early return so a failed or stale reply
                    // still ends the spinner.
                    if (searchType == 0) {
                        smart_refresh_layout.finishRefresh();
                    } else {
                        smart_refresh_layout.finishLoadMore();
                    }

                    if (result == null || "".equals(result)) {
                        // A failed load-more gives back its page: pageNum 3 becomes 2, so the next
                        // pull asks for page 3 again.
                        if (searchType == 1) pageNum--;
                        return;
                    }

                    // A reply for a type the user has since left is dropped, so it cannot fill the
                    // list of the new type.
                    if (!TextUtils.equals(reqPosType, posType)) {
                        return;
                    }

                    SelectiveTransferSNDTO sndto = MyGson.fromJson(getActivity(), result, SelectiveTransferSNDTO.class);
                    if (sndto == null) {
                        if (searchType == 1) pageNum--;
                        return;
                    }
                    if (sndto.getRetCode() == 0) {

                        list = sndto.getSnList();

                        // Load-more appends to the current rows; a refresh clears showList and
                        // isSNChecked before filling them, keeping both lists the same length.
                        if (searchType == 1) {
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    isSNChecked.add(false);
                                }
                                showList.addAll(list);
                            }
                        } else {
                            showList.clear();
                            isSNChecked.clear();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    isSNChecked.add(false);
                                }
                                showList.addAll(list);
                            }
                        }

                        if (showList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // The adapter is reused only while it is still attached to this list
                            // view; otherwise a new one wraps the same showList and isSNChecked.
                            if (snAdapter != null && listView.getAdapter() == snAdapter) {
                                snAdapter.notifyDataSetChanged();
                            } else {
                                // The adapter is created on the first non-empty result for each list
                                // view. Later replies only notify it.
                                snAdapter = new SelectiveTransferPOSAdapter(showList, isSNChecked, getActivity());
                                listView.setAdapter(snAdapter);
                            }
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero code hides the list and shows the server's message; on
                        // load-more the page index is also restored.
                        if (searchType == 1) pageNum--;
                        listView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        AppToast.showLongText(getActivity(), sndto.getRetMessage());
                    }
                    break;
                case 1: // 查询pos类型
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    SelectiveTransferPosTypeDTO dto1 = MyGson.fromJson(getActivity(), result, SelectiveTransferPosTypeDTO.class);
                    if (dto1 != null) {
                        if (dto1.getRetCode() == 0) {
                            // Only a non-empty type list is used; on an empty one neither posType
                            // nor the grid changes.
                            typeList = dto1.getPosTypeList();
                            if (typeList != null && typeList.size() > 0) {
                                posType = typeList.get(0).getCode();
                                initRadioButton();
                                // posType was just set to the first code, so both branches request
                                // the same first-type page.
                                if (isFirst) {
                                    requestSnList(typeList.get(0).getCode());
                                } else {
                                    requestSnList(posType);
                                }
                            }
                        } else {
                            AppToast.showLongText(getActivity(), dto1.getRetMessage());
                        }
                    }
                    break;
                case 2: // 提交申请
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    BaseDTO dto = MyGson.fromJson(getActivity(), result, BaseDTO.class);
                    if (dto != null) {
                        // On success the ticks and count are reset and page 1 of the current type
                        // is reloaded, so submitted SNs drop out of the list.
                        if (dto.getRetCode() == 0) {
                            if (typeOperation != null && !"".equals(typeOperation)) {
                                if (typeOperation.equals("1")) {
                                    number_title.setText("请选择需要转让的终端SN号(已选择0台)");
                                } else {
                                    number_title.setText("请选择需要回拨的终端SN号(已选择0台)");
                                }
                            }
                            number = 0;
                            snList.clear();

                            searchType = 0;
                            pageNum = 1;

                            AppToast.showLongText(getActivity(), dto.getRetMessage());
                            requestSnList(posType);
                        } else {
                            // On a non-zero code the selection is kept, so the user can resubmit
                            // after reading the message.
                            AppToast.showLongText(getActivity(), dto.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }
}
