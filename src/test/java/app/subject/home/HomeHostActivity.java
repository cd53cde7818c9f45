/*
 * Hosts home-tab fragments in tests. It sets the app theme and gives the activity a single
 * FrameLayout carrying the container id that tests add fragments to. Every HomeNavigator method
 * only appends a text entry to a public list, without opening any screen. Tests then compare that
 * list with expected strings such as "openJourneyMessage msg-reminder".
 */
package app.subject.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** Hosts one home tab for a test and records the screen changes asked of it. */
public class HomeHostActivity extends BaseActivity implements HomeNavigator {
    /**
     * Entries are kept in call order, each being the method name followed by its arguments joined
     * by spaces, so a null argument appears as "null".
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before the base onCreate so it is in place before any view is built.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Fragment transactions in the tests target this id, so it must match what they pass to
        // add.
        container.setId(R.id.subject_screen_container);
        setContentView(container);
    }

    private void record(String call) {
        calls.add(call);
    }

    @Override public void openSettings() { record("openSettings"); }
    @Override public void openHelp() { record("openHelp"); }
    @Override public void openMessagesList() { record("openMessagesList"); }
    @Override public void openQuestionnaire(String id) { record("openQuestionnaire " + id); }
    @Override public void openQuestionnaireWithState(String id, Boolean isLocked) { record("openQuestionnaireWithState " + id + " " + isLocked); }
    @Override public void openNotification(String id) { record("openNotification " + id); }
    @Override public void openNotificationWithState(String id, Boolean isLocked) { record("openNotificationWithState " + id + " " + isLocked); }
    @Override public void openLink(String url, String text) { record("openLink " + url + " " + text); }
    @Override public void openMessages() { record("openMessages"); }
    @Override public void openJourneyMessage(String id) { record("openJourneyMessage " + id); }
    @Override public void openAppointments() { record("openAppointments"); }
    @Override public void openProfile() { record("openProfile"); }
    @Override public void openJourneyEvent(String id) { record("openJourneyEvent " + id); }
    @Override public void openContacts() { record("openContacts"); }
    @Override public void openResources() { record("openResources"); }
    @Override public void openSupport() { record("openSupport"); }
    @Override public void openDashboard() { record("openDashboard"); }
}
