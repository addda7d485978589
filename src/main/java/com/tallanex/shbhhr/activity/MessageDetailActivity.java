/*
 * Shows one message: the launching intent's msgTitle, msgDate and msgContent extras are written
 * into views bound by ButterKnife, under a top bar titled with the home_message string.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    TopBarView mTopBar;
    TextView mTitle;
    TextView mDate;
    TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Uses the bound mTopBar, so it must come after ButterKnife.bind.
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.home_message));
        setUpView();
    }

    private void setUpView(){
        Intent intent = getIntent();
        String mTitleText=intent.getStringExtra("msgTitle");
        String mDateText=intent.getStringExtra("msgDate");
        String mContentText=intent.getStringExtra("msgContent");
        mTitle.setText(mTitleText);
        mTitle.setTextColor(mTitle.getResources().getColor(R.color.black));
        mDate.setText(mDateText);
        // The body is indented by five spaces; a missing extra shows as that indent followed by
        // the text null.
        mContent.setText("     "+mContentText);
    }
}
