/*
 * Lists the navigation actions the home screens can ask of their host view. Presenters and
 * adapters in this package keep it and call it when rows are tapped, passing ids, lock state or
 * link text.
 */
package app.subject.home;

import app.ui.base.AppView;

public interface HomeNavigator extends AppView {
    void openSettings();

    void openHelp();

    void openMessagesList();

    void openQuestionnaire(String id);

    void openQuestionnaireWithState(String id, Boolean isLocked);

    void openNotification(String id);

    void openNotificationWithState(String id, Boolean isLocked);

    void openLink(String url, String text);

    void openMessages();

    void openJourneyMessage(String subjectId);

    void openAppointments();

    void openProfile();

    void openJourneyEvent(String subjectId);

    void openContacts();

    void openResources();

    void openSupport();

    void openDashboard();
}
