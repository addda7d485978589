package com.tallanex.shbhhr.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.squareup.picasso.Picasso;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.AuthenticationBeforeActivity;
import com.tallanex.shbhhr.activity.CarryCashActivity;
import com.tallanex.shbhhr.activity.DirectorsDividendsActivity;
import com.tallanex.shbhhr.activity.HotActivityActivity;
import com.tallanex.shbhhr.activity.HotSpreadActivity;
import com.tallanex.shbhhr.activity.MachineApplyActivity;
import com.tallanex.shbhhr.activity.MerChantConfigActivity;
import com.tallanex.shbhhr.activity.MessageListActivity;
import com.tallanex.shbhhr.activity.MyMerchantActivity;
import com.tallanex.shbhhr.activity.MyPerformanceActivity;
import com.tallanex.shbhhr.activity.MyTerminalActivity;
import com.tallanex.shbhhr.activity.PicDetailActivity;
import com.tallanex.shbhhr.activity.ShareCenterActivity;
import com.tallanex.shbhhr.activity.TerminalCompliance;
import com.tallanex.shbhhr.activity.TerminalWarningActivity;
import com.tallanex.shbhhr.adapter.NewHomeMiddleFunctionAdapter;
import com.tallanex.shbhhr.jsondto.AgentRoll;
import com.tallanex.shbhhr.jsondto.HomeTopDTO;
import com.tallanex.shbhhr.jsondto.HomeWarningDTO;
import com.tallanex.shbhhr.jsondto.MsgResponseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.ProfitDrawInfoDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CycleViewPager;
import com.tallanex.shbhhr.widget.HomeGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragment extends BaseFragment {

    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.partner)
    TextView partner;
    @BindView(R.id.my)
    TextView my;
    @BindView(R.id.reward_money_text)
    TextView reward_money_text;
    @BindView(R.id.active_number)
    TextView active_number;
    @BindView(R.id.partner_number)
    TextView partner_number;
    @BindView(R.id.trade_number)
    TextView trade_number;
    @BindView(R.id.date_type)
    TextView date_type;
    @BindView(R.id.crash_layout)
    RelativeLayout crash_layout;
    @BindView(R.id.no_read_number)
    TextView no_read_number;
    @BindView(R.id.text_switcher)
    TextSwitcher text_switcher;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.viewpager)
    CycleViewPager viewPager;
    @BindView(R.id.bottom_function_grid)
    HomeGridView bottom_function_grid;
    @BindView(R.id.home_top_background)
    ImageView home_top_background;
    @BindView(R.id.directors_dividend_text)
    TextView directors_dividend_text;
    private Dialog dialog;
    View view;
    private boolean isClick = false;
    private String type = "1";
    private String timeString = "";
    private int pickIndex = 0;
    private String moneyString = "";
    public static boolean isFirst = true;
    public static boolean isFirstNotice = true;
    private String title;
    private List<HomeWarningDTO.PmsDictionaryListBean> mAdvertisements;
    private NewHomeMiddleFunctionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_new_home_fragment, container, false);
        ButterKnife.bind(this, view);
        // The launching intent's "title" extra is loaded as the image URL for the top background.
        title = getActivity().getIntent().getStringExtra("title");
        Glide.with(getActivity()).load(title).into(home_top_background);
        initViewPager();
        // The directors dividend entry appears only when openTag is exactly "0". A null or any
        // other value hides it.
        if (BuildConfig.openTag != null && BuildConfig.openTag.equals("0")) {
            directors_dividend_text.setVisibility(View.VISIBLE);
        } else {
            directors_dividend_text.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The label shows the current month as a four-digit year, 年, a two-digit month and 月.
            // This step also resets the tab to total and clears the period, so each time the page
            // is shown it starts from the default query.
            SimpleDateFormat formatTime = new SimpleDateFormat("yyyy年MM月");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            date_type.setText(formatTime.format(curDate));
            // type selects the top panel's scope: "1" total, "2" partner, "3" my, matching
            // changeTotal, changePartner and changeMy.
            type = "1";
            timeString = "";
            changeTop(R.id.total);
            requestProfit();
            requestTopData();
            requestMessage();
            requestWarningInfo();
        } else {
            // The pending rotation message is removed when the fragment is hidden, and onPause
            // does the same, so the ticker does not keep posting into an invisible view.
            mHandler.removeMessages(100);
        }
    }

    public void toWarning(){
        Intent intent = new Intent(getActivity(), TerminalWarningActivity.class);
        // the ticker counts past the item it shows, so the shown one is the count before
        intent.putExtra("type", mAdvertisements.get((mSwitcherCount - 1) % mAdvertisements.size()).getValue());
        startActivity(intent);
    }

    private int mSwitcherCount = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Besides the ticker, this handler is given to every network task and serves their
            // toast, progress-show and progress-dismiss messages. The toast and progress-show
            // cases are skipped once the fragment is detached.
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case 100:
                    // The ticker reschedules itself every 3000 ms only while the list is
                    // non-empty, so an empty or missing list stops the rotation. mSwitcherCount
                    // keeps growing and the modulo wraps it: with 3 items, counts 0, 1, 2, 3 show
                    // items 0, 1, 2, 0.
                    if (text_switcher != null && mAdvertisements != null && mAdvertisements.size() > 0) {
                        text_switcher.setText(mAdvertisements.get(mSwitcherCount % mAdvertisements.size()).getDescription() + "");
                        mSwitcherCount++;
                        mHandler.sendEmptyMessageDelayed(100, 3000);
                    }
                    break;
            }
        }
    };

    private void initView() {
        text_switcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = new TextView(getActivity());
                t.setSingleLine(true);
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.dimens_5_sp));
                return t;
            }
        });

        text_switcher.setInAnimation(getActivity(), R.anim.enter_bottom);
        text_switcher.setOutAnimation(getActivity(), R.anim.leave_top);
        mHandler.sendEmptyMessage(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, so loading is left to onFragmentVisibleChange. Every later
        // resume, such as coming back from an opened activity, reloads all four requests. isFirst
        // is static and is reset in onDestroy.
        if (isFirst) {
            isFirst = false;
        } else {
            SimpleDateFormat formatTime = new SimpleDateFormat("yyyy年MM月");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            date_type.setText(formatTime.format(curDate));
            type = "1";
            timeString = "";
            changeTop(R.id.total);
            requestProfit();
            requestTopData();
            requestMessage();
            requestWarningInfo();
        }
    }

    public void toDirectorsDividend() {
        startActivity(new Intent(getActivity(), DirectorsDividendsActivity.class));
    }

    public void toMessage() {
        startActivity(new Intent(getActivity(), MessageListActivity.class));
    }

    public void toReward() {
        if (BuildConfig.isBooleanPreferences("authstatus", false)) {
            startActivity(new Intent(getActivity(), CarryCashActivity.class));
        } else {
            startActivity(new Intent(getActivity(), AuthenticationBeforeActivity.class));
        }
    }

    public void initDataDialog(final List<String> list) {
        dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_date, null);
        WheelView wheelView = view.findViewById(R.id.wheel_view);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two labels are turned into codes for transMonth: "所有月份" sends "1" and "今日"
                // sends "2". Any other entry, such as a month string from the server list, is sent
                // unchanged.
                if (list.get(pickIndex).equals("所有月份")) {
                    timeString = 1 + "";
                } else if (list.get(pickIndex).equals("今日")) {
                    timeString = 2 + "";
                } else {
                    // timeString is kept after the dialog closes, so later tab switches through
                    // changeTotal, changePartner or changeMy query the same period. Only a
                    // visibility change or a resume clears it.
                    timeString = list.get(pickIndex);
                }
                date_type.setText(list.get(pickIndex));
                requestTopData();
                dialog.dismiss();
            }
        });
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setCurrentItem(pickIndex);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                pickIndex = index;
            }
        });
        dialog.setContentView(view);
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is stretched to the full display width, and choiceDate pins it to the bottom
        // of the screen when shown.
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
    }

    public void toHotActivity() {
        startActivity(new Intent(getActivity(), HotActivityActivity.class));
    }

    public void changeTotal(View v) {
        type = "1";
        changeTop(R.id.total);
        requestTopData();
    }

    public void changePartner(View v) {
        type = "2";
        changeTop(R.id.partner);
        requestTopData();
    }

    public void changeMy(View v) {
        type = "3";
        changeTop(R.id.my);
        requestTopData();
    }

    public void choiceDate() {
        if (dialog == null) {
            return;
        }
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void eyeClick() {
        // Each tap toggles between the masked "******" and the comma-formatted stored amount. The
        // background is cleared before the new eye icon is set.
        if (isClick) {
            isClick = false;
            eye.setBackgroundResource(0);
            eye.setBackgroundResource(R.drawable.close_eye);
            reward_money_text.setText("******");
        } else {
            isClick = true;
            eye.setBackgroundResource(0);
            eye.setBackgroundResource(R.drawable.open_eye);
            reward_money_text.setText(FormatTools.addComma(moneyString));
        }
    }

    /**
     * Highlights the chosen tab with the corner background and white text, and resets the other
     * two to the plain background and black text. An id other than the three tabs changes nothing.
     */
    private void changeTop(int id) {
        switch (id) {
            case R.id.my:
                my.setBackgroundResource(R.drawable.home_bg_corner);
                my.setTextColor(getResources().getColor(R.color.white));
                partner.setBackgroundResource(R.drawable.bg_corner11);
                partner.setTextColor(getResources().getColor(R.color.black));
                total.setBackgroundResource(R.drawable.bg_corner11);
                total.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.partner:
                partner.setBackgroundResource(R.drawable.home_bg_corner);
                partner.setTextColor(getResources().getColor(R.color.white));
                total.setBackgroundResource(R.drawable.bg_corner11);
                total.setTextColor(getResources().getColor(R.color.black));
                my.setBackgroundResource(R.drawable.bg_corner11);
                my.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.total:
                total.setBackgroundResource(R.drawable.home_bg_corner);
                total.setTextColor(getResources().getColor(R.color.white));
                partner.setBackgroundResource(R.drawable.bg_corner11);
                partner.setTextColor(getResources().getColor(R.color.black));
                my.setBackgroundResource(R.drawable.bg_corner11);
                my.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    public void initViewPager() {
        viewPager.setIndicators(R.mipmap.ad_select, R.mipmap.ad_unselect);
        viewPager.setDelay(4000);
        // The banner list comes from BuildConfig.homePageList, and onImageClick indexes the same
        // list. 4000 is passed to the pager as its delay.
        viewPager.setData(BuildConfig.homePageList, mAdCycleViewListener);
        // The function grid gets an adapter only when homeAnBeans has entries. The click listener
        // reads the same list by position.
        if (BuildConfig.homeAnBeans != null && BuildConfig.homeAnBeans.size() > 0) {
            adapter = new NewHomeMiddleFunctionAdapter(BuildConfig.homeAnBeans, getActivity());
            bottom_function_grid.setAdapter(adapter);
        }

        bottom_function_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Items missing a code or switchFlag ignore the click. A switchFlag of "1" enables
                // the item; any other value shows the item's server-supplied message as a toast
                // instead.
                if (BuildConfig.homeAnBeans.get(position).getCode() != null && BuildConfig.homeAnBeans.get(position).getSwitchFlag() != null) {
                    if (BuildConfig.homeAnBeans.get(position).getSwitchFlag().equals("1")) {
                        Intent intent = new Intent();
                        // Enabled entries open only for an authenticated account. Otherwise the
                        // user is sent to AuthenticationBeforeActivity, the same gate toReward
                        // uses.
                        if (BuildConfig.isBooleanPreferences("authstatus", false)) {
                            if (BuildConfig.homeAnBeans.get(position).getCode().equals("T001")) {
                                intent.setClass(getActivity(), ShareCenterActivity.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T002")) {
                                intent.setClass(getActivity(), MerChantConfigActivity.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T003")) {
                                intent.setClass(getActivity(), MyMerchantActivity.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T004")) {
                                intent.setClass(getActivity(), MyPerformanceActivity.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T005")) {
                                intent.setClass(getActivity(), MachineApplyActivity.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T006")) {
                                intent.setClass(getActivity(), MyTerminalActivity.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T007")) {
                                intent.setClass(getActivity(), TerminalCompliance.class);
                            } else if (BuildConfig.homeAnBeans.get(position).getCode().equals("T008")) {
                                intent.setClass(getActivity(), HotSpreadActivity.class);
                            }
                            if (intent.getComponent() != null) {
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), AuthenticationBeforeActivity.class));
                        }
                    } else {
                        AppToast.showLongText(getActivity(), BuildConfig.homeAnBeans.get(position).getMessage() + "");
                    }
                }
            }
        });
    }

    /**
     * 顶部图片点击事件
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(AgentRoll info, int position, View imageView) {
            int index = 0;
            // In cycle mode the pager's positions are offset by one, so pager position 1 maps to
            // homePageList index 0. Without cycling, the position is used as is.
            if (viewPager.isCycle()) {
                //循环时候减一
                index = position - 1;
            } else {
                index = position;
            }
            String targetUrl = BuildConfig.homePageList.get(index).getTargetUrl();
            // A null or empty targetUrl means the banner has no detail page, so the click does
            // nothing.
            if (targetUrl == null || targetUrl.equals("")) {
                //没有打开图片详情的地址
            } else {
                Intent it = new Intent(getActivity(), PicDetailActivity.class);
                it.putExtra("targetUrl", targetUrl);
                it.putExtra("title", "活动详情");
                startActivity(it);
            }
        }
    };

    public void requestProfit() {
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map.put("isNew", "1");
        String jsonString = MyGson.toJson(map);
        Map<String, String> mapString = new HashMap<>();
        // Every request sends its parameters as one JSON string in the "requestData" form field,
        // for example {"agentNumber":…,"isNew":"1"}.
        mapString.put("requestData", jsonString);
        new NetContent(mHandler, mapString).execute("pmsAgentInfoAction/drawingsShow.action");
    }

    public void requestTopData() {
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map.put("type", type);
        map.put("transMonth", timeString);
        String jsonString = MyGson.toJson(map);
        Map<String, String> mapString = new HashMap<>();
        mapString.put("requestData", jsonString);
        new NetContent2(mHandler, mapString).execute("pmsMerchantInfoAction/queryFirstPageTransData.action");
    }

    public void requestWarningInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        String jsonString = MyGson.toJson(map);
        Map<String, String> mapString = new HashMap<>();
        mapString.put("requestData", jsonString);
        new NetContent4(mHandler, mapString).execute("pmsterminalbinding/selectEarlyWarningTips.action");
    }

    public void requestMessage() {
        Map<String, String> map = new HashMap<>();
        // creationName comes from the login_agentnum preference, while agentNumber comes from
        // agent_name.
        map.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map.put("queryType", "3");
        String jsonString = MyGson.toJson(map);
        Map<String, String> mapString = new HashMap<>();
        mapString.put("requestData", jsonString);
        new NetContent3(mHandler, mapString).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    public class NetContent4 extends NetAsyncTask {

        private Map<String, String> mParams = null;
        private String result;

        public NetContent4(Handler handler, Map<String, String> mparams) {
            super(handler);
            mParams = mparams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            // A non-null body reports "0" and null reports "1". handleResult still checks the
            // stored body itself.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (null != result && !"".equals(result)) {
                HomeWarningDTO dto = MyGson.fromJson(getActivity(), result, HomeWarningDTO.class);
                // Views change only when retCode is 0. Any other code, an empty body or unparsable
                // JSON leaves the previous notice state as it was.
                if (dto != null && dto.getRetCode() == 0) {
                    if (dto.getPmsDictionaryList() != null && dto.getPmsDictionaryList().size() > 0) {
                        mAdvertisements = dto.getPmsDictionaryList();
                        crash_layout.setVisibility(View.VISIBLE);
                        // A ViewSwitcher holds only two children, so initView and its setFactory
                        // run once per view. Later responses only restart the rotation with
                        // message 100. The flag is static, so onDestroy resets it so that a new
                        // instance's view gets its factory.
                        if (isFirstNotice) {
                            initView();
                            isFirstNotice = false;
                        } else {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        crash_layout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }

    }


    public class NetContent3 extends NetAsyncTask {

        private Map<String, String> mParams = null;
        private String result;

        public NetContent3(Handler handler, Map<String, String> mparams) {
            super(handler);
            mParams = mparams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (null != result && !"".equals(result)) {
                MsgResponseDTO dto = MyGson.fromJson(getActivity(), result, MsgResponseDTO.class);
                if (dto != null && dto.getRetCode() == 0) {
                    if (dto.getNotReadAmountFirstpage() != null && !"".equals(dto.getNotReadAmountFirstpage())) {
                        int x = Integer.parseInt(dto.getNotReadAmountFirstpage());
                        // The unread badge is hidden at 0, shows the number for 1 to 99, and caps
                        // at "99+" from 100 up, so 150 shows "99+".
                        if (x == 0) {
                            no_read_number.setVisibility(View.GONE);
                        } else if (x < 100) {
                            no_read_number.setVisibility(View.VISIBLE);
                            no_read_number.setText(dto.getNotReadAmountFirstpage());
                        } else {
                            no_read_number.setVisibility(View.VISIBLE);
                            no_read_number.setText("99+");
                        }
                    } else {
                        no_read_number.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }

    }

    public class NetContent2 extends NetAsyncTask {

        private Map<String, String> mParams = null;
        private String result;

        public NetContent2(Handler handler, Map<String, String> mparams) {
            super(handler);
            mParams = mparams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (null != result && !"".equals(result)) {
                HomeTopDTO dto = MyGson.fromJson(getActivity(), result, HomeTopDTO.class);
                if (dto != null && dto.getRetCode() == 0) {
                    // Missing or empty counts fall back to "0" and the amount to "0.00", so the
                    // panel never shows blank fields.
                    if (dto.getActivationCount() != null && !"".equals(dto.getActivationCount())) {
                        active_number.setText(dto.getActivationCount());
                    } else {
                        active_number.setText("0");
                    }
                    if (dto.getAllyCount() != null && !"".equals(dto.getAllyCount())) {
                        partner_number.setText(dto.getAllyCount());
                    } else {
                        partner_number.setText("0");
                    }
                    if (dto.getSumTransAmt() != null && !"".equals(dto.getSumTransAmt())) {
                        trade_number.setText(dto.getSumTransAmt());
                    } else {
                        trade_number.setText("0.00");
                    }
                    if (dto.getDateList() != null && dto.getDateList().size() > 0) {
                        // The date dialog is rebuilt on every successful response that carries a
                        // non-empty date list. choiceDate shows whichever dialog was built last.
                        initDataDialog(dto.getDateList());
                    }
                    if (dto.getAgentType() != null) {
                        // A null agentType or "0" shows the unverified label. Any other value
                        // greets the user with the account name.
                        if (dto.getAgentType().equals("0")) {
                            state.setText("未实名");
                        } else {
                            state.setText("Hi " + dto.getAccountName());
                        }
                    } else {
                        state.setText("未实名");
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }

    }

    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams = null;
        private String result;

        public NetContent(Handler handler, Map<String, String> mparams) {
            super(handler);
            mParams = mparams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (null != result && !"".equals(result)) {
                ProfitDrawInfoDTO dto = MyGson.fromJson(getActivity(), result, ProfitDrawInfoDTO.class);
                if (dto != null && dto.getRetCode() == 0) {
                    if (dto.getAmount() != null && !"".equals(dto.getAmount())) {
                        // The raw amount is stored so that eyeClick can reveal it later without a
                        // new request. A missing or empty amount becomes "0.00".
                        moneyString = dto.getAmount();
                    } else {
                        moneyString = "0.00";
                    }
                    // isClick means the amount is currently revealed. A fresh response keeps the
                    // user's choice and otherwise stays masked.
                    if (isClick) {
                        reward_money_text.setText(FormatTools.addComma(moneyString));
                    } else {
                        reward_money_text.setText("******");
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }

    }

    /**
     * Builds a full-size, centre-cropped image inside a RelativeLayout wrapper, with the image
     * loaded from url by Picasso.
     */
    public static View getImageView(Context context, String url) {
        RelativeLayout layout = new RelativeLayout(context);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        Picasso.with(context).load(url).into(imageView);
        layout.addView(imageView);
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both flags are static and outlive this instance, so they are restored here so that the
        // next fragment skips its first resume and installs its switcher factory again.
        isFirstNotice = true;
        isFirst = true;
    }

}
