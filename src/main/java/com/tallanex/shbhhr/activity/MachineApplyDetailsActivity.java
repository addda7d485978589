/*
 * Shows a payment-detail page in a WebView and, on the apply button, passes the order's details to
 * the next screen. onCreate reads the product from the "bundle" extra, several strings from other
 * extras, and the page URL from "extends3". The apply handler branches on the stored "authstatus"
 * flag. When it is true, it forwards the product and the strings under the same keys to
 * OrderEnsureActivity. Otherwise it opens AuthenticationBeforeActivity. The WebViewClient shows
 * the progress bar when a page starts loading and shows the WebView once it finishes.
 */
package com.tallanex.shbhhr.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.Product;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;

/**
 * 机具领用详情
 */
public class MachineApplyDetailsActivity extends BaseActivity {

  TopBarView topBarView;
  WebView webView;
  TextView apply;
  ProgressBar p_progressbar;

  private String url = "";
  private boolean isChange = false;
  private Product product;
  private ArrayList<Product> products = new ArrayList<>();
  /**
   * Captures the activity so the anonymous click listener below can start activities from it.
   */
  private Context context = this;
  private TextView tv_transport;
  private String requestType, searchType, numString, ticketEnable, promiseMoney, newType;
  private String extends3;

  @SuppressLint( "JavascriptInterface" )
  @Override protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_machine_apply_details );
    // Binding fills topBarView, webView, apply and p_progressbar, so it must come before any of
    // them is used.
    ButterKnife.bind( this );
    topBarView.setActivity( this );
    InitApplication.getInstance().addActivity( this );
    topBarView.setTitle( "付款详情" );
    // The caller must supply a "bundle" extra; without it getBundleExtra returns null and this
    // line throws.
    product = (Product) getIntent().getBundleExtra( "bundle" ).getSerializable( "pos" );
    requestType = getIntent().getStringExtra( "type" );
    newType = getIntent().getStringExtra( "requestType" );
    searchType = getIntent().getStringExtra( "posType" );
    numString = getIntent().getStringExtra( "num" );
    ticketEnable = getIntent().getStringExtra( "state" );
    promiseMoney = getIntent().getStringExtra( "promiseMoney" );
    extends3 = getIntent().getStringExtra( "extends3" );
    apply.setOnClickListener( new View.OnClickListener() {
      @Override public void onClick( View view ) {
        // The flag defaults to false, so a user with no stored status is sent to authentication
        // instead of order confirmation.
        if( BuildConfig.isBooleanPreferences( "authstatus", false ) ) {
          // The extras use the same keys this screen read in onCreate, so the next screen can read
          // them under the same names.
          Intent intent = new Intent( context, OrderEnsureActivity.class );
          Bundle bundle = new Bundle();
          bundle.putSerializable( "pos", product );
          intent.putExtra( "bundle", bundle );
          intent.putExtra( "posType", searchType );
          intent.putExtra( "type", requestType );
          intent.putExtra( "num", numString );
          intent.putExtra( "state", ticketEnable );
          intent.putExtra( "requestType", newType );
          intent.putExtra( "promiseMoney", promiseMoney );
          startActivity( intent );
        }
        else {
          startActivity( new Intent( context, AuthenticationBeforeActivity.class ) );
        }
      }
    } );
    //加载需要显示的网页
    webView.loadUrl( extends3 );
    //设置Web视图
    webView.addJavascriptInterface( this, "android" );
    // webViewClient is a field initializer, so it runs when the object is built and is already set
    // when onCreate reaches here.
    webView.setWebViewClient( webViewClient );
    WebSettings webSettings = webView.getSettings();
    //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
    webSettings.setJavaScriptEnabled( true );
    // Disables the cache, so each load of the page is fetched again rather than served from cache.
    webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE );
    //支持缩放(适配到当前屏幕)
    webSettings.setSupportZoom( true );
    //将图片调整到适合webview的大小
    webSettings.setUseWideViewPort( true );

    //支持内容重新布局
    webSettings.setLoadWithOverviewMode( true );
    // 设置可以支持缩放
    webSettings.setBuiltInZoomControls( true );

    webSettings.setJavaScriptCanOpenWindowsAutomatically( true );
    webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
    // Built-in zoom is enabled above while its on-screen buttons are hidden here, so the page
    // zooms by gesture only.
    webSettings.setDisplayZoomControls( false );

    webSettings.setAllowFileAccess( true ); // 设置允许访问文件数据
    webSettings.setDatabaseEnabled( true );
    webSettings.setDomStorageEnabled( true );
    webSettings.setSaveFormData( true );  // 保存表单数据
  }

  private WebViewClient webViewClient = new WebViewClient() {
    @Override
    public void onPageFinished( WebView view, String url ) {
      // The WebView is made visible only when loading ends, so the page appears after its content
      // is ready.
      p_progressbar.setVisibility( View.GONE );      // 关闭加载
      webView.setVisibility( View.VISIBLE );
    }

    @Override
    public void onPageStarted( WebView webview, String s, Bitmap bitmap ) {
      // 显示加载纸条
      p_progressbar.setVisibility( View.VISIBLE );
    }

    public boolean shouldOverrideUrlLoading( WebView view, String url ) {
      // Delegating to the default keeps link navigation inside this WebView.
      return super.shouldOverrideUrlLoading( view, url );
    }

    public void onReceivedSslError( WebView view, SslErrorHandler sslErrorHandler, SslError sslError ) {
      sslErrorHandler.cancel();
    }
  };
}
