/*
 * Shows an agent's business statistics: a menu of statistic types on one side, and totals with an
 * expandable detail list for the chosen type. Each time the fragment becomes visible, requestMenu
 * posts to the server and NetContent2 builds the menu, marks its first entry as checked and calls
 * requestInFo for that entry. NetContent then fills the totals and the detail list. Taps on menu
 * groups or children change the shared requestType field and request the data again, so whichever
 * request ran last decides what is shown. Both tasks receive mHandler, which shows or dismisses a
 * progress dialog and shows toasts for the message codes it knows.
 */
package com.tallanex.shbhhr.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.StatisticsAdapter;
import com.tallanex.shbhhr.adapter.StatisticsMenuAdapter;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.StatisticsDTO;
import com.tallanex.shbhhr.jsondto.StatisticsMenuDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务统计
 */
public class StatisticsFragment extends BaseFragment {

    private View view;

    /**
     * Shows the total transaction amount, or "0.00" when the server sends none.
     */
    TextView total_trade_money;

    /**
     * Shows the total profit, or "0.00" when the server sends none.
     */
    TextView total_get_money;

    /**
     * Detail list for the selected statistic; it is hidden and rl_empty is shown whenever there is
     * nothing to display.
     */
    CustomExpandableListView expandableListView;

    RelativeLayout rl_empty;

    CustomExpandableListView menu_list;

    private StatisticsAdapter adapter;

    private StatisticsMenuAdapter menuAdapter;

    /**
     * Detail groups from the last successful NetContent response; sum() reads the first of them.
     */
    private List<StatisticsDTO.StatisticDetailListBean> listBeans;

    /**
     * Menu groups from the last successful menu response; stays null until that response arrives,
     * and the click listeners index into it.
     */
    private List<StatisticsMenuDTO.PbList1Bean> menuList;
    //点击的id
    private String requestType = "1";

    /**
     * One inner list per menu group, each as long as that group's child list (empty for a group
     * without children). Exactly one flag is true after a child is clicked, and the menu adapter
     * uses the flags to mark the selected child.
     */
    private List<List<Boolean>> isCheckedList;

    /**
     * 处理线程消息
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread; message codes are view ids, and any other code is ignored. Show
        // and toast are skipped once the fragment has no activity.
        public void handleMessage(Message m) {
            switch (m.what) {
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
                        // arg1 carries the int argument that is passed on to AppToast.
                        AppToast.showLongText(getActivity(),
                                m.arg1);
                    }
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The views are bound right after inflation, so init() can set listeners on menu_list.
        view = inflater.inflate(R.layout.layout_statistics_fragment, container, false);

        ButterKnife.bind(this, view);

        init();


        return view;
    }

    private void init() {

        // Returning false from both listeners keeps the list's default behaviour, so the group
        // still expands or collapses after this code runs.
        menu_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                ImageView icon = view.findViewById(R.id.icon);


                // The group's state is read before the toggle, so an expanded group gets the
                // "right" icon because it is about to collapse.
                if (expandableListView.isGroupExpanded(i)) {
                    icon.setBackgroundResource(R.drawable.expandable_right);
                } else {
                    icon.setBackgroundResource(R.drawable.expandable_down);

                }
                // Only groups without children are selectable themselves. For a group with
                // children, a click just opens or closes it and sends no request.
                if (menuList.get(i).getPdList() == null || menuList.get(i).getPdList().size() == 0) {
                    requestType = menuList.get(i).getKey();
                    requestInFo();
                }

                return false;
            }
        });

        menu_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Collapsing and then expanding the group redraws its children, so the new check
                // mark shows straight away.
                requestType = menuList.get(groupPosition).getPdList().get(childPosition).getKey();
                cleanList();
                isCheckedList.get(groupPosition).set(childPosition, true);
                menuAdapter.notifyDataSetChanged();

                menu_list.collapseGroup(groupPosition);
                menu_list.expandGroup(groupPosition);

                requestInFo();
                return false;
            }
        });


    }

    /**
     * Clears every check flag in place. The list sizes stay as they are, so the indexes used by
     * the child click stay valid.
     */
    private void cleanList() {

        for (int i = 0; i < isCheckedList.size(); i++) {
            for (int j = 0; j < isCheckedList.get(i).size(); j++) {
                isCheckedList.get(i).set(j, false);
            }
        }

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The menu is fetched again each time the fragment becomes visible, which also resets the
        // selection to the first entry.
        if (!isVisible) {
            return;
        }

        requestMenu();
    }

    /**
     * Sends the agent number stored under "agent_name" and the current requestType, encoded as
     * JSON in a single "requestData" form field. Changing requestType before this call is what
     * chooses the statistic.
     */
    private void requestInFo() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> data = new HashMap<String, String>();

