// Stand-in for com.zxing.activity.CaptureActivity (a camera code-scanner screen, not served by any registry):
// the user types the code; 确定 returns it with RESULT_OK under "qr_scan_result".
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tallanex.shbhhr.R;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_capture);
        final EditText input = (EditText) findViewById(R.id.stub_capture_input);
        findViewById(R.id.stub_capture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", input.getText().toString().trim()));
                finish();
            }
        });
    }
}
