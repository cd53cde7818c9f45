/*
 * Shows the details of one event through a data-binding activity. onPreCreate reads the event id
 * from the launching intent's "EVENT_CLICKED" extra. createViewModel passes that id to an
 * EventDetailsPresenter, and bindViewModel hands the presenter to the binding generated for
 * getLayoutId's layout. createViewModel uses whatever eventId holds when it runs.
 */
package com.jaldevio.sdk.baselineapp.subject.viewevent;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.AppView;
import app.ui.base.BasePresenter;
import app.ui.base.LoggingLocaleDataBindingActivity;
import app.core.sdk.baseline.databinding.ActivityEventDetailsBinding;
import app.core.sdk.baseline.ui.event.EventDetailsPresenter;

public class EventDetailsActivity extends LoggingLocaleDataBindingActivity implements AppView {

    /**
     * Null unless onPreCreate found the "EVENT_CLICKED" extra.
     */
    public String eventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getResources().getString(R.string.subject_events_details_title), true);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    public void onPreCreate() {
        // When extras exist but lack this key, getStringExtra returns null and eventId stays null.
        if(getIntent().getExtras()!=null){
            eventId = getIntent().getStringExtra("EVENT_CLICKED");
        }

    }

    @Override
    public BasePresenter createViewModel() {
        return new EventDetailsPresenter(this, this, eventId);
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, BasePresenter presenter) {
        // The cast holds only for the binding of activity_event_details, which data binding names
        // ActivityEventDetailsBinding.
        ActivityEventDetailsBinding b = (ActivityEventDetailsBinding) binding;
        b.setPresenter((EventDetailsPresenter) presenter);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the call still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
