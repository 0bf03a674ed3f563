/*
 * Stand-in for a QR code scanner (a camera device, not rebuilt here): a plain screen where the text
 * that a scan would read is typed. Its button returns RESULT_OK with the text as result_text.
 */
package scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class QrScanActivity extends Activity implements View.OnClickListener {

    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(this);
        text.setHint("二维码内容");
        layout.addView(text);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(this);
        layout.addView(done);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra("result_text", text.getText().toString()));
        finish();
    }
}
