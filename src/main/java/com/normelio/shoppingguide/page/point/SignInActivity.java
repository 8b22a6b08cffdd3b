/*
 * Shows the points sign-in screen: it puts the sign-in title into the shared title bar and closes
 * itself when the back area is tapped, and does nothing else.
 */
package com.normelio.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1193336.R;

/**
 * 积分签到页
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(R.string.sign_in_title);
        // Tapping the back area only finishes this activity; nothing is saved or handed back to
        // the caller.
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
