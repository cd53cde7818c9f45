// Stand-in for the Fitbit UI library's login screen (com.jaldevio.fitbit.ui.login.FitbitLoginActivity),
// which cannot be had here: a plain screen whose button logs the user out of Fitbit and finishes with
// the result code the caller passed under LOGOUT_RESULT_CODE.
package com.jaldevio.fitbit.ui.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldevio.fitbit.sdk.FitbitAuthManager;
import com.jaldevio.fitbit.ui.R;

public class FitbitLoginActivity extends AppCompatActivity {
    public static final String LOGOUT_RESULT_CODE = "LOGOUT_RESULT_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button logout = new Button(this);
        logout.setText(R.string.fitbit_logout);
        logout.setTextColor(getResources().getColor(R.color.colorPrimary));
        logout.setOnClickListener(view -> {
            FitbitAuthManager.logout(this);
            setResult(getIntent().getIntExtra(LOGOUT_RESULT_CODE, RESULT_OK));
            finish();
        });
        LinearLayout content = new LinearLayout(this);
        content.setPadding(48, 48, 48, 48);
        content.addView(logout);
        setContentView(content);
    }
}
