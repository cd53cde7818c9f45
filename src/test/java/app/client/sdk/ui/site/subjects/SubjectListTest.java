/*
 * Drives the site's subject list end to end under Robolectric: the fragment is added to a bare
 * activity for one site, withdraws the second listed subject through its confirmation dialog, then
 * waits for the request queue to drain and checks the stored enrolment.
 */
package app.client.sdk.ui.site.subjects;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.data.entity.PendingRequest;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.TestApp;

/** The site's subject list: a confirmed withdrawal from a row reaches the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {
    @Rule
    public final TestApp testApp = new TestApp();
    private final DataStore store = TestApp.store();

    /**
     * Runs before each test so a study and a logged-in site user are in place before the fragment
     * loads its list.
     */
    @Before
    public void setUp() {
        TestApp.storeStudy();
        TestApp.siteLogin();
    }

    @Test
    public void confirmedWithdrawalOfAListedSubjectReachesTheServer() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("siteId", "site-001");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Loading is asynchronous, so the test polls until the presenter holds two withdrawable
        // subjects before touching any row.
        TestApp.waitFor(() -> fragment.presenter.withdrawItems.size() == 2);

        // Child 1 of the list is the second row; its first child shows the subject name and its
        // second child opens the withdrawal dialog.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(com.jaldevio.sdk.san10905.R.id.subject_list)).getChildAt(1);
        assertEquals("10905002", ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // An empty pending-request table shows the withdrawal was sent, and one re-enrol item
        // shows the list reloaded afterwards.
        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty() && fragment.presenter.reEnrolItems.size() == 1);
        Enrolment withdrawn = store.findFirst(QueryBuilder.of(Enrolment.class).where("ClientFacingSubjectName", "10905002"));
        assertEquals(5, withdrawn.state);
    }
}
