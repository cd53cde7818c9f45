/*
 * Robolectric tests that drive SiteAdminActivity and check each result on screen, in the local
 * DataStore and on the server. Each test starts with the study stored and a site user signed in.
 * It may also save a subject or a conflicting installation, then calls open(), which builds the
 * activity, drains the main looper and returns the fragment's view binding. Actions go through the
 * binding's buttons and the latest AlertDialog. Tests that send requests wait for the
 * PendingRequest queue to empty before serverState asks the server, with the signed-in user's
 * token, for its record of a subject.
 */
package app.ui.siteadmin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.response.ActivateSubjectResponse;
import com.jaldevio.sdk.request.model.response.SiteSubjectsResponse;
import com.jaldevio.sdk.san10905.R;
import com.study.diary.data.model.InstallationEntity;
import com.study.diary.data.model.SiteEntity;
import com.study.diary.data.model.SiteUser;

import app.baseline.sdk.client.databinding.FragmentSiteAdminBinding;
import app.data.entity.PendingRequest;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.diary.TrainingHelper;
import app.enrolment.EnrolmentRepository;
import app.records.model.RealmRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.TestApp;

import retrofit2.Response;

/** The site admin screen with its presenter, against the study server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiteAdminTest {
    /**
     * The rule's server is the one requests reach; one test points the app elsewhere and then
     * restores this server's URL.
     */
    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    /**
     * Set only by open(), so fragment() and the restart check need open() to have run first.
     */
    private SiteAdminActivity activity;

    @Before
    public void setUp() {
        TestApp.storeStudy();
        // serverState takes its bearer token from this login, so it must come before any server
        // query.
        TestApp.siteLogin();
    }

    /**
     * Saves an enrolled subject with a client-facing name, a site and the given state, all of
     * which the screen reads back. The state decides the offered action: with 2 the button reads
     * "Withdraw Patient", and 5 is the state the re-enrolment test starts from.
     */
    private void deviceSubject(int state) {
        Enrolment subject = TestApp.enrol("subject-10905001");
        subject.clientFacingSubjectName = "10905001";
        subject.state = state;
        subject.siteId = "site-001";
        subject.site = new SiteEntity();
        subject.site.name = "Leeds Research Clinic";
        subject.site.code = "GB001";
        store.save(subject);
    }

    private FragmentSiteAdminBinding open() {
        // setup() takes the activity through create, start and resume, and idling runs the posted
        // work, so the fragment is added and bound before its binding is read.
        activity = Robolectric.buildActivity(SiteAdminActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return (FragmentSiteAdminBinding) fragment().binding;
    }

    private SiteAdminFragment fragment() {
        // findFragmentByTag gives null when no fragment has this tag, and the callers would then
        // fail on it.
        return (SiteAdminFragment) activity.getSupportFragmentManager().findFragmentByTag("SiteAdminFragment");
    }

    /**
     * Looks up the subject whose client-facing name matches among site-001's subjects and returns
     * its State, or -1 when there is none. The reference is read straight after subscribe, so the
     * call must deliver during subscribe. An error goes to Errors::handle and leaves the reference
     * null, which fails the body read.
     */
    private int serverState(String name) {
        AtomicReference<Response> subjects = new AtomicReference<>();
        String bearer = "Bearer " + new EnrolmentRepository(context).getCurrentUser().token.accessToken;
        AppUtils.getApiService(context).siteSubjects("INT", bearer, "site-001").map(ResponseCheck.INSTANCE).subscribe(subjects::set, Errors::handle);
        for (ActivateSubjectResponse subject : ((SiteSubjectsResponse) subjects.get().body()).Subjects) {
            if (subject.ClientFacingSubjectName.equals(name)) {
                return subject.State;
            }
        }
        return -1;
    }

    private static void clickPositive(AlertDialog dialog) {
        // Idling after the click runs the work the button's handler posted, so dialogs and store
        // changes exist before the asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static EditText entry(AlertDialog dialog) {
        // The dialog's own view is the text entry, so the shadow's view is cast straight to
        // EditText.
        return (EditText) shadowOf(dialog).getView();
    }

    /** The clear-device-data dialog with the entry typed in and confirmed. */
    private AlertDialog clearDeviceData(FragmentSiteAdminBinding binding, String password) {
        // The returned dialog lets a caller check whether the entry was refused, when the dialog
        // stays open, or accepted, when it is dismissed.
        binding.clearDeviceData.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        entry(dialog).setText(password);
        clickPositive(dialog);
        return dialog;
    }

    @Test
    public void screenShowsTheSubjectsSiteAndStudy() throws Exception {
        deviceSubject(2);

        FragmentSiteAdminBinding binding = open();

        assertSubjectAndSite(binding);
        // With no completed questionnaires the last-submission line shows "No data submitted", and
        // state 2 gives the withdraw action.
        assertEquals("SAN10905 Vaccination Diary", binding.studyName.getText().toString());
        assertEquals("No data submitted", binding.lastSubmission.getText().toString());
        assertEquals("Withdraw Patient", binding.enrolmentAction.getText().toString());
        TestApp.screenshot(activity.getWindow().getDecorView(), "site_admin");
    }

    private static void assertSubjectAndSite(FragmentSiteAdminBinding binding) {
        assertEquals("10905001", binding.subjectId.getText().toString());
        assertEquals("Leeds Research Clinic", binding.siteName.getText().toString());
        assertEquals("GB001", binding.siteCode.getText().toString());
    }

    @Test
    public void screenShowsAReEnrolledSubjectAndSite() throws InterruptedException {
        deviceSubject(2);
        EnrolmentRepository repository = new EnrolmentRepository(context);
        // Both changes go through the repository and queue requests; the wait lets both reach the
        // server before the screen opens.
        repository.withdrawSubject(repository.getSubjectSync().id);
        repository.reEnrolSubject(repository.getSubjectSync().id);
        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty());

        assertSubjectAndSite(open());
    }

    @Test
    public void withdrawalMadeOfflineIsOfferedToClearOnlyOnceTheServerHasIt() throws Exception {
        deviceSubject(2);
        FragmentSiteAdminBinding binding = open();
        // Points the API base URL at a local port with no server, so the withdrawal cannot be
        // delivered and stays queued.
        System.setProperty("ediary.baseUrl", "http://127.0.0.1:9/"); // the server out of reach

        binding.enrolmentAction.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Withdraw Patient 10905001 from the study?", shadowOf(confirm).getMessage().toString());
        clickPositive(confirm);

        // The label flips at once, but the latest dialog is still the confirmation: the follow-up
        // dialog waits for the server.
        assertEquals("Re-enrol Patient", binding.enrolmentAction.getText().toString());
        assertEquals(confirm, ShadowAlertDialog.getLatestDialog());
        assertEquals("WithdrawSubjectRequest", store.getAll(PendingRequest.class, 10).get(0).name);

        // The queue is flushed by hand once the URL is restored, since nothing else resends it
        // here.
        System.setProperty("ediary.baseUrl", testApp.server.url());
        AppUtils.getApiService(context).sendPendingRequests().subscribe(sent -> { }, Errors::handle);
        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty());
        // The server records the withdrawal as state 5; only after that does a new dialog replace
        // the confirmation.
        assertEquals(5, serverState("10905001"));
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestDialog() != confirm);
        assertEquals(context.getString(R.string.site_admin_post_withdraw_dialog_content),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void confirmedReEnrolmentReachesTheServer() throws InterruptedException {
        // A subject in state 5 is offered re-enrolment; once confirmed and sent, the server
        // reports state 3.
        deviceSubject(5);
        FragmentSiteAdminBinding binding = open();

        binding.enrolmentAction.performClick();
        clickPositive((AlertDialog) ShadowAlertDialog.getLatestDialog());

        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty());
        assertEquals(3, serverState("10905001"));
    }

    @Test
    public void clearDeviceDataIsRefusedWithAWrongPassword() {
        deviceSubject(2);
        FragmentSiteAdminBinding binding = open();

        // A password other than the site's leaves the dialog open with an error on the entry and
        // keeps the enrolment.
        AlertDialog dialog = clearDeviceData(binding, "Diary-2023");

        assertTrue(dialog.isShowing());
        assertEquals("Incorrect password", entry(dialog).getError().toString());
        assertNotNull(BaseRepository.getEnrolment(context));
    }

    @Test
    public void clearDeviceDataWithTheSitePasswordWipesTheDeviceAndRestarts() throws InterruptedException {
        deviceSubject(2);
        // A journey and two completed questionnaires give the wipe something to remove: hospital
        // events, the training flag and site users.
        TestApp.storeJourney(BaseRepository.getEnrolment(context));
        new RunDriver(context, "q-hospital", "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6").complete();
        new RunDriver(context, "q-training", "ad908108-3513-4d5c-835c-46412a31b447").complete();
        // Waits until the submissions have left the queue so the wipe is not racing them.
        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty());
        FragmentSiteAdminBinding binding = open();

        AlertDialog dialog = clearDeviceData(binding, "Diary-2024");

        assertTrue(!dialog.isShowing());
        assertNull(BaseRepository.getEnrolment(context));
        assertTrue(store.getAll(SiteUser.class, 10).isEmpty());
        assertTrue(RealmRepository.instance.getHospitalEvents().isEmpty());
        assertTrue(!TrainingHelper.isTrainingComplete(context));
        // After the wipe the activity starts the launcher, which routes the now unenrolled device.
        assertEquals("com.jaldevio.sdk.baselineapp.InstanceActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An installation the server refused as a duplicate of its subject 10905001. */
    private InstallationEntity duplicate() {
        // Saving the installation flagged as a duplicate makes the screen open with the
        // presenter's dialog, which asks for another subject id and which the tests take from the
        // presenter.
        InstallationEntity install = TestApp.installation("10905001");
        install.conflict = InstallationEntity.DUPLICATE_SUBJECT_CONFLICT;
        store.save(install);
        return install;
    }

    private InstallationEntity stored(InstallationEntity install) {
        // Reloads by Id so the asserts see the conflict as saved, not the in-memory object.
        return store.findFirst(QueryBuilder.of(InstallationEntity.class).where("Id", install.id));
    }

    @Test
    public void subjectIdOfTheWrongFormatIsRefused() {
        InstallationEntity install = duplicate();
        open();
        AlertDialog dialog = ((SiteAdminPresenter) fragment().viewModel).dialog;

        // Seven digits, one short of the eight-digit ids used elsewhere, leaves the dialog open
        // with an error and the conflict unchanged.
        entry(dialog).setText("1090500");
        clickPositive(dialog);

        assertTrue(dialog.isShowing());
        assertNotNull(entry(dialog).getError());
        assertEquals(InstallationEntity.DUPLICATE_SUBJECT_CONFLICT, stored(install).conflict);
    }

    @Test
    public void subjectIdOfTheRightFormatIsEnrolled() throws InterruptedException {
        InstallationEntity install = duplicate();
        open();
        AlertDialog dialog = ((SiteAdminPresenter) fragment().viewModel).dialog;

        // An eight-digit id clears the conflict to NO_CONFLICT and the server gains subject
        // 10905003 in state 2.
        entry(dialog).setText("10905003");
        clickPositive(dialog);

        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty());
        assertTrue(!dialog.isShowing());
        assertEquals(InstallationEntity.NO_CONFLICT, stored(install).conflict);
        assertEquals(2, serverState("10905003"));
    }
}
