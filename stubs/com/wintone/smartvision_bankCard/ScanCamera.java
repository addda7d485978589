// Stand-in for com.wintone.smartvision_bankCard.ScanCamera (Wintone bank-card OCR camera, not served by any
// registry): the user types the card number; 确定 returns it as the OCR did, result code 100 with the number
// as a char[] under "StringR".
package com.wintone.smartvision_bankCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tallanex.shbhhr.R;

public class ScanCamera extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_scan_camera);
        final EditText number = (EditText) findViewById(R.id.stub_scan_card_number);
        findViewById(R.id.stub_scan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(100, new Intent().putExtra("StringR", number.getText().toString().toCharArray()));
                finish();
            }
        });
    }
}
