/*
 * Fills the home screen from a count presenter: setPresenter stores it and requests a rebind, and
 * executeBindings reads the title, subtitle and two counts, shows them, and points the bottom
 * bar's buttons at the presenter's navigator. Nothing is bound while the presenter is null.
 */
package lib.baseline.sdk.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.HomeCountPresenter;
import app.subject.home.HomeNavigator;

/**
 * Binding of activity_homescreen: the clock header's day and date, the unread-message and
 * unsent-data counts, and the bottom bar's buttons, which go to the presenter's navigator.
 */
public class HomeBinding extends ViewDataBinding {
    public final TextView homeTitle;
    public final TextView homeSubtitle;
    public final TextView messagesCount;
    public final TextView syncingCount;
    public HomeCountPresenter presenter;

    public HomeBinding(View root) {
        super(root);
        homeTitle = root.findViewById(R.id.home_title);
        homeSubtitle = root.findViewById(R.id.home_subtitle);
        messagesCount = root.findViewById(R.id.messages_count);
        syncingCount = root.findViewById(R.id.syncing_count);
    }

    public void setPresenter(HomeCountPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        HomeCountPresenter p = presenter;
        if (p == null) {
            return;
        }
        // Registering the four observables in slots 0 to 3 makes a later change to any one of them
        // run executeBindings again, which rewrites every text and every listener.
        updateRegistration(0, p.title);
        updateRegistration(1, p.subtitle);
        updateRegistration(2, p.eventCount);
        updateRegistration(3, p.notificationCount);
        homeTitle.setText(p.title.get());
        homeSubtitle.setText(p.subtitle.get());
        setCount(messagesCount, p.eventCount.get());
        setCount(syncingCount, p.notificationCount.get());
        // The navigator is read once per rebind and captured by each listener, so a new navigator
        // on the presenter takes effect only at the next rebind.
        HomeNavigator navigator = p.navigator;
        View root = getRoot();
        root.findViewById(R.id.button_questionnaires).setOnClickListener(v -> navigator.openSupport());
        root.findViewById(R.id.button_messages).setOnClickListener(v -> navigator.openMessagesList());
        root.findViewById(R.id.button_syncing).setOnClickListener(v -> navigator.openMessages());
        root.findViewById(R.id.button_events).setOnClickListener(v -> navigator.openSettings());
        root.findViewById(R.id.button_my_details).setOnClickListener(v -> navigator.openContacts());
        root.findViewById(R.id.button_devices).setOnClickListener(v -> navigator.openResources());
        root.findViewById(R.id.button_settings).setOnClickListener(v -> navigator.openHelp());
        root.findViewById(R.id.button_lock).setOnClickListener(v -> navigator.openAppointments());
    }

    /**
     * Always writes the count, but hides the badge unless the count is above zero: 3 shows "3",
     * while 0 is still set as text but the badge is gone.
     */
    private static void setCount(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
