package com.jaldevio.sdk.baselineapp.subject.messages;

import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseAppActivity;

/**
 * The subject's messages, opened from the home screen's bottom bar.
 */
public class MessagesActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_screen);
        setupToolbar(getString(R.string.subject_messages_title), false);
    }
}
