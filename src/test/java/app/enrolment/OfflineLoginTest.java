/*
 * Exercises the repository's fallback when a site login request fails, with the test server
 * stopped before each test. Each test first stores a login whose token expires some time from now.
 * The error handler then decides from that stored token. The bus is observed before logging in: an
 * unexpired token gives a SyncCompletedEvent flagged offline, and an expired one gives an
 * ErrorEvent with code 3.
 */
package app.enrolment;

import android.content.Context;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.request.SiteLoginRequest;
import com.study.diary.core.repository.event.ErrorEvent;
import com.study.diary.core.repository.event.SyncCompletedEvent;
import com.study.diary.data.model.TokenEntity;

import app.survey.app.util.AppHub;
import app.util.AppUtils;

import io.reactivex.observers.TestObserver;

import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestApp;

/** A site login while the server cannot be reached falls back on the stored login. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginTest {
    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();
    private final EnrolmentRepository repository = new EnrolmentRepository(context);

    /**
     * With the server stopped, the siteLogin request fails and onUserLoginError runs.
     */
    @Before
    public void stopServer() {
        testApp.server.stop();
    }

    /**
     * Saves the credentials with a token expiring at now plus the offset. 60000 puts expiry a
     * minute ahead; -1000 puts it a second in the past.
     */
    private void storedLogin(long expiresInMillis) {
        TokenEntity token = new TokenEntity();
        token.accessToken = "stored-token";
        token.expiresAt = new Date(System.currentTimeMillis() + expiresInMillis);
        repository.saveUserLogin("site.nurse", "Diary-2024", token);
    }

    /**
     * Only the error path does anything, and it passes the same credentials that storedLogin
     * saved.
     */
    private void logIn() {
        AppUtils.getApiService(context).siteLogin(new SiteLoginRequest("INT", "site.nurse", "Diary-2024")).map(ResponseCheck.INSTANCE)
                .subscribe(res -> { }, error -> repository.onUserLoginError("site.nurse", "Diary-2024", error));
    }

    @Test
    public void storedUnexpiredTokenLogsInOffline() {
        storedLogin(60000L);
        // The observer is attached before logIn, so events emitted during the login are recorded.
        TestObserver<SyncCompletedEvent> done = AppHub.instance.bus.on(SyncCompletedEvent.class).test();

        logIn();

        done.assertValue(event -> event.offline);
    }

    @Test
    public void expiredTokenIsRefused() {
        storedLogin(-1000L);
        TestObserver<ErrorEvent> errors = AppHub.instance.bus.on(ErrorEvent.class).test();

        logIn();

        errors.assertValue(event -> event.code == 3);
    }
}
