// Stand-in for the payment SDK's screen (com.zenbevio.secure.activity.BaseActivity): the extra
// "activity_proxy" names the screen to show. The stand-in has the failure screen ("PayFailure"),
// showing PAY_RESULT_RETMSG and PAY_RESULT_RETCODE with a close button; for any other name it
// closes at once.
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.PositiveButton;
import com.zenbevio.secure.layout.Strings;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!"PayFailure".equals(getIntent().getStringExtra("activity_proxy"))) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(Strings.PAY_FAILURE_TITLE);
        title.setTextSize(20);
        layout.addView(title);

        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("PAY_RESULT_RETMSG") + "（" + getIntent().getStringExtra("PAY_RESULT_RETCODE") + "）");
        layout.addView(message);

        Button close = new PositiveButton(this);
        close.setText(Strings.CLOSE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layout.addView(close);

        setContentView(layout);
    }
}
