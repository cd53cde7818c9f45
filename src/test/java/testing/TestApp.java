package testing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.request.SiteLoginRequest;
import com.jaldevio.studyserver.StudyServer;
import com.study.diary.data.model.InstallationEntity;
import com.study.diary.data.model.SecurityInfoEntity;

import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.store.DataStore;
import app.enrolment.EnrolmentRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * What the tests share. As a rule: the study server stand-in, started before each test with
 * ediary.baseUrl pointing at it and stopped after. And the install as the start and the enrolment
 * leave it (the study, the enrolled device subject, its journey), waiting on the main looper, the
 * shown texts and screenshots.
 */
public final class TestApp extends ExternalResource {
    public StudyServer server;
    private String baseUrl;

    @Override
    protected void before() throws IOException {
        baseUrl = System.getProperty("ediary.baseUrl");
        restartServer();
    }

    /** Starts the server (again, as it is seeded) and points the app at it. */
    public void restartServer() throws IOException {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
    }

    /** Stops the server and points the app back where the build points it (see the pom). */
    @Override
    protected void after() {
        server.stop();
        if (baseUrl != null) {
            System.setProperty("ediary.baseUrl", baseUrl);
        } else {
            System.clearProperty("ediary.baseUrl");
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static DataStore store() {
        return BaseApplication.getDataStore(context());
    }

    /** Fetches the study from the server and stores it, as InstanceActivity does. */
    public static void storeStudy() {
        Context context = context();
        AppUtils.getApiService(context).study("INT", "san10905-int").map(ResponseCheck.INSTANCE).map(BaseRepository::toStudyEntity)
                .map(new ContextInitializer(context)).map(new ContextBinder(context))
                .subscribe(BaseRepository::saveStudy, Errors::handle);
    }

    /** Stores the device's subject, enrolled, with this subject id. */
    public static Enrolment enrol(String subjectId) {
        return enrol(subjectId, "en-GB");
    }

    /** Stores the device's subject, enrolled, with this subject id and language id. */
    public static Enrolment enrol(String subjectId, String languageId) {
        Enrolment subject = new Enrolment();
        subject.subjectId = subjectId;
        subject.active = true;
        subject.state = 2;
        subject.securityInfo = new SecurityInfoEntity();
        subject.Language = new Language();
        subject.Language.Id = languageId;
        subject.Language.code = "en";
        store().save(subject);
        return subject;
    }

    /** Stores the subject's journey from the server: its events, questionnaire windows and questionnaires. */
    public static void storeJourney(Enrolment subject) {
        AtomicReference<Response> journey = new AtomicReference<>();
        AppUtils.getApiService(context()).subjectJourney("INT", subject.subjectId).map(ResponseCheck.INSTANCE).subscribe(journey::set, Errors::handle);
        BaseRepository.storeJourney(context(), subject.id, journey.get());
    }

    /** The server's subject 10905001 as the device's subject, with its journey. */
    public static Enrolment enrolWithJourney() {
        Enrolment subject = enrol("subject-10905001");
        storeJourney(subject);
        return subject;
    }

    /** Moves the first dose of the server's subject 10905001 to this many days from now (before its journey is fetched). */
    public void moveFirstDose(int days) {
        server.moveEvent("subject-10905001", "ev-10905001-dose-1", System.currentTimeMillis() + days * 86400000L);
    }

    /** Stores an installation on the server's site, to be enrolled under this subject name. */
    public static InstallationEntity installation(String name) {
        InstallationEntity install = new InstallationEntity();
        install.id = "install-1";
        install.clientFacingSubjectName = name;
        install.deviceId = "device-2";
        install.enrolmentDate = "2024-02-01";
        install.journeyGroupId = "cohort-1";
        install.journeyId = "journey-vaccination";
        install.siteInstanceId = "site-001";
        install.language = new Language();
        install.language.Id = "en-GB";
        install.capturePoints = new ArrayList<>();
        store().save(install);
        return install;
    }

    /** Logs the site user in and keeps the login, as the site login screen does. */
    public static void siteLogin() {
        EnrolmentRepository repository = new EnrolmentRepository(context());
        AtomicReference<Response> login = new AtomicReference<>();
        AppUtils.getApiService(context()).siteLogin(new SiteLoginRequest("INT", "site.nurse", "Diary-2024")).map(ResponseCheck.INSTANCE)
                .subscribe(login::set, Errors::handle);
        repository.saveUserLogin("site.nurse", "Diary-2024", repository.storeUserToken("site.nurse", login.get()));
    }

    /** Idles the main looper until the condition holds, waiting up to ten seconds for other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity the app starts, waiting up to three seconds for it, or null. */
    public static Intent nextStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(30);
        }
        return null;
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

    /** Lays the view out at its size (480x800 before it has one) and draws it into target/screens/NAME.png. */
    public static void screenshot(View view, String name) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
