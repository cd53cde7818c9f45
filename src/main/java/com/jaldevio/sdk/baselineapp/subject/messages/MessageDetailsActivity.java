package com.jaldevio.sdk.baselineapp.subject.messages;

import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseAppActivity;

/**
 * One message, opened from the journey tab with its id in the extras' Bundle under MESSAGE_ID.
 */
public class MessageDetailsActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_screen);
        setupToolbar(getString(R.string.subject_message_details_title), false);
    }
}
