/*
 * Lets the user hand a range of terminals to a chosen provider: it collects a provider, a start
 * SN, an end SN or a count, and a POS type, then posts them to the server. onCreateView inflates
 * the layout, wires every widget in init and asks the server for the POS type list. The host
 * activity receives the picker and scanner results and passes them back through setProvider and
 * setScanResult. NetContent runs both network calls: type 1 fills the type grid and preselects the
 * first type, and type 0 submits the range and opens the allocation record screen on success.
 * Shared fields such as type, poSType and id link the listeners, the grid and the submit step.
 */
package com.tallanex.shbhhr.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.AllocationRecordActivity;
import com.tallanex.shbhhr.activity.ChoiceServiceProviderActivity;
import com.tallanex.shbhhr.adapter.POSTypeGridViewAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.SelectiveTransferPosTypeDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区间分拨
 */
public class IntervalAllocationFragment extends Fragment {
    /**
     * Root inflated in onCreateView; init looks up every widget from it, so init must run after
     * inflation.
     */
    private View view;
    /**
     * Provider id stored by setProvider and sent as usePerson; it stays null until setProvider
     * runs.
     */
    private String id;
    RelativeLayout choice_layout;
    TextView provider_name;
    EditText start_sn;
    EditText end_sn;
    EditText edit_number;
    ImageView scan_start;
    ImageView scan_end;
    TextView submit_button;
    /**
     * Count text captured at submit time and sent as numberOperation; it may be empty when only an
     * end SN was entered.
     */
    private String choiceNumber;
    /**
     * 操作  1下发
     */
    private String typeOperation = "1";
    /**
     * Last focused input: 1 count, 2 end SN, 3 start SN, 0 none yet. Each layout listener acts
     * only when type matches its field, so finishing an edit recomputes the other field rather
     * than overwriting the one just typed.
     */
    private int type = 0;
    private GridView gridView;
    private POSTypeGridViewAdapter adapter;
    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> typeList;
    /**
     * Code of the selected POS type, sent as posType; empty until the type list arrives, then
     * preset to the first entry.
     */
    private String poSType = "";
    /**
     * Limits the pre-check of the first grid item to the first initRadioButton call.
     */
    private boolean isFirst = true;
    private int pageNum = 1;
    /**
     * One flag per typeList entry, handed to the adapter, which draws each radio button's state
     * from it.
     */
    private List<Boolean> isChecked = new ArrayList<Boolean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_interval_allocation_fragment, container, false);
        init();
        // The type list is requested as soon as the view exists; the grid stays empty until the
        // reply is handled in NetContent.
        requestPosType();
        return view;
    }

    public void init() {
        choice_layout = view.findViewById(R.id.choice_layout);
        choice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChoiceServiceProviderActivity.class);
                // Started through the host activity with request code 1, so the result reaches the
                // activity, which must hand the choice back through setProvider.
                getActivity().startActivityForResult(intent, 1);
            }
        });
        provider_name = view.findViewById(R.id.provider_name);
        start_sn = view.findViewById(R.id.start_sn);
        end_sn = view.findViewById(R.id.end_sn);
        edit_number = view.findViewById(R.id.edit_number);
        scan_start = view.findViewById(R.id.scan_start);
        scan_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 3 matches case 3 in setScanResult, which fills the start SN.
                getActivity().startActivityForResult(intent, 3);
            }
        });
        scan_end = view.findViewById(R.id.scan_end);
        scan_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 4 matches case 4 in setScanResult, which fills the end SN.
                getActivity().startActivityForResult(intent, 4);
            }
        });
        // The hint carries an absolute 13dp size span (the true flag means dip units), so it shows
        // at a fixed size independent of the field's text size; SpannedString makes an immutable
        // copy for setHint.
        SpannableString ss = new SpannableString("请输入自定义转让台数");
        AbsoluteSizeSpan aSize = new AbsoluteSizeSpan(13,true);
        ss.setSpan(aSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss1 = new SpannedString(ss);
        edit_number.setHint(ss1);
        edit_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    type = 1;
                }
            }
        });
        // 软键盘收起时，根据当前聚焦的输入框联动计算结束SN号或转让台数
        edit_number.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the visible window frame with the root view height; a gap of 200 px or
                // less counts as the soft keyboard being closed. Example: root 1920 and frame
                // bottom 1920 gives 0, so the end SN is recomputed; frame bottom 1100 gives 820,
                // so nothing happens.
                Rect r = new Rect();
                edit_number.getWindowVisibleDisplayFrame(r);
                int screenHeight = edit_number.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 200) {
                    if (type == 1 && !"".equals(start_sn.getText().toString())) {
                        String startSN = start_sn.getText().toString();
                        String endSN = edit_number.getText().toString();
                        // A count of "0" is skipped because it would yield an end one below the
                        // start. Example: start 1000 and count 5 give end 1004.
                        if (!"".equals(endSN) && !"".equals(startSN) && !"0".equals(endSN)) {
                            String str = getEndSn(startSN, endSN);
                            end_sn.setText(str);
                        }
                    }
                }
            }
        });
        end_sn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    type = 2;
                }
            }
        });
        end_sn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                end_sn.getWindowVisibleDisplayFrame(r);
                int screenHeight = end_sn.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 200) {
                    if (type == 2 && !"".equals(start_sn.getText().toString())) {
                        String startSN = start_sn.getText().toString();
                        String endSN = end_sn.getText().toString();
                        // Derives the count from the edited end SN. Example: start 1000 and end
                        // 1004 give 5; an end below the start gives 0.
                        if (!"".equals(endSN)) {
                            long number = getNumber(startSN, endSN);
                            edit_number.setText("" + number);
                        }
                    }
                }
            }
        });
        start_sn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    type = 3;
                }
            }
        });
        start_sn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                start_sn.getWindowVisibleDisplayFrame(r);
                int screenHeight = start_sn.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 200) {
                    // Editing the start SN re-derives the end from the existing count: changing
                    // 1000 to 2000 with count 5 sets the end to 2004.
                    if (type == 3 && !"".equals(start_sn.getText().toString())) {
                        String startSN = start_sn.getText().toString();
                        String endSN = edit_number.getText().toString();
                        if (!"".equals(endSN) && !"".equals(startSN) && !"0".equals(endSN)) {
                            String str = getEndSn(startSN, endSN);
                            end_sn.setText(str);
                        }
                    }
                }
            }
        });
        submit_button = view.findViewById(R.id.submit_button);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceNumber = edit_number.getText().toString();
                String endSN = end_sn.getText().toString();
                // Checks run in order and the first failure shows a toast and stops; at least one
                // of end SN or count is required, and both are sent as they stand.
                if ("".equals(provider_name.getText().toString())) {
                    AppToast.showLongText(getActivity(), "请选择盟友");
                }  else if ("".equals(start_sn.getText().toString())) {
                    AppToast.showLongText(getActivity(), "终端起始SN号不能为空");
                } else if ("".equals(endSN) && "".equals(choiceNumber)) {
                    AppToast.showLongText(getActivity(), "终端结束SN号和转让数量不能同时为空");
                } else {
                    request();
                }
            }
        });
        // Filled later by initRadioButton once the type list arrives.
        gridView = view.findViewById(R.id.gridView);
    }


    /**
     * Adds an unchecked flag for each type, pre-checks index 0 on the first call to match poSType
     * preset to the first code, then binds the adapter. Item clicks keep the selection exclusive.
     */
    private void initRadioButton() {
        for (int i = 0; i < typeList.size(); i++) {
            isChecked.add(false);
        }
        if (isFirst) {
            isChecked.set(0, true);
            isFirst = false;
        }
        adapter = new POSTypeGridViewAdapter(typeList, isChecked, getActivity());
        int length = typeList.size();
        // One column per type, so all types sit in a single row.
        gridView.setNumColumns(length);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                RadioButton radioButton = view.findViewById(R.id.radio_button);
                // A click on the already checked item does nothing; otherwise all flags are
                // cleared, the clicked one is set, and the grid is redrawn.
                if (!radioButton.isChecked()) {
                    poSType = typeList.get(position).getCode();
                    for (int i = 0; i < isChecked.size(); i++) {
                        isChecked.set(i, false);
                    }
                    isChecked.set(position, true);
                    adapter.notifyDataSetChanged();
                    poSType = typeList.get(position).getCode();
                }
            }
        });
    }

    /**
     * type is the scanner request code used in init; values other than 3 and 4 are ignored.
     */
    public void setScanResult(String result, int type) {
        switch (type) {
            case 3:
                start_sn.setText(result);
                break;
            case 4:
                end_sn.setText(result);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the id for the submit request and shows the name, which the submit check requires to
     * be non-empty.
     */
    public void setProvider(String id, String name) {
        this.id = id;
        provider_name.setText(name);
    }

    /**
     * Serializes the fields to JSON under the single key requestData and posts them as task type
     * 0, handled in handleResult.
     */
    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("startSN", start_sn.getText().toString());
        params.put("endSN", end_sn.getText().toString());
        params.put("numberOperation", choiceNumber);
        params.put("usePerson", id);
        params.put("posType", poSType);
        String url = MyGson.toJson(params);
        Map<String, String> map = new HashMap<>();
        map.put("requestData", url);
        NetContent netContent = new NetContent(mHandler, 0, map);
        netContent.execute("pmsterminalbinding/terminalDistribute.action");
    }
    /**
     * Sends an empty JSON object as requestData; the reply is handled as task type 1.
     */
    public void requestPosType() {
        String url = MyGson.toJson(new HashMap<String, String>());
        Map<String, String> map = new HashMap<>();
        map.put("requestData", url);
        NetContent netContent = new NetContent(mHandler, 1, map);
        netContent.execute("pmsterminalbinding/selectPosTypeList.action");
    }

    /**
     * One task per request: type picks the branch in handleResult, and result holds the raw
     * response body between the background call and handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int type;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            this.type = type;
            this.setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute, posted to POST_URL with mParams.
            // Returns "0" when a body came back and "1" otherwise.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            switch (type) {
                case 0://下发、回拨
                    // A null or empty body, or one that parses to null, is ignored without a
                    // message.
                    if (result != null && !"".equals(result)) {
                        BaseDTO baseDTO = MyGson.fromJson(getActivity(), result, BaseDTO.class);
                        if (baseDTO != null) {
                            // retCode 0 means success: show a toast and open the allocation record
                            // screen; any other code shows the server's message.
                            if (baseDTO.getRetCode() == 0) {
                                if (typeOperation != null && !"".equals(typeOperation)) {
                                    if (typeOperation.equals("1")) {
                                        AppToast.showShortText(getActivity(), "下拨成功");
                                    } else if (typeOperation.equals("1")) {
                                        AppToast.showShortText(getActivity(), "回拨成功");
                                    }
                                }
                                Intent intent = new Intent(getActivity(), AllocationRecordActivity.class);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(getActivity(), baseDTO.getRetMessage());
                            }
                        }
                    }
                    break;
                case 1:
                    if (result != null && !"".equals(result)) {
                        SelectiveTransferPosTypeDTO posTypeDTO = MyGson.fromJson(getActivity(), result, SelectiveTransferPosTypeDTO.class);
                        if (posTypeDTO != null) {
                            if (posTypeDTO.getRetCode() == 0) {
                                // Preselects the first code to match the item initRadioButton
                                // checks; an empty or null list leaves the grid empty and poSType
                                // unchanged.
                                typeList = posTypeDTO.getPosTypeList();
                                if (typeList != null && typeList.size() > 0) {
                                    poSType = typeList.get(0).getCode();
                                    initRadioButton();
                                }
                            } else {
                                AppToast.showLongText(getActivity(), posTypeDTO.getRetMessage());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Inclusive range end: start + count − 1, e.g. "1000" and "3" give "1002". Both strings must
     * be decimal digits within long range, or Long.parseLong throws NumberFormatException.
     */
    private String getEndSn(String sn, String number) {
        long startSn = Long.parseLong(sn);
        long choiceNumber = Long.parseLong(number);
        long end = startSn + choiceNumber - 1;
        return end + "";
    }

    /**
     * Inclusive count: end − start + 1, e.g. 1000 to 1002 gives 3; returns 0 when end is below
     * start. The same parse rule as getEndSn applies.
     */
    private long getNumber(String sn, String sn1) {
        long startSn = Long.parseLong(sn);
        long endSn = Long.parseLong(sn1);
        if (endSn < startSn) {
            return 0;
        }
        return endSn - startSn + 1;
    }

    /**
     * 处理进度框与提示消息
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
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
}
