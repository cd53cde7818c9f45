package app.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * View that is used in the {@link BasePresenter}
 */
public interface AppView {
    /**
     * To allow the presenter to be able to show loading dialogs.
     */
    void showLoading();

    /**
     * To allow the presenter to be able to show toasts.
     */
    void showToastRes(int messageId);

    /**
     * To allow the presenter to be able to show bars
     */
    void showMessageBarRes(int messageId);

    /**
     * To allow the presenter to be able to show the default MessageBar
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * To allow the presenter to be able to show the MessageBar with button
     *
     * @param message
     * @param actionLabel button label
     * @param listener listener for the button
     */
    void showActionMessage(String message, String actionLabel, View.OnClickListener listener);

    /**
     * To allow the presenter to be able to hide loading dialogs.
     */
    void hideLoading();

    /**
     * To allow the presenter to be able to access the activity.
     */
    AppCompatActivity getActivity();

    /**
     * Allows the presenter to set the title to the toolbar.
     */
    void setTitle(String title);

    /**
     * Allows the presenter to request for permission
     * The activity may or may not allow this, depending on its own permission policy.
     * @param requestCode An application-specific request code to match with a result
     *                    reported to {@link OnRequestPermissionsResultCallback#onRequestPermissionsResult(
     *int, String[], int[])}.
     * @param permissions The requested permissions. Must me non-null and not empty.
     */
    void requestPermissionsCompat(int requestCode, String... permissions);

    /**
     * BaseActivity's version hides the soft keyboard.
     */
    void initApplication();
}
