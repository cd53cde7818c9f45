/*
 * Shows the device list screen and binds it to a login presenter, which is created in
 * createViewModel and handed to the layout binding in bindViewModel. When the presenter calls
 * showLogin, this activity starts the login activity for a result and passes loginResultCode under
 * logoutResultKey. onActivityResult locks the app only when both codes come back matching.
 * onCreate styles the toolbar with an orange title and back arrow, and the home menu item closes
 * the screen.
 */
package com.jaldevio.sdk.baselineapp.subject.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.jaldevio.fitbit.ui.login.FitbitLoginActivity;
import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.san10905.R;

import app.ui.base.BasePresenter;
import app.ui.base.LoggingLocaleDataBindingActivity;
import lib.baseline.sdk.app.databinding.DeviceListBinding;
import app.auth.FitbitLoginNavigator;
import app.auth.FitbitLoginPresenter;

public final class DeviceListActivity
    extends LoggingLocaleDataBindingActivity
    implements FitbitLoginNavigator {
  /** Extra key under which the logout result code is passed. */
  public final String logoutResultKey = "LOGOUT_RESULT_CODE";

  /** Fitbit login request code. */
  public final int loginRequestCode = 1000;

  /** Fitbit login result code. */
  public final int loginResultCode = 1001;

  @Override
  public int getLayoutId() {
    return R.layout.activity_devices_list;
  }

  @Override
  public void bindViewModel(ViewDataBinding viewDataBinding, BasePresenter basePresenter) {
    // Both casts assume the base class passes the binding generated for activity_devices_list and
    // the presenter returned by createViewModel; any other type throws ClassCastException.
    DeviceListBinding deviceListBinding = (DeviceListBinding) viewDataBinding;
    FitbitLoginPresenter loginPresenter = (FitbitLoginPresenter) basePresenter;
    deviceListBinding.setPresenter(loginPresenter);
  }

  @Override
  public BasePresenter createViewModel() {
    // The presenter gets the application context and this activity as its navigator, which is how
    // its login request reaches showLogin.
    return new FitbitLoginPresenter(getApplicationContext(), this);
  }

  @Override
  public void showLogin() {
    Intent intent = new Intent(getApplicationContext(), FitbitLoginActivity.class);
    // The extra carries 1001, the same value onActivityResult later checks for as the result code.
    intent.putExtra(logoutResultKey, loginResultCode);

    startActivityForResult(intent, loginRequestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Example: request 1000 with result 1001 locks the app, while request 1000 with RESULT_OK (-1)
    // or RESULT_CANCELED (0) does nothing.
    if (requestCode == loginRequestCode && resultCode == loginResultCode) {
      BaselineApplication.lockApp(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String title = getString(R.string.subject_devices_title);
    int color = R.color.dataOrange;
    // The toolbar id comes from another library's R class, and the layout must contain that view
    // because the next line dereferences it.
    toolbar = this.findViewById(com.pushwoosh.R.id.toolbar);
    toolbar.setTitleTextColor(getResources().getColor(color));
    setSupportActionBar(toolbar);

    setTitle(title);
    setHomeEnabled(true);
    setActionBarIcon(ContextCompat.getDrawable(this, R.drawable.devices_arrow_back_orange));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Pressing up finishes the activity, but super is still called afterwards and its result is
      // returned.
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
