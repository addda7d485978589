/*
 * Lets the user pick POS terminals by serial number and transfer them to a chosen partner.
 * onCreate loads POS types and brands (NetContent type 1); that result takes the first type and
 * brand and asks for the package dictionary (NetContent2 type 4), which defaults both package
 * filters and then loads page one of the SN list (NetContent type 0). SN pages fill showList and
 * isSNChecked, which snAdapter reads, and row taps move serials in and out of snList. Each filter
 * change clears snList and resets paging before reloading. Submit checks the partner and snList,
 * then a confirm dialog sends the transfer (type 2), which on success resets the selection and
 * reloads page one.
 */
package com.tallanex.shbhhr.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.POSTypeGridViewAdapter;
import com.tallanex.shbhhr.adapter.POSTypePkgGridViewAdapter;
import com.tallanex.shbhhr.adapter.SelectiveTransferPOSAdapter;
import com.tallanex.shbhhr.adapter.TerminalAllocationBrandAdapter;
import com.tallanex.shbhhr.adapter.TerminalAllocationNoticeAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PosTypeDTO;
import com.tallanex.shbhhr.jsondto.SelectiveTransferPosTypeDTO;
import com.tallanex.shbhhr.jsondto.SelectiveTransferSNDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.HomeGridView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds all selection state as fields shared by the click listeners and the two network task
 * classes, so each task reads the filters current at the time it runs.
 */
public class TerminalAllocationActivity extends BaseActivity {

