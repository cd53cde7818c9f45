package com.jaldevio.sdk.baselineapp.subject.syncingdata;

import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.queued.QueuedFragment;
import app.ui.base.BaseAppActivity;

/**
 * The data waiting to be sent, opened from the home screen's bottom bar; its list goes in subject_screen_container.
 */
public class SyncingDataActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_screen);
        setupToolbar(getString(R.string.subject_syncing_data_title), false);
        addFragment(R.id.subject_screen_container, new QueuedFragment(), QueuedFragment.class.getSimpleName());
    }
}
