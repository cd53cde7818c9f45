package app.client.sdk.ui.common;

/**
 * Actions on the items of a list.
 */
public interface ItemActions {

    /** Told which item's action was chosen. */
    interface Listener {
        void onDialogAction(int position);
    }
}
