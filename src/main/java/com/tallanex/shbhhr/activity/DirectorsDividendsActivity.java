/*
 * Shows a director's dividend totals and a paged list of dividend rows fetched from the server,
 * with pull-to-refresh, load-more and a hint dialog. onCreate binds the views, sets up the refresh
 * listeners and the dialog, then calls request, which posts one page of ten rows through the inner
 * NetContent2 task. When the reply arrives, handleResult stops whichever animation getDataType
 * names, fills the four totals and the shared showList, and either creates the adapter or notifies
 * it. The listeners set pageNum and getDataType before each request, and handleResult and
 * showLoadFailed read them again when the reply comes back.
 */
package com.tallanex.shbhhr.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.TodayDividendsAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DirectorsDividendsDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 董事分红记录
 */
public class DirectorsDividendsActivity extends BaseActivity {

    /**
     * The activity acts as its own Context, so the handler, the dialog, the toasts and the inner
     * task all use this one field.
     */
    private Context context = this;

    @BindView(R.id.my_money)
    TextView my_money;

    @BindView(R.id.month_money)
    TextView month_money;

    @BindView(R.id.current_directors)
    TextView current_directors;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.total)
    TextView total;

    /**
     * Created only when the first non-empty result arrives, then reused through
     * notifyDataSetChanged; it wraps showList, so later rows must go into that same list object.
     */
    private TodayDividendsAdapter todayDividendsAdapter;
    /**
     * Holds only the page from the latest reply; showList keeps the rows built up across pages.
     */
    private List<DirectorsDividendsDTO.CloudAgentDirectorInfoListBean> listBeans;
    /**
     * Created in initRefresh, which must run before any reply arrives, because handleResult clears
     * it or appends to it.
     */
    private List<DirectorsDividendsDTO.CloudAgentDirectorInfoListBean> showList;

    /**
     * A one-based page number sent to the server; with a page size of 10, page 3 asks for rows 21
     * to 30.
     */
    private int pageNum = 1;
    private int getDataType = 0;// 刷新标识（0为刷新，1为加载）

    /**
     * Stays null until the first successful reply, so tapping the hint before then shows the
     * dialog with no text.
     */
    private String directorDer;   //何为董事的说明

    /**
     * Both the text view and the dialog are built once in initDialog, and showtishi depends on
     * that having happened.
     */
    private TextView content;
    private Dialog dialog;
    @BindView(R.id.tishi)
    ImageView tishi;

    /**
     * Given to each network task, which can ask it to show msg.arg1 as a long toast, show the
     * progress indicator or hide it; unknown ids are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text: {
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                }
                break;
                case R.id.ui_show_dialog: {
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                }
                break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directors_dividends);
        ButterKnife.bind(this);

        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // initRefresh has to run before request, because the reply handler uses showList, which
        // initRefresh creates.
        initRefresh();
        //初始化dialog
        initDialog();
        request();
    }


    //提示
    @OnClick(R.id.tishi)
    public void showtishi() {
        // The text is set again on every tap, so the dialog shows the explanation from the most
        // recent reply.
        content.setText(directorDer);
        dialog.show();
        // The window attributes are applied after show(). For example, a display 1080 px wide
        // gives a dialog (int)(1080 * 0.8) = 864 px wide.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度设置显示宽度为屏幕宽度的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f; // 设置对话框的透明程度背景(非布局的透明度)
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置对话框置灰（用户看不到界面中无关紧要的组件）
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);  //设置对话框布局背景是全透明
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.directors_member)
    public void toDirectorsMember() {
        startActivity(new Intent(context, DirectorsMembersActivity.class));
    }

    // 初始化dialog
    private void initDialog() {
        // The cancel button is hidden and the submit button, relabelled, just dismisses the
        // dialog, so the dialog offers one button only.
        dialog = new Dialog(context, R.style.dialog_new);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_terminal_allocation_dialog, null);
        content = view.findViewById(R.id.content);
        RelativeLayout cancel_layout = view.findViewById(R.id.cancel_layout);
        cancel_layout.setVisibility(View.GONE);
        TextView submit = view.findViewById(R.id.submit);
        submit.setText("确认");
        RelativeLayout submit_layout = view.findViewById(R.id.submit_layout);
        submit_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    public void initRefresh() {
        showList = new ArrayList<>();
        //在Activity中初始化代码添加Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        //触发刷新时的监听
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // Going back to page 1 in refresh mode makes handleResult replace the list instead
                // of adding to it.
                pageNum = 1;
                getDataType = 0;
                request();
            }
        });

        //上拉加载更多的监听
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataType = 1;
                // The page is advanced before sending and stepped back if the reply fails.
                pageNum = pageNum + 1;
                request();
            }
        });
    }


    @OnClick(R.id.dividend_record_text)
    public void toDividendRecord() {
        startActivity(new Intent(context, DividendRecordActivity.class));
    }

    /**
     * The paging fields are serialised to JSON and sent as the single form field requestData. For
     * page 2 the JSON holds pageNum "2" and pageSize "10".
     */
    private void request() {
        Map<String, String> Params = new HashMap<String, String>();
        Map<String, String> request = new HashMap<String, String>();
        request.put("directorNumber", BuildConfig.AGENT_NUNBER);
        request.put("pageNum", pageNum + "");
        request.put("pageSize", "10");

        Params.put("requestData", MyGson.toJson(request));
        // A new task is made for every request, and the action path reaches handleNetworkProcess
        // as args[0].
        new NetContent2(mHandler, Params)
                .execute("cloudAgentDirectorInfoAction/selectCloudAgentDirectorInfo.action");
    }


    /**
     * A failed load-more moves pageNum back: if page 3 fails, it returns to 2, so the next pull
     * asks for 3 again. A failed refresh shows the empty view even if older rows are still in
     * showList.
     */
    private void showLoadFailed() {
        if (getDataType == 1) {
            pageNum = pageNum - 1;
        } else {
            rl_empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public class NetContent2 extends NetAsyncTask {
        /**
         * Written by handleNetworkProcess and read again in handleResult, which checks it directly
         * instead of relying on the returned "0" or "1".
         */
        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler handler, Map<String, String> Params) {
            super(handler);
            this.mParams = Params;
            setDialogId(1);
        }


        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);

            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // The animation that gets stopped depends on the mode recorded before the request, so
            // the refresh or load-more indicator stops whether the reply succeeds or fails.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // Three cases go to showLoadFailed: a null or empty body, a body that parses to null,
            // and a non-zero retCode.
            if (result != null && !"".equals(result)) {
                DirectorsDividendsDTO response = MyGson.fromJson(context, result, DirectorsDividendsDTO.class);

                if (response != null) {
                    if (response.getRetCode() == 0) {

                        // The totals are replaced from every successful reply, including load-more
                        // pages.
                        directorDer = response.getDirectorDer();  //何为董事的说明
                        current_directors.setText(response.getTotalQuantity());
                        month_money.setText(response.getTotalTransamt());
                        my_money.setText(response.getTotalDividend());
                        total.setText(response.getAllDividendMoney());

                        listBeans = response.getCloudAgentDirectorInfoList();
                        // On a load-more that returns zero rows, the user gets a toast and pageNum
                        // stays advanced, because only showLoadFailed moves it back.
                        if (getDataType == 0) { //刷新数据
                            showList.clear();
                            showList.addAll(listBeans);
                        } else {  //加载更多
                            if (listBeans.size() > 0) {
                                showList.addAll(listBeans);
                            } else {
                                AppToast.showLongText(context, "没有更多数据了");
                            }
                        }
                        // The list is shown if any rows have built up; otherwise the empty view
                        // takes its place.
                        if (showList != null && showList.size() > 0) {
                            if (todayDividendsAdapter == null) {
                                todayDividendsAdapter = new TodayDividendsAdapter(context, showList);
                                listView.setAdapter(todayDividendsAdapter);
                            } else {
                                todayDividendsAdapter.notifyDataSetChanged();
                            }
                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        showLoadFailed();
                    }
                } else {
                    showLoadFailed();
                }
            } else {
                showLoadFailed();
            }

        }
    }
}
