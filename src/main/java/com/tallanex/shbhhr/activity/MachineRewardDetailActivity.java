/*
 * Shows machine reward counts for the team and the agent, filtered by a POS type chosen through
 * three tabs. onCreate sends two requests. request fetches counts for the current posType, which
 * starts at 3. request2 fetches status lists and stores them in static fields of BuildConfig. Each
 * tab method sets posType, restyles the tabs and fetches the counts again. Both network tasks POST
 * a "requestData" JSON string. They send progress messages to mHandler and parse the response in
 * handleResult. The navigation methods pass posType on to the next screen.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.AwardDTO;
import com.tallanex.shbhhr.jsondto.MachineRewardChoiceDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.HashMap;
import java.util.Map;

/**
 * 机具奖励详情
 */

public class MachineRewardDetailActivity extends BaseActivity {

  TextView tv_all;
  TextView tv_trade_day;
  TextView tv_trade_month;
  TextView team_total_number;
  TextView team_active_number;
  TextView team_not_active_number;
  TextView person_total_number;
  TextView person_active_number;
  TextView person_not_active_number;

  private Activity mContext = this;
  /**
   * Takes only 3, 2 or 1 here; each is set by a tab method and sent as a string in every count
   * request.
   */
  private int posType = 3;

  @Override protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_machine_reward_detail );
    ButterKnife.bind( this );
    CloseActivity.add( this );
    InitApplication.getInstance().addActivity( this );
    // The two requests are independent: the first fills the count views, the second only stores
    // lists for later use.
    request();
    request2();
  }

  public void ePOS() {
    // posType is set before request runs, because request reads the field when it builds the JSON.
    posType = 3;
    changeBg( R.id.tv_all );
    request();
  }

  public void bigPOS() {
    posType = 2;
    changeBg( R.id.tv_trade_day );
    request();
  }

  public void mPOS() {
    posType = 1;
    changeBg( R.id.tv_trade_month );
    request();
  }

  public void toCoupon() {
    startActivity( new Intent( mContext, CouponActivity.class ) );
  }

  public void finishThisActivity() {
    finish();
  }

  /**
   * Exactly one tab gets the white background with title-colored text and the other two get blue
   * with white text; an id matching no case changes nothing.
   */
  private void changeBg( int id ) {
    switch( id ) {
      case R.id.tv_all:
        tv_all.setBackground( getResources().getDrawable( R.drawable.rect_right_circle_white ) );
        tv_all.setTextColor( getResources().getColor( R.color.app_title ) );
        tv_trade_day.setBackground( getResources().getDrawable( R.drawable.rect_center_blue ) );
        tv_trade_day.setTextColor( getResources().getColor( R.color.white ) );
        tv_trade_month.setBackground( getResources().getDrawable( R.drawable.rect_left_circle_blue ) );
        tv_trade_month.setTextColor( getResources().getColor( R.color.white ) );
        break;
      case R.id.tv_trade_day:
        tv_all.setBackground( getResources().getDrawable( R.drawable.rect_right_circle_blue ) );
        tv_all.setTextColor( getResources().getColor( R.color.white ) );
        tv_trade_day.setBackground( getResources().getDrawable( R.drawable.rect_center_white ) );
        tv_trade_day.setTextColor( getResources().getColor( R.color.app_title ) );
        tv_trade_month.setBackground( getResources().getDrawable( R.drawable.rect_left_circle_blue ) );
        tv_trade_month.setTextColor( getResources().getColor( R.color.white ) );
        break;
      case R.id.tv_trade_month:
        tv_all.setBackground( getResources().getDrawable( R.drawable.rect_right_circle_blue ) );
        tv_all.setTextColor( getResources().getColor( R.color.white ) );
        tv_trade_day.setBackground( getResources().getDrawable( R.drawable.rect_center_blue ) );
        tv_trade_day.setTextColor( getResources().getColor( R.color.white ) );
        tv_trade_month.setBackground( getResources().getDrawable( R.drawable.rect_left_circle_white ) );
        tv_trade_month.setTextColor( getResources().getColor( R.color.app_title ) );
        break;
    }
  }

  private void request() {
    // The server gets one form field, "requestData", holding the map as JSON, for example posType
    // 2 becomes the string "2" under key "posType".
    Map<String, String> params = new HashMap<String, String>();
    Map<String, String> map = new HashMap<>();
    map.put( "agentNumber", BuildConfig.getSharedPreferences( "agent_name" ) );
    map.put( "agentPhone", BuildConfig.getSharedPreferences( "login_agentnum" ) );
    map.put( "posType", posType + "" );
    params.put( "requestData", MyGson.toJson( map ) );
    // The action path reaches handleNetworkProcess as params[0] and is posted to
    // ActionOfUrl.JsonAction.POST_URL.
    new NetContent( mHandler, params ).execute( "partnerMerchantInfoAction/machineToolsAward.action" );
  }

  private void request2() {
    Map<String, String> params = new HashMap<String, String>();
    Map<String, String> map = new HashMap<>();
    map.put( "agentNumber", BuildConfig.getSharedPreferences( "agent_name" ) );
    params.put( "requestData", MyGson.toJson( map ) );
    new NetContent2( mHandler, params ).execute( "partnerAgentLoginAction/selectQueryParam.action" );
  }

  public class NetContent2 extends NetAsyncTask {

    private Map<String, String> mParams;
    private String result;

    public NetContent2( Handler handler, Map<String, String> map ) {
      super( handler );
      mParams = map;
      this.setDialogId( 1 );
    }

    @Override protected String handleNetworkProcess( String... params ) throws Exception {
      // Returns "0" when any response came back and "1" when none did; handleResult checks the
      // stored result itself as well.
      result = httptask.getRequestbyPOST( ActionOfUrl.JsonAction.POST_URL, params[0], mParams );
      if( result != null ) {
        return "0";
      }
      else {
        return "1";
      }
    }

    @Override protected void handlePreExecute() {

    }

    @Override protected void handleResult() {
      if( result != null && !"".equals( result ) ) {
        MachineRewardChoiceDTO machineRewardChoiceDTO = MyGson.fromJson( MachineRewardDetailActivity.this, result, MachineRewardChoiceDTO.class );
        if( machineRewardChoiceDTO != null ) {
          if( machineRewardChoiceDTO.getRetCode() == 0 ) {
            // The lists are kept only when retCode is 0; any other code or an unparsable response
            // leaves the previous values in place.
            BuildConfig.standardStatusList = machineRewardChoiceDTO.getStandardStatusList();
            BuildConfig.activeStatusList = machineRewardChoiceDTO.getActiveStatusList();
          }
        }
      }
    }
  }

  public class NetContent extends NetAsyncTask {
    private Map<String, String> mParams;
    private String result;

    public NetContent( Handler handler, Map<String, String> map ) {
      super( handler );
      mParams = map;
      this.setDialogId( 1 );
    }

    @Override protected String handleNetworkProcess( String... params ) throws Exception {
      result = httptask.getRequestbyPOST( ActionOfUrl.JsonAction.POST_URL, params[0], mParams );
      if( result != null ) {
        return "0";
      }
      else {
        return "1";
      }
    }

    @Override protected void handlePreExecute() {

    }

    @Override protected void handleResult() {
      if( result != null && !"".equals( result ) ) {
        AwardDTO awardDTO = MyGson.fromJson( MachineRewardDetailActivity.this, result, AwardDTO.class );
        if( awardDTO != null ) {
          // On retCode 0 the six count views are filled; any other code shows the server's message
          // as a long toast instead.
          if( awardDTO.getRetCode() == 0 ) {
            team_total_number.setText( awardDTO.getTeamPurchasingNumber() );
            team_active_number.setText( awardDTO.getTeamActivePosNum() );
            team_not_active_number.setText( awardDTO.getTeamNotActivePosNum() );
            person_total_number.setText( awardDTO.getPurchasingNumber() );
            person_active_number.setText( awardDTO.getActivePosNum() );
            person_not_active_number.setText( awardDTO.getNotActivePosNum() );
          }
          else {
            AppToast.showLongText( MachineRewardDetailActivity.this, awardDTO.getRetMessage() );
          }
        }
      }
    }
  }

  public void toTeamActive() {
    Intent toPos = new Intent();
    // posType only takes 1, 2 or 3 in this class, so one case always sets the screen to open.
    switch( posType ) {
      case 3://EPOS
        toPos.setClass( this, EPOSActivationActivity.class );
        break;
      case 2://大POS
        toPos.setClass( this, BigPOSActivationActivity.class );
        break;
      case 1://mpos
        toPos.setClass( this, MPOSActivationActivity.class );
        break;
    }
    startActivity( toPos );
  }

  public void toTeamNotActive() {
    Intent intent = new Intent();
    intent.setClass( this, NotActiveActivity.class );
    // Passed as an int extra, so the receiving screen must read it as an int, unlike the string
    // sent in requests.
    intent.putExtra( "posType", posType );
    startActivity( intent );
  }

  /**
   * Receives the network tasks' UI messages by their R.id codes: it hides or shows the progress
   * dialog or shows a toast with arg1. It ignores any other code.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage( Message msg ) {
      switch( msg.what ) {
        case R.id.ui_dismiss_dialog:
          HProgress.dismiss();
          break;
        case R.id.ui_show_dialog:
          //展示进度条
          if( mContext != null ) {
            HProgress.show( mContext, null );
          }
          break;
        case R.id.ui_show_text:
          //展示Toast提示信息
          if( mContext != null ) {
            AppToast.showLongText( mContext, msg.arg1 );
          }
          break;
      }
    }
  };
}
