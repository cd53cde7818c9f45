package com.jaldevio.sdk.baselineapp.subject.messages;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldevio.sdk.san10905.R;

import app.data.entity.QuestionnaireInfo;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.subject.home.JourneyItem;
import app.subject.home.JourneyType;
import app.survey.app.BaseApplication;
import app.ui.base.BaseAppActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * One message, opened from the journey tab with its id in the extras' Bundle under MESSAGE_ID: its
 * text, as the journey tab renders it, and its date. Opening it marks it read.
 */
public class MessageDetailsActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the event details' layout: a text and a date
        setContentView(R.layout.activity_event_details);
        setupToolbar(getString(R.string.subject_message_details_title), false);
        DataStore store = BaseApplication.getDataStore(this);
        QuestionnaireInfo message = store.findFirst(
                QueryBuilder.of(QuestionnaireInfo.class).where("Id", getIntent().getStringExtra("MESSAGE_ID")));
        if (message != null) {
            JourneyItem item = JourneyItem.create(this, message.id, JourneyType.MESSAGE, new Date(message.sentTime),
                    message.content);
            ((TextView) findViewById(R.id.eventText)).setText(item.text);
            ((TextView) findViewById(R.id.eventDate)).setText(
                    DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(item.date));
            message.read = true;
            store.save(message);
        }
    }
}
