/*
 * Shows the card recommendation screen: a top bar, a card image loaded with Glide from
 * InitApplication.cardUrl, and buttons that open the QR code, customer management and data report
 * screens. onCreate binds views before init, because init loads into card_background, which is a
 * bound field. The to_qr button is wired here through onClick, while getCard, customerManagement
 * and dataReport are called from the click listeners set up in the view binding.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * Description: 推荐办卡
 */
public class IntroduceCardActivity extends BaseActivity implements View.OnClickListener {

    TopBarView mTopBar;


    ImageView topImage;
    ImageView card_background;
    private ProgressBar progressBar;
    private RelativeLayout button_layout;
    private Button to_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_card);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("推荐办卡");
        init();
    }

    public void init() {
        progressBar = findViewById(R.id.progressbar);
        button_layout = findViewById(R.id.button_layout);

        to_qr = findViewById(R.id.to_qr);
        to_qr.setOnClickListener(this);
        // cardUrl is read once per creation, so a change while the screen is open shows only after
        // it is recreated.
        Glide.with(this).load(InitApplication.cardUrl).into(card_background);
    }

    /**
     * Called by the binding's listener on getCardLayout; it opens the same QRCodeActivity as the
     * to_qr button.
     */
    public void getCard() {
        startActivity(new Intent(IntroduceCardActivity.this,QRCodeActivity.class));
    }

    public void customerManagement() {
        startActivity(new Intent(IntroduceCardActivity.this,CustomerManagementActivity.class));
    }

    public void dataReport() {
        startActivity(new Intent(IntroduceCardActivity.this,DataReportActivity.class));
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId()){
            case R.id.to_qr:
                Intent intent = new Intent(IntroduceCardActivity.this,QRCodeActivity.class);
                startActivity(intent);
                break;
        }

    }

}
