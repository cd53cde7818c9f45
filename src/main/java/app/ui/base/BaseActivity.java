/*
 * Base activity holding shared UI plumbing: toolbar and title, a back stack of tagged fragments, a
 * progress dialog, toasts and message bars, and runtime permission requests. onCreate captures the
 * fragment manager and subscribes to the error, data and network streams of CallbackBus. Each
 * stream handler dismisses the progress dialog and toasts the message only while the activity is
 * not paused, and onDestroy disposes all subscriptions. Subclasses plug in through onPreCreate,
 * onPostStart, showingFrag and onHomePressed, and set the options menu through updateToolbar. The
 * initial-fragment flag in savedInstanceState decides whether onStart calls onPostStart or
 * onPostResume re-announces the top fragment.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.san10905.R;

import app.survey.app.callback.CallbackBus;
import app.util.component.AppComponent;
import app.util.context.AppContextWrapper;

import java.util.ArrayList;
import java.util.List;

import f.e.a.b;

import io.reactivex.disposables.Disposable;

/**
 * Application's base activity class
 */

public abstract class BaseActivity extends AppCompatActivity implements AppView {
    /**
     * Assigned in initCallbacks and disposed in onDestroy, which relies on onCreate having run.
     */
    public Disposable errorSubscription;
    public Disposable dataSubscription;
    public Disposable networkSubscription;
    public ProgressDialog progressDialog;
    /**
     * Extra subscriptions added by subclasses; each one is disposed in onDestroy.
     */
    public List<Disposable> subscriptions = new ArrayList<>();
    public FragmentManager fragmentManager;
    public Toolbar toolbar;
    public b messageBar;
    public Bundle savedInstanceState;
    /**
     * True on a fresh launch; onStart uses it to call onPostStart once and then clears it.
     */
    public boolean initialFragmentPending;

    /**
     * Menu resource inflated by onCreateOptionsMenu; 0 means no menu items.
     */
    public int menuResId = 0;
    public Toast toast;
    public boolean homeEnabled = false;
    public boolean paused = false;// Indicates if the activity is in paused state or not

