package com.jaldevio.sdk.baselineapp.subject.myevents;

import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseAppActivity;

/**
 * The subject's events, opened from the home screen's bottom bar.
 */
public class MyEventsActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_screen);
        setupToolbar(getString(R.string.subject_my_events_title), false);
    }
}
