/*
 * Builds the personal-centre screen, with account, referral code, team name, referee and service
 * phone, plus click handlers that open related activities or dial numbers. Each time
 * onFragmentVisibleChange reports the fragment visible, requestInfo posts the stored login number
 * to merchantQuery.action through NetCotnent, whose handleResult fills the labels from the parsed
 * PersonDTO and keeps it in personDTO for later clicks. mHandler, given to that task, shows or
 * hides the progress dialog and shows toasts. The stored "authstatus" flag decides, in onResume
 * and several click handlers, whether pages open directly or send the user to
 * AuthenticationBeforeActivity.
 */
package com.tallanex.shbhhr.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.AboutOursActivity;
import com.tallanex.shbhhr.activity.AssistActivity;
import com.tallanex.shbhhr.activity.AuthenticationAfterActivity;
import com.tallanex.shbhhr.activity.AuthenticationBeforeActivity;
import com.tallanex.shbhhr.activity.BindingCardActivity;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.activity.MyAddressActivity;
import com.tallanex.shbhhr.activity.NewMyBillActivity;
import com.tallanex.shbhhr.activity.TeamLeaderActivity;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PersonDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.SelectPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class PersonFragment extends BaseFragment{
    private View PersonView;
    TextView tv_real_auth;// 实名认证
    TextView tv_team_name;// 团队名称
    TextView tv_rec_name;// 推荐人
    TextView tv_rec_phone;// 推荐人电话号码
    TextView tv_serv_adv;// 客服电话

    TextView team_leader;// 我的团队

    TextView tv_tuijian;// 推荐码
    TextView tv_zhanghao;// 账号
    private PersonDTO personDTO;
    /**
     * Raw referee phone from the last response; reference() dials this, while tv_rec_phone shows
     * only the form returned by FormatTools.getHideStr.
     */
    private String recphone;
    /**
     * Request type for the profile query; requestInfo and NetCotnent act only on this value.
     */
    public static final int PERSON = 1;
    private SelectPopupWindow mQuitWindow;
    private RelativeLayout llReferee;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState ) {
        PersonView = inflater.inflate(R.layout.fragment_person, container, false);
        mUnbinder = ButterKnife.bind(this, PersonView);

        // Initial referee row visibility follows BuildConfig.AGENT_TYPE ("1" shown, "0" hidden,
        // any other value leaves the layout default); handleResult later overrides it depending on
        // whether the response carries a referee phone.
        llReferee = PersonView.findViewById(R.id.ll_referee);
        if ("1".equals(BuildConfig.AGENT_TYPE)){
            llReferee.setVisibility(View.VISIBLE);
        } else if ("0".equals(BuildConfig.AGENT_TYPE)){
            llReferee.setVisibility(View.GONE);
        }
        // An empty AGENT_TELEPHONE leaves the service label blank, which servAdv then reads back
        // and finds empty.
        if (!BuildConfig.AGENT_TELEPHONE.equals("")){
            tv_serv_adv.setText(BuildConfig.AGENT_TELEPHONE);
        } else {
            tv_serv_adv.setText("");
        }
        return PersonView;
    }

    @Override
    public void onViewCreated(View inflate, Bundle savedInstanceState) {
        super.onViewCreated(inflate, savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The profile is fetched again on every change to visible, not just the first, so the
        // labels follow the latest server data.
        if (isVisible){
            requestInfo(PERSON);
        }
    }

    private void requestInfo(int type) {
        if (type == PERSON) {
            Map<String, String> map = new HashMap<String, String>();
            // toJson runs before the put, so requestData holds only the mobilePhone entry as JSON,
            // while the posted map ends up with both keys.
            map.put("mobilePhone", BuildConfig.getSharedPreferences("login_agentnum"));
            map.put("requestData", MyGson.toJson(map));
            NetCotnent content = new NetCotnent(mHandler, type, map);
            content.execute("ViewKyMerchantinfoAction/merchantQuery.action");
        }
    }

    /**
     * 网络通讯
     *
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * Fixed per request; handleResult switches on it, and only PERSON does any work.
         */
        private int mType = PERSON;
        // 由于异步访问网络所需要执行的参数
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler      mHandler, int type,
                          Map<String, String> param) {
            super(mHandler);
            mParams = param;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts mParams with the action path passed to execute, params[0], against POST_URL.
            String responseString = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams); // 请求服务端
            result = responseString;
            // Returns "0" for any non-null reply and "1" for null; the body itself is kept in
            // result for handleResult, which also skips an empty string.
            if (responseString != null) {
                //请求服务端成功
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if ((result != null) && !"".equals(result)) {
                switch (mType) {
                    case PERSON:
                        // The parsed DTO is kept in the fragment field so goAgree can later read
                        // its agent creation date; a null parse also clears any earlier DTO and
                        // changes no label.
                        personDTO = MyGson.fromJson(getActivity(),result,PersonDTO.class);
                        if (personDTO != null){
                            // A retCode other than 0 shows the server's retMessage as a long toast
                            // instead of updating the labels.
                            if (personDTO.getRetCode() == 0){
                                if (personDTO.getRetCode() == 0) {
                                    tv_zhanghao.setText("账号：" + BuildConfig.getSharedPreferences("login_agentnum"));
                                    // The referral code is shown only when the stored auth flag is
                                    // true; otherwise the label is cleared.
                                    if (BuildConfig.isBooleanPreferences("authstatus",false)){
                                        tv_tuijian.setText("推荐码：" + personDTO.getAgentNumber());
                                    } else {
                                        tv_tuijian.setText("");
                                    }
                                    // team_leader is shown only for a leaderswitch of exactly "0";
                                    // any other value, null or empty hides it.
                                    if (personDTO.getLeaderswitch() != null && !"".equals(personDTO.getLeaderswitch())){
                                        //取反处理
                                        if (personDTO.getLeaderswitch().equals("0")){
                                            team_leader.setVisibility(View.VISIBLE);
                                        } else {
                                            team_leader.setVisibility(View.GONE);
                                        }
                                    } else {
                                        team_leader.setVisibility(View.GONE);
                                    }

                                    String referName = personDTO.getRefereeAgentName();
                                    // Set even when null, in which case TextView shows nothing.
                                    tv_rec_name.setText(referName);

                                    if (personDTO.getTeamName() != null && !personDTO.getTeamName().equals("")) {
                                        tv_team_name.setVisibility(View.VISIBLE);
                                        tv_team_name.setText(personDTO.getTeamName());
                                    } else {
                                        tv_team_name.setVisibility(View.GONE);
                                    }

                                    // A non-empty phone shows the referee row with the text from
                                    // getHideStr(recphone, 3, 4); null or "" hides the row,
                                    // overriding the AGENT_TYPE choice made in onCreateView.
                                    recphone = personDTO.getRefereeAgentPhone();
                                    if (recphone != null && !recphone.equals("")){
                                        llReferee.setVisibility(View.VISIBLE);
                                        tv_rec_phone.setText(FormatTools.getHideStr(recphone,3,4));
                                    } else {
                                        llReferee.setVisibility(View.GONE);
                                    }
                                } else {
                                    AppToast.showLongText(getActivity(),personDTO.getRetMessage());
                                }
                            } else {
                                AppToast.showLongText(getActivity(),personDTO.getRetMessage());
                            }
                        }

                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Handles UI messages by their what id: show the progress dialog, dismiss it, or toast arg1
     * through AppToast.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 消息类
            switch (msg.what) {

                // 等待对话框显示
                case R.id.ui_show_dialog:
                    // A message arriving after the fragment is detached finds getActivity() null;
                    // showing is skipped then, while dismiss needs no activity.
                    if (getActivity() != null){
                        HProgress.show(getActivity(), null);
                    }

                    break;

                // 等待对话框取消
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;

                // ui变化，显示消息框
                case R.id.ui_show_text:
                    if (getActivity() != null){
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
            }
        }
    };

    public void toTeamLeader() {
        startActivity(new Intent(getActivity(), TeamLeaderActivity.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume from the stored flag, so returning from an authentication page
        // updates the label without a network call.
        if (BuildConfig.isBooleanPreferences("authstatus",false)){
            tv_real_auth.setText("已认证");
        } else {
            tv_real_auth.setText("未认证");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public void reference(){
        // Checks the displayed label but dials the unmasked recphone; an empty label means no
        // referee phone has been shown, so a short toast appears instead.
        if (!"".equals(tv_rec_phone.getText().toString())){
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            Intent call=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+recphone));
            startActivity(call);
        } else {
            Toast.makeText(getActivity(),"未获取到手机号",Toast.LENGTH_SHORT).show();
        }
    }

    public void realAuth(){
        if (BuildConfig.isBooleanPreferences("authstatus", false)){
            startActivity(new Intent(getActivity(), AuthenticationAfterActivity.class));
        } else {
            startActivity(new Intent(getActivity(), AuthenticationBeforeActivity.class));
        }
    }

    public void changeBank(){
        // Without authentication, binding a card is redirected to the authentication start page,
        // as in realAuth and goAgree.
        if (BuildConfig.isBooleanPreferences("authstatus",false)){
           Intent intent=new Intent(getActivity(),BindingCardActivity.class);
              intent.putExtra("type","1"); //1为从个人中心跳转过去的
                startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), AuthenticationBeforeActivity.class));
        }
    }

    public void servAdv(){
        String serv_phone ="";
        // With no configured telephone, falls back to the trimmed label text; a blank result leads
        // to the toast rather than an empty tel: URI.
        if (BuildConfig.AGENT_TELEPHONE.equals("")){
            serv_phone=tv_serv_adv.getText().toString().trim();
        }else {
            serv_phone=BuildConfig.AGENT_TELEPHONE;
        }
        if (!"".equals(serv_phone)){
            Intent call=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+serv_phone));
            startActivity(call);
        } else {
            Toast.makeText(getActivity(),"未获取到手机号",Toast.LENGTH_SHORT).show();
        }
    }

    public void aboutUs(){
        startActivity(new Intent(getActivity(), AboutOursActivity.class));
    }

    public void goAgree(){
        if (BuildConfig.isBooleanPreferences("authstatus", false)){
            Intent intent = new Intent(getActivity(), AssistActivity.class);
            intent.putExtra("display", 17);

            // personDTO is set only by a parsed profile response. Until one has brought the date,
            // the profile is requested again instead of opening the page without it.
            String  date=personDTO != null ? personDTO.getAgentCreateDate() : null;
            if (date == null) {
                requestInfo(PERSON);
                return;
            }
            intent.putExtra("date",date);

            getActivity().startActivity(intent);

        } else {
            startActivity(new Intent(getActivity(), AuthenticationBeforeActivity.class));
        }
    }

    public void checkOrder(){
        startActivity(new Intent(getActivity(), NewMyBillActivity.class));
    }

    public void receAddr(){
        startActivity(new Intent(getActivity(), MyAddressActivity.class));
    }

    /**
     * 退出登录
     *
     * @param view
     */
    public void exitButton (View view){
        // 实例化SelectPopupWindow
        if (mQuitWindow == null){
            // Created once on first use and reused for later taps, with itemsOnClick as its click
            // handler.
            mQuitWindow = new SelectPopupWindow(getActivity(), itemsOnClick);
        }
        // 显示窗口
        mQuitWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    // 为弹出窗口设置监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick (View v){

            // 隐藏弹出窗口
            if (mQuitWindow != null) {
                // Any click in the popup closes it; only quitBtn goes on to log out.
                mQuitWindow.dismiss();
            }
            if (v.getId() == R.id.quitBtn) { //退出
                // Logging out clears the stored account and name, turns off auto-login and sets
                // NewHomeFragment's isFirstNotice and isFirst back to true; finishing the host
                // activity after starting LoginActivity removes it from the back stack.
                BuildConfig.setSharedPreferences("login_agentnum","");
                BuildConfig.setSharedPreferences("agent_name","");
                BuildConfig.setBooleanPreferences("is_auto_login",false);
                NewHomeFragment.isFirstNotice = true;
                NewHomeFragment.isFirst = true;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }


        }
    };

}