    /**
     * Adapter for the horizontal POS type strip, built by initRadioButton over typeList and
     * isChecked.
     */
    private POSTypeGridViewAdapter adapter;
    /**
     * Adapter for the activation package grid, rebuilt by initTerminalPkgRadioButton over
     * pmsDictionaryList and isTerminalChecked.
     */
    private POSTypePkgGridViewAdapter PostTypePkgAdapter;
    /**
     * Adapter for the transfer package grid, rebuilt over allocationTypeList and
     * isAllocationChecked whenever that list is rebuilt.
     */
    private POSTypePkgGridViewAdapter allocationAdapter;
    private TerminalAllocationBrandAdapter brandadapter;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.provider_name)
    TextView provider_name;
    @BindView(R.id.hgv_zdpkg)
    GridView hgv_zdpkg;
    @BindView(R.id.hgv_zrpkg)
    GridView hgv_zrpkg;
    @BindView(R.id.brandgridView)
    HomeGridView brandgridView;
    @BindView(R.id.number_title)
    TextView number_title;
    @BindView(R.id.notice_list)
    ListView notice_list;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.notice_layout)
    LinearLayout notice_layout;
    /**
     * Created on the first non-empty SN result and reused afterwards. It is built over showList
     * and isSNChecked, so later pages only need notifyDataSetChanged.
     */
    private SelectiveTransferPOSAdapter snAdapter;
    /**
     * Serials from the most recent SN response only; showList keeps the accumulated pages.
     */
    private List<String> list;
    private List<String> showList;//显示的数据
    /**
     * Notice entries from the SN response, read only once, guarded by isFirstNotice.
     */
    private List<SelectiveTransferSNDTO.DescriptionBean> descriptionBeans;
    private TerminalAllocationNoticeAdapter noticeAdapter;
    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> typeList;
    private List<SelectiveTransferPosTypeDTO.PosListBean> brandList;
    private List<PosTypeDTO.PmsDictionaryListDTO> pmsDictionaryList;
    private List<PosTypeDTO.PmsDictionaryListDTO> allocationTypeList;
    private Context context = this;
    /**
     * Flags parallel to typeList, where true marks the selected POS type.
     */
    private List<Boolean> isChecked = new ArrayList<>();
    private List<Boolean> brandisChecked = new ArrayList<>();
    /**
     * Flags parallel to showList by index. Both lists grow together when a page arrives and are
     * cleared together on a fresh load.
     */
    private List<Boolean> isSNChecked = new ArrayList<>();
    private List<Boolean> isTerminalChecked = new ArrayList<>();
    private List<Boolean> isAllocationChecked = new ArrayList<>();
    /**
     * Serials the user has ticked, sent as the transfer list. Rows are added on check and the
     * first equal entry is removed on uncheck.
     */
    private List<String> snList = new ArrayList<>();
    /**
     * 0 means a fresh load that replaces showList and ends the refresh animation. 1 means
     * load-more, which appends and ends the load-more animation.
     */
    private int searchType = 0;
    private int pageSize = 10;
    /**
     * One-based page index. Load-more raises it before the request, and every failed load-more
     * lowers it again, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Mirrors snList.size() for the "selected N" title text.
     */
    private int number = 0;
    /**
     * Partner id from ChoiceServiceProviderActivity, sent as usePerson in the transfer request.
     */
    private String id;
    private String name;
    /**
     * Code of the selected POS type, sent as posType in SN and transfer requests.
     */
    private String posType = "";//当前选中的机具类型
    private String sntype;//机具品牌
    private String brandtype;
    /**
     * Key of the selected activation package, sent as activeType.
     */
    private String terminalTypeString;
    /**
     * Key of the selected transfer package, sent as distributePackageType.
     */
    private String allocationTypeString;
    /**
     * initRadioButton clears this after it checks the first POS type, so only the first strip
     * build preselects an item.
     */
    private boolean isFirst = true;
    /**
     * Becomes true after the first successful SN response, so the notice area is set up at most
     * once.
     */
    private boolean isFirstNotice = false;
    /**
     * Confirmation dialog built once in initDialog. submit() sets its text and sizes its window
     * each time it is shown.
     */
    private Dialog dialog;
    private TextView content;
    /**
     * Index that NetContent2 checks in the activation package grid after each reload. Nothing in
     * this activity changes it from 0.
     */
    private int allocationCheckedPosition = 0;
    private int posTypeCheckedPosition = 0;

    /**
     * Maps message codes to showing or dismissing the progress dialog and to a long toast built
     * from msg.arg1. The network tasks receive this handler through their constructors.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;
            }
        }

        ;
    };

    /**
     * ButterKnife.bind must run before any bound view is touched. initRefresh runs before
     * requestPosType because it creates showList, which the SN result handler appends to.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_allocation);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setActivity(this);
        topBarView.setTitle("终端转让");
        topBarView.setRightText("记录");
        // The right top-bar text opens the transfer record screen.
        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllocationRecordActivity.class);
                startActivity(intent);
            }
        });
        initRefresh();
        requestPosType();
        // Toggles a row by reading the radio button state in the tapped row view. It then updates
        // the flag at that index and adds or removes the serial in snList. For example, ticking
        // rows 0 and 3 gives snList [s0, s3] and the title "已选择2台". Unticking row 0 removes only
        // the first entry equal to s0.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                if (radioButton.isChecked()) {
                    isSNChecked.set(i, false);
                    snAdapter.notifyDataSetChanged();
                    for (int j = 0; j < snList.size(); j++) {
                        if (showList.get(i).equals(snList.get(j))) {
                            snList.remove(j);
                            break;
                        }
                    }
                } else {
                    isSNChecked.set(i, true);
                    snList.add(showList.get(i));
                    snAdapter.notifyDataSetChanged();
                }
                number = snList.size();
                number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
            }
        });
        // The dialog is only shown from submit(), so building it last is enough.
        initDialog();
    }

    /**
     * Cancel only closes the dialog. Confirm sends request() with the current snList, id and
     * filters, then closes it.
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog_new);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_terminal_allocation_dialog, null);
        content = view.findViewById(R.id.content);
        RelativeLayout cancel_layout = view.findViewById(R.id.cancel_layout);
        cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RelativeLayout submit_layout = view.findViewById(R.id.submit_layout);
        submit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    /**
     * Request code 2 is the only case onActivityResult handles. It fills id and the shown partner
     * name.
     */
    public void toChoiceProvider() {
        Intent intent = new Intent(context, ChoiceServiceProviderActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * The window attributes are applied after show(). Width is 80% of the display width, so a 1080
     * px wide display gives 864 px; height is a fixed 450 px. FLAG_DIM_BEHIND with dimAmount 0.5
     * darkens the screen behind the dialog by half.
     */
    public void submit() {
        if (isRequest()) {
            content.setText("确定要给" + provider_name.getText().toString() + "划拨吗？");
            dialog.show();
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            p.width = (int) (d.getWidth() * 0.8);
            p.height = 450;
            p.dimAmount = 0.5f;//设置透明度
            dialog.getWindow().setAttributes(p);     //设置生效
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  //背景变暗
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Pull-to-refresh resets to page 1, clears the selection and reloads with the current filters.
     * Load-more keeps the selection and asks for the next page. The header creator is set through
     * a static method, so it applies to every SmartRefreshLayout in the app.
     */
    public void initRefresh() {
        showList = new ArrayList<>();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                pageNum = 1;
                searchType = 0;
                number = 0;
                snList.clear();
                number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                requestSnList(posType, terminalTypeString, allocationTypeString);
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                searchType = 1;
                pageNum += 1;
                requestSnList(posType, terminalTypeString, allocationTypeString);
            }
        });
    }

    /**
     * Tapping an unchecked activation package at position p clears the selection and moves the
     * check mark. It then rebuilds the transfer list from dictionary entries 0 through p, with the
     * first entry checked. For example, p = 2 yields three transfer choices, and the transfer
     * filter resets to entry 0's key. Both grids are rebuilt before page one is requested. Tapping
     * the package that is already checked does nothing.
     */
    private void initTerminalPkgRadioButton() {
        PostTypePkgAdapter = new POSTypePkgGridViewAdapter(pmsDictionaryList, isTerminalChecked, this.context);
        hgv_zdpkg.setNumColumns(3);
        hgv_zdpkg.setAdapter(PostTypePkgAdapter);
        hgv_zdpkg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                if (!radioButton.isChecked()) {
                    posTypeCheckedPosition = position;
                    snList.clear();
                    number = 0;
                    number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                    pageNum = 1;
                    searchType = 0;
                    terminalTypeString = pmsDictionaryList.get(position).getKey();
                    for (int i = 0; i < pmsDictionaryList.size(); i++) {
                        isTerminalChecked.set(i, false);
                    }
                    isTerminalChecked.set(position, true);
                    PostTypePkgAdapter.setIsChecked(isTerminalChecked);
                    PostTypePkgAdapter.notifyDataSetChanged();
                    allocationTypeList.clear();
                    isAllocationChecked.clear();
                    for (int i = 0; i <= position; i++) {
                        allocationTypeList.add(pmsDictionaryList.get(i));
                        isAllocationChecked.add(false);
                    }
                    isAllocationChecked.set(0, true);
                    allocationTypeString = allocationTypeList.get(0).getKey();
                    initTransferPkgRadioButton();
                    requestSnList(posType, pmsDictionaryList.get(position).getKey(), allocationTypeString);
                }
            }
        });
    }

    /**
     * Tapping an unchecked transfer package resets the selection and paging and reloads SNs.
     * allocationTypeString is assigned before requestSnList, so the new task's filter snapshot
     * includes the new key. The check flags are updated after the request is started.
     */
    private void initTransferPkgRadioButton() {
        allocationAdapter = new POSTypePkgGridViewAdapter(allocationTypeList, isAllocationChecked, this.context);
        hgv_zrpkg.setNumColumns(3);
        hgv_zrpkg.setAdapter(allocationAdapter);
        hgv_zrpkg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                if (!radioButton.isChecked()) {
                    posTypeCheckedPosition = position;
                    snList.clear();
                    number = 0;
                    number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                    pageNum = 1;
                    searchType = 0;
                    allocationTypeString = allocationTypeList.get(position).getKey();
                    requestSnList(posType, terminalTypeString, allocationTypeString);
                    for (int i = 0; i < allocationTypeList.size(); i++) {
                        isAllocationChecked.set(i, false);
                    }
                    isAllocationChecked.set(position, true);
                    allocationAdapter.setIsChecked(isAllocationChecked);
                    allocationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Uses one column per brand, so all brands share one row. A brand tap does not request SNs
     * directly. requestPkg reloads the package grids, and its handler then requests page one with
     * the new brand.
     */
    private void initBrandRadioButton() {
        brandadapter = new TerminalAllocationBrandAdapter(brandList, brandisChecked, this.context);
        brandgridView.setNumColumns(brandList.size());
        brandgridView.setAdapter(brandadapter);
        brandgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                if (!radioButton.isChecked()) {
                    snList.clear();
                    number = 0;
                    number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                    sntype = brandList.get(position).getCode();
                    pageNum = 1;
                    searchType = 0;
                    for (int i = 0; i < brandisChecked.size(); i++) {
                        brandisChecked.set(i, false);
                    }
                    brandisChecked.set(position, true);
                    requestPkg(posType, sntype);
                    brandadapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adds one false flag per type and checks index 0 only on the first build. A tap checks only
     * the tapped type, clears the selection, resets paging and reloads packages. The new code is
     * passed to requestPkg as an argument, and posType is assigned after the call.
     */
    private void initRadioButton() {
        for (int i = 0; i < typeList.size(); i++) {
            isChecked.add(false);
        }
        if (isFirst) {
            isChecked.set(0, true);
            isFirst = false;
        }
        adapter = new POSTypeGridViewAdapter(typeList, isChecked, this.context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new POSTypeGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < isChecked.size(); i++) {
                    isChecked.set(i, false);
                }
                isChecked.set(position, true);
                // 清除已选项
                snList.clear();
                number = 0;
                number_title.setText("请选择需要转让的终端SN号(已选择" + number + "台)");
                pageNum = 1;
                searchType = 0;
                adapter.notifyDataSetChanged();
                requestPkg(typeList.get(position).getCode(), sntype);
                posType = typeList.get(position).getCode();
            }
        });
    }

    /**
     * Passes only when a partner name is shown and at least one serial is selected; otherwise it
     * shows a short toast and returns false.
     */
    public boolean isRequest() {
        if (provider_name.getText().toString().equals("")) {
            AppToast.showShortText(context, "请选择盟友");
            return false;
        }
        if (snList.size() == 0) {
            AppToast.showShortText(context, "请选择转让的机器");
            return false;
        }
        return true;
    }

    /**
     * Ignores cancelled results and any request code other than 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://盟友
                    id = data.getStringExtra("id");
                    name = data.getStringExtra("name");
                    provider_name.setText(name);
                    break;
            }
        }
    }

    /**
     * Unlike the other requests, the map keeps the raw type and postype fields next to their JSON
     * copy under requestData. Here type carries the POS type code and postype carries the brand
     * code.
     */
    private void requestPkg(String posType, String sntype) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", posType);
        params.put("postype", sntype);
        String requestData = MyGson.toJson(params);
        params.put("requestData", requestData);
        new NetContent2(mHandler, 4, params).execute("commonAction/selectPmsDictionaryByType.action");
    }


    /**
     * Sends an empty JSON object as requestData; the response carries both the POS types and the
     * brand list.
     */
    public void requestPosType() {
        Map<String, String> params = new HashMap<String, String>();
        String requestData = MyGson.toJson(params);
        params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetContent(mHandler, 1, params).execute("pmsterminalbinding/selectPosTypeList.action");
    }

    /**
     * Only posType and the two package keys come from the arguments. The brand, page size and page
     * number are read from fields, and everything is wrapped as JSON under requestData.
     */
    public void requestSnList(String posType, String activeType, String distributePackageType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        params.put("posType", posType);
        params.put("sntype", sntype);
        params.put("activeType", activeType);
        params.put("distributePackageType", distributePackageType);
        String requestData = MyGson.toJson(params);
        params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetContent(mHandler, 0, params).execute("pmsterminalbinding/selectSNList.action");
    }

    /**
     * Uses an Object map so snList serializes as a JSON array and not as a string.
     */
    public void request() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("usePerson", id);
        params.put("posType", posType);
        params.put("snList", snList);
        params.put("sntype", sntype);
        params.put("activeType", terminalTypeString);
        params.put("distributePackageType", allocationTypeString);
        String requestData = MyGson.toJson(params);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("requestData", requestData);
        new NetContent(mHandler, 2, requestParams).execute("pmsterminalbinding/terminalSelfDistribute.action");
    }

    /**
     * Network task used only for the package dictionary (type 4). Its handleResult ignores every
     * other type.
     */
    public class NetContent2 extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;
        private int type;

        public NetContent2(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... URL) throws Exception {
            // The raw response is kept in a field for handleResult. The returned "0" or "1" only
            // reports whether a body was received.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, URL[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The parsed return code is read, but no branch depends on it.
            if (type == 4) {
                PosTypeDTO posTypeDTO = MyGson.fromJson(context, result, PosTypeDTO.class);
                if (posTypeDTO != null) {
                    posTypeDTO.getRetCode();
                    pmsDictionaryList = posTypeDTO.getPmsDictionaryList();
                    // Resets both flag lists and the transfer list before rebuilding them from the
                    // new dictionary. The flags then match the new entry count, with the first
                    // activation and first transfer entries checked.
                    isTerminalChecked.clear();
                    isAllocationChecked.clear();
                    allocationTypeList = new ArrayList<>();
                    if (pmsDictionaryList != null && pmsDictionaryList.size() > 0) {
                        for (int i = 0; i < pmsDictionaryList.size(); i++) {
                            isTerminalChecked.add(false);
                        }
                        isTerminalChecked.set(allocationCheckedPosition, true);
                        for (int i = 0; i < pmsDictionaryList.size(); i++) {
                            isAllocationChecked.add(false);
                        }
                        isAllocationChecked.set(0, true);
                        // Of this loop, only the i == 0 pass adds anything, so the transfer list
                        // holds just the first dictionary entry until an activation package is
                        // tapped.
                        for (int i = 0; i <= pmsDictionaryList.size(); i++) {
                            if (i == 0) {
                                allocationTypeList.add(pmsDictionaryList.get(i));
                            }
                        }
                        // Both package filters default to the first entry's key after every
                        // non-empty package reload.
                        terminalTypeString = pmsDictionaryList.get(0).getKey();
                        allocationTypeString = pmsDictionaryList.get(0).getKey();
                    } else {
                        // When the dictionary is empty, the grids get an empty list and both
                        // package filters keep their previous values.
                        pmsDictionaryList = new ArrayList<>();
                    }
                    // Uses the first type's code while isFirst is still set; otherwise it uses the
                    // posType field. The SN request is started before the grids are rebuilt.
                    if (isFirst && typeList != null && typeList.size() > 0) {
                        requestSnList(typeList.get(0).getCode(), terminalTypeString, allocationTypeString);
                    } else {
                        requestSnList(posType, terminalTypeString, allocationTypeString);
                    }
                    initTerminalPkgRadioButton();
                    initTransferPkgRadioButton();
                }
            }
        }
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int type;
        /**
         * Snapshot of the four selection fields, taken when the task is created. The SN result
         * handler compares it with the current fields to drop responses made stale by a later
         * filter change.
         */
        private List<String> filters = Arrays.asList(posType, sntype, terminalTypeString, allocationTypeString);

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... URL) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, URL[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The type passed at construction selects the branch: 0 is an SN page, 1 is POS types
            // and brands, and 2 is the transfer result.
            switch (type) {
                case 0:
                    // Ends the refresh or load-more animation before any early return, so the
                    // indicator never stays spinning.
                    if (searchType == 0) {
                        smart_refresh_layout.finishRefresh();
                    } else {
                        smart_refresh_layout.finishLoadMore();
                    }
                    if (result != null && !"".equals(result)) {
                        // If any of the four filters changed after the task was created, the page
                        // is discarded. This keeps a slow reply for an old filter from overwriting
                        // the list for the new one.
                        if (!filters.equals(Arrays.asList(posType, sntype, terminalTypeString, allocationTypeString))) {
                            return;
                        }
                        SelectiveTransferSNDTO sndto = MyGson.fromJson(context, result, SelectiveTransferSNDTO.class);
                        if (sndto == null) {
                            // A response that fails to parse on load-more gives back the page
                            // increment, so the next pull asks for the same page.
                            if (searchType == 1) pageNum--;
                            return;
                        }
                        if (sndto.getRetCode() == 0) {
                            list = sndto.getSnList();
                            if (!isFirstNotice) {
                                isFirstNotice = true;
                                descriptionBeans = sndto.getDescription();
                                if (descriptionBeans != null && descriptionBeans.size() > 0) {
                                    noticeAdapter = new TerminalAllocationNoticeAdapter(context, descriptionBeans);
                                    notice_list.setAdapter(noticeAdapter);
                                    notice_layout.setVisibility(View.VISIBLE);
                                } else {
                                    notice_layout.setVisibility(View.GONE);
                                }
                            }
                            // On load-more, each new serial gets a false flag and is appended,
                            // keeping showList and isSNChecked the same length. For example, page
                            // 2 with 10 serials turns 10 rows into 20.
                            if (searchType == 1) {
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        isSNChecked.add(false);
                                    }
                                    showList.addAll(list);
                                }
                            } else {
                                // On a fresh load, both lists are cleared in place, never
                                // replaced, because snAdapter holds these same list objects.
                                showList.clear();
                                isSNChecked.clear();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        isSNChecked.add(false);
                                    }
                                    showList.addAll(list);
                                }
                            }
                            // The empty view is shown instead of the list whenever no rows have
                            // been collected, including after a fresh load returns none.
                            if (showList.size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                if (snAdapter != null) {
                                    snAdapter.notifyDataSetChanged();
                                } else {
                                    snAdapter = new SelectiveTransferPOSAdapter(showList, isSNChecked, context);
                                    listView.setAdapter(snAdapter);
                                }
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                rl_empty.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero return code hides the list, shows the empty view and
                            // toasts the server message. On load-more it also undoes the page
                            // increment.
                            if (searchType == 1) pageNum--;
                            listView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                            AppToast.showLongText(context, sndto.getRetMessage());
                        }
                    } else if (searchType == 1) {
                        pageNum--;
                    }
                    break;
                case 1:
                    if (result != null && !"".equals(result)) {
                        SelectiveTransferPosTypeDTO posTypeDTO = MyGson.fromJson(context, result, SelectiveTransferPosTypeDTO.class);
                        if (posTypeDTO != null) {
                            if (posTypeDTO.getRetCode() == 0) {
                                // The first POS type becomes posType before initRadioButton. The
                                // first brand is checked and becomes sntype. Packages are loaded
                                // only when at least one brand came back, so an empty brand list
                                // leaves the package grids and SN list unloaded.
                                typeList = posTypeDTO.getPosTypeList();
                                if (typeList != null && typeList.size() > 0) {
                                    posType = typeList.get(0).getCode();
                                    initRadioButton();
                                }
                                brandList = posTypeDTO.getPoslist();
                                if (brandList != null && brandList.size() > 0) {
                                    for (int i = 0; i < brandList.size(); i++) {
                                        brandisChecked.add(false);
                                    }
                                    brandisChecked.set(0, true);
                                    sntype = brandList.get(0).getCode();
                                    initBrandRadioButton();
                                    requestPkg(posType, sntype);
                                }
                            } else {
                                AppToast.showLongText(context, posTypeDTO.getRetMessage());
                            }
                        }
                    }
                    break;
                case 2:
                    // A successful transfer clears the selection, shows the server message and
                    // reloads page one, so the transferred serials drop out of the list. On
                    // failure, the selection is kept and only the message is shown.
                    if (result != null && !"".equals(result)) {
                        BaseDTO baseDTO = MyGson.fromJson(context, result, BaseDTO.class);
                        if (baseDTO != null) {
                            if (baseDTO.getRetCode() == 0) {
                                number_title.setText("请选择需要转让的终端SN号(已选择" + 0 + "台)");
                                number = 0;
                                snList.clear();
                                searchType = 0;
                                pageNum = 1;
                                AppToast.showLongText(context, baseDTO.getRetMessage());
                                requestSnList(posType, terminalTypeString, allocationTypeString);
                            } else {
                                AppToast.showLongText(context, baseDTO.getRetMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