    @Override
    public void initApplication() {
        BaselineApplication.hideKeyboard(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every context the activity uses goes through AppContextWrapper; subclasses apply their
        // locale first and reach this call last.
        super.attachBaseContext(AppContextWrapper.wrap(newBase));
    }

    public void initCallbacks() {
        // Error Callback
        errorSubscription = CallbackBus.subscribeError(error -> {
            dismissProgress();
            // An error's message is shown as data messages are.
            if (error != null) {
                showMessageIfVisible(error.getMessage());
            }
        });

        // Data Callback
        dataSubscription = CallbackBus.subscribeData(callbackModel -> {
            dismissProgress();
            // Data messages equal to "no_internet" are dropped, while the network stream shows its
            // messages unfiltered.
            if (!callbackModel.getMessage().equals("no_internet")) {
                showMessageIfVisible(callbackModel.getMessage());
            }
        });

        // Network Callback
        networkSubscription = CallbackBus.subscribeNetwork(callbackModel -> {
            dismissProgress();
            showMessageIfVisible(callbackModel.getMessage());
        });
    }

    public void setToolbarAlpha(int alpha) {
        // Requires setupToolbar to have run, since toolbar is only assigned there.
        toolbar.getBackground().setAlpha(alpha);
    }

    public void setupToolbar(String title, boolean backButton) {
        // Must be called after the content view is set, because the toolbar is looked up in the
        // inflated layout.
        toolbar = findViewById(com.pushwoosh.R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        setTitle(title);
        setHomeEnabled(backButton);
    }

    public void addFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        // Tags double as back-stack entry names, so a duplicate tag is rejected and logged to keep
        // getTopFragmentTag and onBackPressed unambiguous.
        if (getFragmentFromStack(fragmentTag) != null) {
            Log.e("Baseline", "A fragment has already been added with tag " + fragmentTag + ". " +
                    "You cannot re-add a new instance with the same name.");
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(containerViewId, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);

        // After onSaveInstanceState a plain commit throws IllegalStateException, so the
        // transaction is committed allowing state loss instead.
        if (!fragmentManager.isStateSaved()) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }

        // showingFrag is told the new top tag right away, although the commit itself runs
        // asynchronously.
        showingFrag(fragmentTag);
    }

    public boolean isInitialFragmentRequested(Bundle savedInstanceState) {
        // False for a fresh launch (null bundle) or when the bundle lacks the flag.
        return savedInstanceState != null && savedInstanceState.getBoolean(BaselineApplication.INITIAL_FRAGMENT_KEY, false);
    }

    public Fragment getFragmentFromStack(String tag) {
        Fragment fragment = null;
        if (tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        return fragment;
    }

    public String getTopFragmentTag() {
        String tag = null;

        if (fragmentManager.getBackStackEntryCount() != 0) {
            // The top entry's name is the tag that addFragment passed to addToBackStack; the
            // result is null when the stack is empty.
            tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        }

        return tag;
    }

    /**
     * @param icon - ActionBar image
     */
    public void setActionBarIcon(Drawable icon) {
        try {
            // getSupportActionBar returns null when no action bar is set, and this catch turns
            // that into a logged exception.
            getSupportActionBar().setHomeAsUpIndicator(icon);
        } catch (NullPointerException ex) {
            ((AppComponent) BaselineApplication.getAppKeys()).logException(ex);
            ex.printStackTrace();
        }
    }

    public void setTitleAndAlpha(String title, float alpha) {
        updateToolbar(title, alpha, 0);
    }

    public void updateToolbar(String title, Float alpha, int menuId) {
        if (title != null) {
            setTitle(title);
        }

        if (alpha != null) {
            // Maps a 0 to 1 alpha onto the drawable's 0 to 255 range; for example 0.5 becomes 127
            // because the cast truncates 127.5.
            setToolbarAlpha((int) (alpha * 255));
        }

        // Passing 0, as setTitleAndAlpha does, leaves the menu empty after invalidateOptionsMenu
        // triggers onCreateOptionsMenu.
        this.menuResId = menuId;

        invalidateOptionsMenu();
    }

    @Override
    public void setTitle(String title) {
        if (getSupportActionBar() != null && title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void showMessageBar(final String message) {
        // The message bar is created on first use and reused by both message-bar methods.
        if (messageBar == null) {
            messageBar = b.a(this);
        }

        b.a builder = messageBar.a(message);
        builder.c(2);
        builder.b(0);
        builder.a();
        builder.b();
    }

    @Override
    public void showMessageBarRes(int messageId) {
        showMessageBar(getString(messageId));
    }

    @Override
    public void showActionMessage(final String message, String actionLabel, View.OnClickListener listener) {
        showActionMessageBar(message, actionLabel, listener);
    }

    public void showActionMessageBar(final String message, String actionLabel, View.OnClickListener listener) {
        if (messageBar == null) {
            messageBar = b.a(this);
        }

        b.a builder = messageBar.a(message);
        builder.c(2);
        builder.b(0);
        builder.a(actionLabel);
        builder.a(R.color.ERTLightBlue);
        builder.a();
        builder.a(listener);
        builder.b();
    }

    public void showMessageIfVisible(String message) {
        // show message only if paused is false
        if (!paused) {
            // Messages that arrive while paused are dropped, not queued.
            showToast(message);
        }
    }

    public void showToast(String message) {
        // Ensure that the old toast is hidden
        if (toast != null) {
            // Cancelling the previous toast makes a new message replace it instead of waiting
            // behind it.
            toast.cancel();
        }
        this.toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        this.toast.show();
    }

    public void setHomeEnabled(boolean enabled) {
        this.homeEnabled = enabled;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
            getSupportActionBar().setHomeButtonEnabled(enabled);
        }
    }

    @Override
    public void requestPermissionsCompat(int requestCode, String... permissions){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result arrives later through onRequestPermissionsResult with the same
            // requestCode.
            requestPermissions(permissions, requestCode);
        } else {
            // runtime permissions don't exist here, so the result is simulated:
            int[] res = new int[permissions.length]; // every entry is 0 (granted)
            for (int i = 0; i < res.length; i++) {
                res[res[i]] = 0;
            }
            // Here the callback runs synchronously, before this method returns.
            onRequestPermissionsResult(requestCode, permissions, res);
        }
    }

    public void showProgress() {
        // Repeated calls reuse one non-cancelable dialog, dismissing and re-showing it rather than
        // stacking new dialogs.
        if (progressDialog != null) {
            progressDialog.dismiss(); // remove duplicate calls
        } else {
            progressDialog = new ProgressDialog(this, R.style.LoadingDialogTheme);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        try {
            // show can throw; the error is logged and the activity keeps running.
            progressDialog.show();
        } catch (Exception ex) {
            ((AppComponent) BaselineApplication.getAppKeys()).logException(ex);
            ex.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ((AppComponent) BaselineApplication.getAppKeys()).logException(ex);
            ex.printStackTrace();
        }
    }

    public void clearAllFragments() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, synchronously.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onBackPressed() {
        BaselineApplication.hideKeyboard(this);

        if (fragmentManager.getBackStackEntryCount() > 0) {
            // With one fragment left the activity finishes instead of showing an empty container.
            if (fragmentManager.getBackStackEntryCount() == 1) {
                finish();
            } else {
                fragmentManager.popBackStack();
                // popBackStack is asynchronous, so the count still includes the entry being
                // removed; with entries A, B, C the count is 3 and index 1 (B) becomes the new
                // top.
                showingFrag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName());
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onPreCreate runs before super.onCreate, so fragmentManager and the callback
        // subscriptions are not yet available there.
        onPreCreate();

        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();

        initCallbacks();
        this.savedInstanceState = savedInstanceState;
        // A bundle without the flag means onStart should run onPostStart.
        this.initialFragmentPending = !isInitialFragmentRequested(savedInstanceState);
    }

    public void onPreCreate() {
        // To be used for all of the instantiation code.
    }

    /**
     * Runs at the start of {@link #onStart()} if it is the first time the activity is
     * being created or if the instance state is not present in the Bundle. Otherwise, this method
     * will not be called and {@link #showingFrag(String)} will be called again with the top
     * fragment's tag on {@link #onPostResume()}.
     * <p>
     * Can be overridden by the descendants.
     *
     * @param savedInstanceState
     */
    public void onPostStart(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These values let onRestoreInstanceState re-show the loading dialog and the title after
        // recreation; the keys must match the ones read there.
        outState.putBoolean("STATE_LOADING_DIALOG", progressDialog != null && progressDialog.isShowing());
        if (getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
            outState.putString("TITLE_KEY", getSupportActionBar().getTitle().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // SHOW LOADING: if it was previously there, mark it to be shown
        if (savedInstanceState.getBoolean("STATE_LOADING_DIALOG")) {
            showProgress();
        }

        // TITLE ->
        if (savedInstanceState.containsKey("TITLE_KEY")) {
            setTitle(savedInstanceState.getString("TITLE_KEY"));
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops items from an earlier menuResId from surviving
        // invalidateOptionsMenu.
        menu.clear();
        if (menuResId != 0) {
            getMenuInflater().inflate(menuResId, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onHomePressed() {
        // Can be overridden by the descendants
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onHomePressed only fires after setHomeEnabled(true); the event still reaches super
        // either way.
        if (homeEnabled && item.getItemId() == android.R.id.home) {
            onHomePressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        errorSubscription.dispose();
        dataSubscription.dispose();
        networkSubscription.dispose();
        for (Disposable subscription : subscriptions) {
            subscription.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is cancelled so it does not outlive its activity.
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // On a restored instance with the flag, onPostStart was skipped, so the current top
        // fragment is reported to showingFrag instead.
        if (isInitialFragmentRequested(savedInstanceState)) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                showingFrag(getTopFragmentTag());
            }
        }
    }

    @Override
    public void onStart() {
        if (initialFragmentPending) {
            onPostStart(savedInstanceState);
        }
        // Cleared after the first onStart, so later restarts of the same instance skip
        // onPostStart.
        this.initialFragmentPending = false;
        super.onStart();
    }

    public void showingFrag(String tag) {
        // Can be overridden by the descendants.
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        showProgress();
    }
    @Override
    public void showToastRes(int messageId) {
        showToast(getString(messageId));
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showMessage(String message) {
        showMessageBar(message);
    }
}
