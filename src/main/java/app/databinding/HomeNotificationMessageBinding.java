/*
 * Shows one message row from a NotificationItemViewModel. executeBindings registers the model's
 * four observables, so a later change to the title, text, age or badge count rebinds the row
 * without another setViewModel call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.NotificationItemViewModel;

/**
 * Binding of home_notification_message: a message's title, text, age and badge.
 */
public class HomeNotificationMessageBinding extends ViewDataBinding {
    public final TextView messageTitle;
    public final TextView messageText;
    public final TextView messageTime;
    public final TextView messageBadge;
    public NotificationItemViewModel viewModel;

    public HomeNotificationMessageBinding(View root) {
        super(root);
        messageTitle = root.findViewById(R.id.message_title);
        messageText = root.findViewById(R.id.message_text);
        messageTime = root.findViewById(R.id.message_time);
        messageBadge = root.findViewById(R.id.message_badge);
    }

    public void setViewModel(NotificationItemViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        NotificationItemViewModel vm = viewModel;
        // A null model leaves the row's views as they were; they are not cleared.
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.secondLine);
        updateRegistration(1, vm.thirdLine);
        updateRegistration(2, vm.timeAgo);
        updateRegistration(3, vm.badgeCount);
        messageTitle.setText(vm.secondLine.get());
        messageText.setText(vm.thirdLine.get());
        messageTime.setText(vm.timeAgo.get());
        // The badge shows the count as text and appears only when the count is above zero. A count
        // of 3 shows "3", and a count of 0 hides the badge.
        messageBadge.setText(String.valueOf(vm.badgeCount.get()));
        messageBadge.setVisibility(vm.badgeCount.get() > 0 ? View.VISIBLE : View.GONE);
    }
}
