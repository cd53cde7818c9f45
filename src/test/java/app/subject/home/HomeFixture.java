package app.subject.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldevio.studyserver.StudyServer;

import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.model.QuestionnaireEntity;
import app.data.store.DataStore;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.util.Errors;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import k.z.x;

import org.robolectric.RuntimeEnvironment;

/**
 * An enrolled install against the study server stand-in: the study, the subject as the device's
 * subject and its journey stored, as the start and the enrolment leave them.
 */
public final class HomeFixture {
    public static final String HOSPITAL = "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";

    public final Context context = RuntimeEnvironment.getApplication();
    public final DataStore store = BaseApplication.getDataStore(context);
    public final StudyServer server;
    public final Enrolment subject = new Enrolment();

    public HomeFixture(String subjectId) throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
        x.a(context).a("INT", "san10905-int").a().b(k.z.a.a).b(BaseRepository::toStudyEntity)
                .b(new ContextInitializer(context)).b(new ContextBinder(context))
                .a(BaseRepository::saveStudy, Errors::handle);
        waitFor(() -> BaseRepository.getStudy(context) != null);
        subject.subjectId = subjectId;
        subject.active = true;
        subject.state = 2;
        subject.Language = new Language();
        subject.Language.Id = "en-GB";
        subject.Language.code = "en-GB";
        store.save(subject);
        new BaseRepository(context).refreshSubject(subject.id);
        waitFor(() -> store.getAll(QuestionnaireEntity.class, 10).size() == 5);
    }

    public void stop() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    /** Stores a session of the questionnaire with this global id, finished now or unfinished. */
    public void saveSession(String questionnaireId, String globalId, boolean finished, boolean withAnswer) {
        CompletedSession session = new CompletedSession();
        session.id = "s-" + globalId + finished;
        session.questionnaireId = questionnaireId;
        session.diaryId = globalId;
        session.subjectId = subject.id;
        session.startedAt = System.currentTimeMillis() - 60000;
        session.updatedAt = session.startedAt;
        session.finishedAt = finished ? System.currentTimeMillis() - 1000 : 0L;
        session.answers = new ArrayList<>();
        if (withAnswer) {
            DiaryAnswer answer = new DiaryAnswer();
            answer.id = "a-1";
            answer.questionId = "q-1";
            answer.answer = "yes";
            session.answers.add(answer);
        }
        store.save(session);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the view into target/screens/NAME.png. */
    public static void screenshot(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
