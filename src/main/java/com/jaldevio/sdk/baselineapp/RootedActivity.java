/*
 * Screen that only shows the activity_rooted layout; InstanceActivity opens it in place of normal
 * routing on rooted devices.
 */
package com.jaldevio.sdk.baselineapp;

import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseContextActivity;

public final class RootedActivity extends BaseContextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooted);
    }

}
