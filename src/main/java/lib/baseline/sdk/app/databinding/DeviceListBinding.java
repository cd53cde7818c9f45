/*
 * Connects the devices screen to a login presenter: setPresenter stores it and schedules a rebind,
 * and executeBindings then sets the status text from the presenter's loggedIn observable and wires
 * the device row to the navigator's login screen. Nothing is bound while the presenter is null.
 */
package lib.baseline.sdk.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.auth.FitbitLoginPresenter;

/**
 * Binding of activity_devices_list: the Fitbit row shows whether the user is logged in to Fitbit and
 * opens the Fitbit login screen.
 */
public class DeviceListBinding extends ViewDataBinding {
    public final View fitbitDevice;
    public final TextView fitbitStatus;
    public FitbitLoginPresenter presenter;

    public DeviceListBinding(View root) {
        super(root);
        fitbitDevice = root.findViewById(R.id.fitbit_device);
        fitbitStatus = root.findViewById(R.id.fitbit_status);
    }

    public void setPresenter(FitbitLoginPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        FitbitLoginPresenter model = presenter;
        if (model == null) {
            return;
        }
        // Registering loggedIn in slot 0 makes any later change to it run executeBindings again,
        // so the status text follows the login state.
        updateRegistration(0, model.loggedIn);
        fitbitStatus.setText(model.loggedIn.get() ? R.string.subject_devices_connected : R.string.subject_devices_not_connected);
        fitbitDevice.setOnClickListener(view -> model.navigator.showLogin());
    }
}
