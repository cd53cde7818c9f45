package app.ui.siteadmin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.jaldevio.sdk.baselineapp.subject.activation.SubjectSetupActivity;
import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseAppActivity;

/**
 * The screen that hosts SiteAdminFragment and answers its presenter as the SiteAdminView.
 */
public class SiteAdminActivity extends BaseAppActivity implements SiteAdminView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_admin);
        setupToolbar(getString(R.string.site_admin_title), true);
    }

    @Override
    public void onPostStart(Bundle savedInstanceState) {
        addFragment(R.id.site_admin_container, new SiteAdminFragment(), "SiteAdminFragment");
    }

    @Override
    public void onHomePressed() {
        finish();
    }

    @Override
    public void showError(int messageId) {
        showToastRes(messageId);
    }

    @Override
    public void onWithdrawn() {
        // The screen's fields follow the stored subject, so they show the withdrawal themselves.
    }

    @Override
    public void refresh() {
        recreate();
    }

    /** The subject sets up the security details again. */
    @Override
    public void resetSecurity() {
        startActivity(new Intent(this, SubjectSetupActivity.class));
    }

    @Override
    public void showDetails(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
