/*
 * Stand-in for the sign-in service, which can't be had here: any non-empty name signs in through
 * LoginUtil and the screen closes; an empty name signs nobody in.
 */
package com.normelio.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.util.common.LoginUtil;

public class UserLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText nameEdit = (EditText) findViewById(R.id.edit_login_name);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed first, so a name made only of spaces
                // counts as empty.
                String name = nameEdit.getText().toString().trim();
                // On an empty name the tap does nothing: no one is stored and the screen stays
                // open for another try.
                if (!name.isEmpty()) {
                    LoginUtil.login(UserLoginActivity.this, name);
                    // Finishes only after LoginUtil has stored the name, so a later
                    // LoginUtil.isLogin returns true.
                    finish();
                }
            }
        });
    }
}
