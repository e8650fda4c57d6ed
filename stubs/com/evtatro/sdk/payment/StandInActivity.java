/*
 * Stand-in base of the payment SDK's screens (billing and sign-in are not rebuilt here): a plain
 * screen that shows its title and says that the service is not available here.
 */
package com.evtatro.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class StandInActivity extends AppCompatActivity {

    static void start(Activity act, Class<?> screen, String title) {
        act.startActivity(new Intent(act, screen).putExtra("title", title));
    }

    protected String message() {
        return "此功能需要支付与账号服务，本版本不提供。";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(message());
        setContentView(text);
    }
}