        data.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        data.put("key", requestType);
        String requestData = MyGson.toJson(data);
        params.put("requestData", requestData);
        new NetContent(mHandler, params).execute(new String[]{"partnerAgentLoginAction/statisticAction2.action"});

    }

    /**
     * Same request shape as requestInFo, but with a fixed "type" of "1" and the menu action
     * instead of the statistic action.
     */
    private void requestMenu() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> data = new HashMap<String, String>();

        data.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        data.put("type", "1");
        String requestData = MyGson.toJson(data);
        params.put("requestData", requestData);
        new NetContent2(mHandler, params).execute(new String[]{"partnerAgentLoginAction/selectPosType.action"});

    }


    /**
     * 请求网络
     */
    private class NetContent extends NetAsyncTask {

        /**
         * Form fields posted with the request; the map comes from requestInFo.
         */
        private Map<String, String> mParams;
        /**
         * Raw response body. The network step sets it and handleResult reads it afterwards.
         */
        private String result;

        public NetContent(Handler handle, Map<String, String> params) {
            super(handle);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... urlParameters)
                throws Exception {

            // The action path arrives as the first execute argument and is posted to the shared
            // base URL.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, urlParameters[0], mParams);
            if (null == result) {
                // Returns "1" when no body came back and "0" otherwise; this status goes back to
                // NetAsyncTask.
                return "1";
            }

            return "0";
        }

        @Override
        protected void handleResult() {

            // A missing or empty body leaves the views as they were, so the previous statistic
            // stays on screen.
            if (null == result || "".equals(result)) {
                return;
            }

            StatisticsDTO data = MyGson.fromJson(getActivity(), result, StatisticsDTO.class);

            if (data == null) {
                rl_empty.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                return;
            }
            // A return code of 0 means success; any other code shows the empty state and the
            // server's message.
            if (data.getRetCode() == 0) {
                if (null != data.getTransAmount() && !"".equals(data.getTransAmount())) {
                    total_trade_money.setText(data.getTransAmount());
                } else {
                    total_trade_money.setText("0.00");
                }
                if (null != data.getProfitSum() && !"".equals(data.getProfitSum())) {
                    total_get_money.setText(data.getProfitSum());
                } else {
                    total_get_money.setText("0.00");
                }
                listBeans = data.getStatisticDetailList();

                // An empty detail list still keeps the totals set above, but shows the empty
                // layout instead of the list.
                if (null == listBeans || listBeans.size() <= 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);

                    return;
                }

                rl_empty.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);

                sum();

                // A new adapter is built for each response rather than refreshing the old one.
                adapter = new StatisticsAdapter(getActivity(), listBeans);
                expandableListView.setAdapter(adapter);

                // Every group is expanded so all detail rows are visible without tapping.
                for (int i = 0; i < listBeans.size(); i++) {
                    expandableListView.expandGroup(i);
                }

            } else {
                rl_empty.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                AppToast.showLongText(getActivity(),
                        data.getRetMessage());
            }

        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * 请求网络
     */
    private class NetContent2 extends NetAsyncTask {

        /**
         * Form fields for the menu request, built by requestMenu.
         */
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handle, Map<String, String> params) {
            super(handle);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... urlParameters)
                throws Exception {

            // Posts the same way as NetContent, but to the menu action passed to execute.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, urlParameters[0], mParams);
            if (null == result) {
                return "1";
            }

            return "0";
        }

        @Override
        protected void handleResult() {

            if (null == result || "".equals(result)) {
                return;
            }

            StatisticsMenuDTO data = MyGson.fromJson(getActivity(), result, StatisticsMenuDTO.class);

            if (data == null) {
                return;
            }
            if (data.getRetCode() == 0) {

                // An empty or missing menu returns early, so menuList can be empty while
                // isCheckedList and the adapter keep their old values.
                menuList = data.getPbList1();

                if (null == menuList || menuList.size() <= 0) {
                    return;
                }

                // Builds the check flags to mirror the menu's shape. Example: group A with no
                // children and group B with two children gives [[], [false, false]], and
                // requestType becomes A's key. If A had two children instead, its first flag would
                // be true.
                isCheckedList = new ArrayList<>();
                for (int i = 0; i < menuList.size(); i++) {
                    List<Boolean> isChecked = new ArrayList<>();
                    if (menuList.get(i).getPdList() != null && menuList.get(i).getPdList().size() > 0) {
                        for (int j = 0; j < menuList.get(i).getPdList().size(); j++) {
                            if (i == 0 && j == 0) {
                                isChecked.add(true);
                            } else {
                                isChecked.add(false);
                            }
                        }
                    }

                    isCheckedList.add(isChecked);
                }

                menuAdapter = new StatisticsMenuAdapter(getActivity(), menuList, isCheckedList);
                menu_list.setAdapter(menuAdapter);

                // Data for the first entry (the first group's first child, or the first group
                // itself when it has no children) is loaded as soon as the menu arrives. Each menu
                // refresh therefore resets the selection to the start.
                if (menuList.get(0).getPdList() != null && menuList.get(0).getPdList().size() > 0) {
                    requestType = menuList.get(0).getPdList().get(0).getKey();
                } else {
                    requestType = menuList.get(0).getKey();
                }
                requestInFo();


            } else {
                AppToast.showLongText(getActivity(),
                        data.getRetMessage());
            }

        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * Adds up the machine award profit of every item in the first detail group, skipping null or
     * blank values, and writes the total to the log. A value that is not a number makes
     * parseDouble throw NumberFormatException. The caller only invokes this after checking that
     * listBeans is not empty.
     */
    private void sum() {

        double tot = 0;
        for (int i = 0; i < listBeans.get(0).getList().size(); i++) {
            String d = listBeans.get(0).getList().get(i).getMachineAwardPfofit();
            if (d != null && !"".equals(d.trim())) {
                tot = tot + Double.parseDouble(d);
            }
        }
        Log.e("hhy", tot + "");

    }

}
