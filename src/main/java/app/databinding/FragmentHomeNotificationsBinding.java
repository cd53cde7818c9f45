/*
 * Binds the home screen's three lists (messages, questionnaires, upcoming visits) to a
 * HomePresenter. setPresenter requests a rebind. executeBindings then subscribes to five of the
 * presenter's observables, gives each list its layout manager and adapter, and sets the empty
 * texts and the questionnaires title from the observables' current values. Because the observables
 * are registered, a change to any of them runs executeBindings again, so the views follow the
 * presenter without further calls.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.HomePresenter;

/**
 * Binding of fragment_home_notifications: the messages, questionnaires and upcoming visits lists of
 * a HomePresenter, each with its empty-state text.
 */
public class FragmentHomeNotificationsBinding extends ViewDataBinding {
    public final RecyclerView notificationList;
    public final RecyclerView questionnaireList;
    public final RecyclerView upcomingList;
    public final TextView notificationsEmpty;
    public final TextView questionnairesTitle;
    public final TextView questionnairesEmpty;
    public final TextView upcomingEmpty;
    public HomePresenter presenter;

    public FragmentHomeNotificationsBinding(View root) {
        super(root);
        notificationList = root.findViewById(R.id.notification_list);
        questionnaireList = root.findViewById(R.id.questionnaire_list);
        upcomingList = root.findViewById(R.id.upcoming_list);
        notificationsEmpty = root.findViewById(R.id.notifications_empty);
        questionnairesTitle = root.findViewById(R.id.questionnaires_title);
        questionnairesEmpty = root.findViewById(R.id.questionnaires_empty);
        upcomingEmpty = root.findViewById(R.id.upcoming_empty);
    }

    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        HomePresenter p = presenter;
        if (p == null) {
            return;
        }
        // Each slot number identifies one observed object. Registering a different object in the
        // same slot replaces the old subscription, so a new presenter stops updates from the
        // previous one.
        updateRegistration(0, p.hasNotificationsSubject);
        updateRegistration(1, p.hasQuestionnairesSubject);
        updateRegistration(2, p.hasUpcomingSubject);
        updateRegistration(3, p.titleSubject);
        updateRegistration(4, p.errorSubject);
        setList(notificationList, p.notificationLayoutManager, p.notificationAdapter);
        setList(questionnaireList, p.journeyLayoutManager, p.questionnaireAdapter);
        setList(upcomingList, p.upcomingLayoutManager, p.upcomingAdapter);
        // An empty text shows only while its list has nothing: a false flag makes it visible and a
        // true one hides it.
        notificationsEmpty.setVisibility(p.hasNotificationsSubject.get() ? View.GONE : View.VISIBLE);
        questionnairesEmpty.setVisibility(p.hasQuestionnairesSubject.get() ? View.GONE : View.VISIBLE);
        upcomingEmpty.setVisibility(p.hasUpcomingSubject.get() ? View.GONE : View.VISIBLE);
        questionnairesTitle.setText(p.titleSubject.get());
        questionnairesEmpty.setText(p.errorSubject.get());
    }

    /** Sets a list's layout manager and adapter, each only when it is not set yet. */
    static void setList(RecyclerView list, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // Compared by identity, so a rebind with the same objects changes nothing and the list is
        // not reset.
        if (list.getLayoutManager() != layoutManager) {
            list.setLayoutManager(layoutManager);
        }
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
    }
}
