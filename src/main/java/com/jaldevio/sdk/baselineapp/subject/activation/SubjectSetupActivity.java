/*
 * Shows the subject-setup layout under a toolbar titled from R.string.subject_setup_title;
 * SiteAdminActivity's resetSecurity opens it.
 */
package com.jaldevio.sdk.baselineapp.subject.activation;

import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseAppActivity;

/**
 * The screen InstanceActivity opens for this enrolment state.
 */
public class SubjectSetupActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity's set-up runs before the layout and toolbar are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_setup);
        // Passes false where SiteAdminActivity passes true.
        setupToolbar(getString(R.string.subject_setup_title), false);
    }
}
