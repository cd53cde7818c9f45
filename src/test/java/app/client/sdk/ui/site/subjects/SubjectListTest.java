package app.client.sdk.ui.site.subjects;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaldevio.sdk.request.model.request.SiteLoginRequest;
import com.jaldevio.studyserver.StudyServer;

import app.data.entity.PendingRequest;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.enrolment.EnrolmentRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.util.Errors;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import k.z.x;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import t.c0;

/** The site's subject list: a confirmed withdrawal from a row reaches the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    private StudyServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
        x.a(context).a("INT", "san10905-int").a().b(k.z.a.a).b(BaseRepository::toStudyEntity)
                .b(new ContextInitializer(context)).b(new ContextBinder(context))
                .a(BaseRepository::saveStudy, Errors::handle);
        EnrolmentRepository repository = new EnrolmentRepository(context);
        AtomicReference<c0> login = new AtomicReference<>();
        x.a(context).siteLogin(new SiteLoginRequest("INT", "site.nurse", "Diary-2024")).a().b(k.z.a.a).a(login::set, Errors::handle);
        repository.saveUserLogin("site.nurse", "Diary-2024", repository.storeUserToken("site.nurse", login.get()));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void confirmedWithdrawalOfAListedSubjectReachesTheServer() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("siteId", "site-001");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.presenter.withdrawItems.size() == 2);

        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(com.jaldevio.sdk.san10905.R.id.subject_list)).getChildAt(1);
        assertEquals("10905002", ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty() && fragment.presenter.reEnrolItems.size() == 1);
        Enrolment withdrawn = store.findFirst(QueryBuilder.of(Enrolment.class).where("ClientFacingSubjectName", "10905002"));
        assertEquals(5, withdrawn.state);
    }
}
