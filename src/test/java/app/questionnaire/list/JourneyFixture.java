package app.questionnaire.list;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import com.jaldevio.studyserver.StudyServer;

import app.data.entity.EventRecord;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.study.core.ui.questionnaire.QuestionnaireFacade;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.util.Errors;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import k.z.x;

import org.robolectric.RuntimeEnvironment;

/**
 * The device's subject (10905001) with the study and its journey fetched from the server stand-in.
 */
public final class JourneyFixture {
    public final Context context = RuntimeEnvironment.getApplication();
    public final DataStore store = BaseApplication.getDataStore(context);
    public StudyServer server;
    public Enrolment subject;

    public void start(boolean withJourney) throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
        x.a(context).a("INT", "san10905-int").a().b(k.z.a.a).b(BaseRepository::toStudyEntity)
                .b(new ContextInitializer(context)).b(new ContextBinder(context))
                .a(BaseRepository::saveStudy, Errors::handle);
        subject = new Enrolment();
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        subject.Language = new Language();
        subject.Language.Id = "en-GB";
        subject.Language.code = "en";
        store.save(subject);
        if (withJourney) {
            AtomicBoolean stored = new AtomicBoolean();
            QuestionnaireFacade.instance.fetchEvents(context, null).a(events -> stored.set(true), Errors::handle);
            waitFor(stored::get);
        }
    }

    public void stop() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    /** A session of the subject for the questionnaire, finished at finishedAt (0: unfinished). */
    public CompletedSession session(String localId, String globalId, long finishedAt, long submittedAt) {
        CompletedSession session = new CompletedSession();
        session.questionnaireId = localId;
        session.diaryId = globalId;
        session.subjectId = subject.id;
        session.startedAt = System.currentTimeMillis() - 60000L;
        session.updatedAt = session.startedAt;
        session.finishedAt = finishedAt;
        session.timestamp = submittedAt;
        store.save(session);
        return session;
    }

    public EventRecord event(String id) {
        return store.findFirst(QueryBuilder.of(EventRecord.class).where("Id", id));
    }

    /** The shown rows of a questionnaire list, name to status. */
    public static Map<String, String> questionnaireRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.questionnaireName)).getText().toString(),
                    ((TextView) row.findViewById(R.id.questionnaireStatus)).getText().toString());
        }
        return rows;
    }

    public static void clickQuestionnaire(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.questionnaireName)).getText().toString().equals(name)) {
                row.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
