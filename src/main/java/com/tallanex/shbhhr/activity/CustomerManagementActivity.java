/*
 * Lists an agent's customers in two tabs, filtered by a mobile number or name typed in search_key
 * and by a year-month picked on a wheel dialog. Every tab switch, search tap or date choice goes
 * through initData, which builds a CustomerManagementDTO from the current typeState, searchString
 * and monthDateStr, posts it as JSON and hands the reply to NetContent. NetContent keeps the raw
 * reply, then parses it into list and builds a new adapter, or shows rl_empty instead. Tapping a
 * row copies that row's mobile into recphone and opens a prompt whose confirm button opens the
 * dial screen.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CustomerManagerAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.CustomerBean;
import com.tallanex.shbhhr.jsondto.CustomerManagementDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.Utils;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerManagementActivity extends BaseActivity implements View.OnClickListener {
    TopBarView mTopBar;
    ListView listView;
    TextView hint_text;
    ImageView close;
    RelativeLayout hint_layout;
    EditText search_key;
    ImageView calendar;
    RelativeLayout layout1;
    RelativeLayout layout2;
    TextView textView1;
    TextView textView2;
    View view1;
    View view2;
    TextView search;
    RelativeLayout rl_empty;
    /**
     * context and mContext both point at this activity; the dialogs and the short toast use
     * context, while the handler and NetContent use mContext.
     */
    private Context context = this;
    private Dialog alertDialog;//一键拨打弹窗

    //条件筛选
    private String dayDateStr = "";
    /**
     * Year-month filter in the form yyyy-MM, written by the date dialog's set button; an empty
     * string means no date filter and is sent as an empty createDate.
     */
    private String monthDateStr = "";
    private WheelDataView yearDataView;
    private WheelDataView monthDataView;
    /**
     * Mirrors search_key's text after every edit; both tab clicks reset it to "".
     */
    private String searchString;//按条件搜索

    private Context mContext = this;
    /**
     * Rows from the most recent successful reply; the row click listener indexes into it, so it
     * must stay the same list the adapter was built from.
     */
    private List<CustomerBean.DrawingBean> list;
    /**
     * Tab of the last request (1 or 2 from the tab clicks); the search button and the date dialog
     * reuse it so they refresh the same tab.
     */
    private int typeState;
    /**
     * Mobile of the last tapped row, read when the call prompt is confirmed.
     */
    private String recphone;
    private CustomerManagerAdapter adapter;

    /**
     * Acts on the message id: shows or dismisses the HProgress spinner, or shows a long toast
     * built from msg.arg1. Each NetContent receives this handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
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
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_management);
        // setContentView must come before ButterKnife.bind so the views exist to be looked up, and
        // bind must come before mTopBar is used or initView runs, since both rely on the bound
        // fields.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("客户管理");//设置title

        initView();
        // The first load uses tab 1 with no search text and no date filter.
        initData(1);

    }

    /*点击事件绑定*/
    public void initView() {
        calendar.setOnClickListener(this);
        close.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        search.setOnClickListener(this);

        // The watcher only keeps searchString in step with the box; typing sends no request, the
        // search button does.
        search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchString = search_key.getText().toString();
            }
        });
    }

    /*客户管理分页加载*/
    public void initData(int type) {
        // Stored before the request so the reply's adapter and later searches or date picks use
        // this tab.
        typeState = type;
        CustomerManagementDTO customerManagementDTO = new CustomerManagementDTO();
        customerManagementDTO.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        customerManagementDTO.setType("" + type);
        // A non-empty search fills exactly one field, chosen by Utils.isInteger: "138" fills
        // mobile and leaves applicationName empty, while "abc" does the reverse. A null or empty
        // search leaves both fields unset on the DTO.
        if (searchString != null && !"".equals(searchString)) {
            if (Utils.isInteger(searchString)) {
                customerManagementDTO.setMobile(searchString);
                customerManagementDTO.setApplicationName("");
            } else {
                customerManagementDTO.setMobile("");
                customerManagementDTO.setApplicationName(searchString);
            }
        }


        if (monthDateStr != null && !"".equals(monthDateStr)) {
            customerManagementDTO.setCreateDate(monthDateStr);
        } else {
            customerManagementDTO.setCreateDate("");
        }

        // The whole DTO travels as one JSON string under the single form key requestData.
        String requestData = MyGson.toJson(customerManagementDTO);// 对象转换成String
        Map<String, String> requParams = new HashMap<>();
        requParams.put("requestData", requestData);
        NetContent net = new NetContent(mHandler, requParams);
        net.execute("pmsCreditApplicationAction/selectList.action");
        // respondChange runs right after the request starts, not after the reply, so the hint bar
        // shows and the row listener is set while list may still hold the previous reply.
        respondChange();
    }

    /**
     * Request task for this screen: handleNetworkProcess posts mParams to the given action path
     * under ActionOfUrl.JsonAction.POST_URL, stores the raw reply in result and returns "0" when a
     * reply came back or "1" when it was null; handleResult then reads the stored result.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            // 获取后台接口串
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }

        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A missing or empty reply, a null bean, a non-zero retCode and an empty cedList all
            // end the same way, with rl_empty shown and listView hidden; only the non-zero retCode
            // case also toasts retMessage.
            if (result == null || "".equals(result)) {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            CustomerBean bean = MyGson.fromJson(mContext, result, CustomerBean.class);
            if (bean != null) {
                if (bean.getRetCode() == 0) {
                    list = bean.getCedList();
                    if (list != null && list.size() > 0) {
                        rl_empty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each reply and is given the current typeState
                        // together with the rows.
                        adapter = new CustomerManagerAdapter(list, CustomerManagementActivity.this, typeState);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    AppToast.showLongText(mContext, bean.getRetMessage());
                }
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    /*ListView 点击事件*/
    private void respondChange() {
        // Shows the hint bar again on every load, even after the close icon has hidden it.
        hint_layout.setVisibility(View.VISIBLE);
        //listView点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current list directly.
                recphone = list.get(position).getMobile();
                CustomerManagementActivity.this.showDialog();
            }
        });
    }

    /**
     * Builds the call prompt from layout_customer_dialog; its cancel and determine buttons both
     * route back to this activity's onClick.
     */
    public void showDialog() {
        //这里先加载view
        View v = LayoutInflater.from(context).inflate(R.layout.layout_customer_dialog, null);
        alertDialog = new Dialog(context, R.style.customer_dialog);
        alertDialog.setContentView(v);
        alertDialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // Sized after show() from the screen width alone: on a screen 1080 pixels wide this gives
        // 756 by 432 pixels.
        p.width = (int) (d.getWidth() * 0.7);//宽度为屏幕宽度7/10
        p.height = (int) (d.getWidth() * 0.4);//高度为屏幕宽度4/10
        alertDialog.getWindow().setAttributes(p);
        TextView cancel = v.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView determine = v.findViewById(R.id.determine);
        determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // close only hides the hint bar and sends no request.
            case R.id.close:
                hint_layout.setVisibility(View.GONE);
                break;
            case R.id.layout1:
                hint_text.setText(R.string.customer_headView_string1);
                setBackground(textView1, view1);
                removeBackground(textView2, view2);
                // Switching tabs clears the date and search filters before reloading, so the new
                // tab starts unfiltered; setText("") also fires the watcher, which sets
                // searchString to "" again.
                monthDateStr = "";
                searchString="";
                search_key.setText("");
                initData(1);
                break;
            case R.id.layout2:
                hint_text.setText(R.string.customer_headView_string2);
                setBackground(textView2, view2);
                removeBackground(textView1, view1);
                monthDateStr = "";
                searchString="";
                search_key.setText("");
                initData(2);
                break;
            // Search reloads the current tab with whatever searchString and monthDateStr hold at
            // that moment.
            case R.id.search:
                initData(typeState);
                break;
            case R.id.calendar:
                showDateDialog();
                break;
            case R.id.cancel://取消
                alertDialog.dismiss();
                break;
            // Confirm passes "tel:" plus recphone to ACTION_DIAL, which opens the dial screen
            // without placing the call; an empty recphone only shows a short toast.
            case R.id.determine://确定
                if (recphone != null && !"".equals(recphone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + recphone));
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "手机号为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /*改变布局颜色*/
    private void setBackground(TextView textView, View view) {
        // Selected style: blue text and a visible blue indicator view; removeBackground restores
        // grey text and hides the indicator.
        textView.setTextColor(Color.rgb(0, 160, 233));
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.rgb(0, 160, 233));
    }

    private void removeBackground(TextView textView, View view) {
        textView.setTextColor(Color.rgb(128, 128, 128));
        view.setVisibility(View.GONE);
    }

    /*弹出条件筛选Dialog*/
    private void showDateDialog() {
        // Full-screen picker with the AnimBottom animation, built on a plain AlertDialog whose
        // window content is replaced by datepicker_layout2 after show().
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout2);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;

        // 年
        yearDataView = window.findViewById(R.id.year);
        initYear();

        // 月
        monthDataView = window.findViewById(R.id.month);
        monthDataView.addScrollingListener(new OnWheelDateScrollListener() {
            public void onScrollingStarted(WheelDataView wheel) {

            }

            public void onScrollingFinished(WheelDataView wheel) {

            }
        });
        initMonth();

        // Wheel indexes are offsets from each adapter's first value, so the current year maps to
        // year minus 1950 and the current month to month minus one, matching the ranges set in
        // initYear and initMonth.
        yearDataView.setCurrentItem(year - 1950);
        monthDataView.setCurrentItem(month - 1);
        int visitItem = 7;
        yearDataView.setVisibleItems(visitItem);
        monthDataView.setVisibleItems(visitItem);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Reverses those offsets: month index 2 becomes "3" and is padded to "03", and
                // year index 0 gives 1950, so monthDateStr reads "1950-03". The current tab is
                // then reloaded with this date filter.
                String month = (monthDataView.getCurrentItem() + 1) + "";
                if (month.length() <= 1) {
                    month = "0" + month;
                }
                monthDateStr = (yearDataView.getCurrentItem() + 1950) + "-"
                        + month;

                dialog.cancel();
                initData(typeState);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Cancel closes the dialog and leaves monthDateStr unchanged.
                dialog.cancel();
            }
        });
        LinearLayout no = window.findViewById(R.id.view_none);
        // Any touch on view_none closes the dialog; returning false does not consume the touch.
        no.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });

    }

    private void initYear() {
        // Years 1950 to 2050 on a cyclic wheel; the base 1950 must match the offsets used in
        // showDateDialog.
        NumericWheelDateAdapter yearNumericWheelAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        yearNumericWheelAdapter.setLabel(" 年");
        yearDataView.setViewAdapter(yearNumericWheelAdapter);
        yearDataView.setCyclic(true);
    }

    private void initMonth() {

        // Months 1 to 12 on a cyclic wheel, shown with two digits through "%02d".
        NumericWheelDateAdapter monthNumericWheelAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        monthNumericWheelAdapter.setLabel(" 月");
        monthDataView.setViewAdapter(monthNumericWheelAdapter);
        monthDataView.setCyclic(true);
    }

}
