package com.jaldevio.sdk.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jaldevio.sdk.request.model.request.SiteLoginRequest;
import com.jaldevio.sdk.request.model.response.GetStudyResponse;
import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;
import com.jaldevio.sdk.request.model.response.SiteLoginResponse;
import com.jaldevio.sdk.request.model.response.SitePermissionsResponse;
import com.jaldevio.sdk.request.model.response.SiteSubjectsResponse;
import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;
import com.jaldevio.sdk.request.model.response.SubjectPushMessagesResponse;
import com.jaldevio.sdk.request.model.response.UserAuthorisedResponse;
import com.study.diary.data.model.InstallationEntity;

import app.baseline.sdk.data.repository.events.SecurityResetEvent;
import app.data.db.DatabaseImpl;
import app.data.entity.PendingRequest;
import app.data.model.CompletedSession;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.data.type.DeleteMode;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.util.AppHub;
import app.survey.app.util.Clock;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The study server's API, as AppUtils.getApiService(Context) gives it. A call goes over HTTP to
 * the application's base URL when its Observable is subscribed to, and emits the response: its
 * status and, for a 2xx status, its body parsed with Gson (ResponseCheck turns other statuses into
 * errors). A server that cannot be reached ends the call with an IOException.
 */
public class ApiService {
    private static final Object SENDING = new Object();

    private final Context context;
    private final String baseUrl;

    public ApiService(Context context) {
        this.context = context.getApplicationContext();
        String url = ((BaseApplication) this.context).getBaseUrl();
        this.baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /** The study: GET api/studies/{studyInstanceId}. */
    public Observable<Response> study(String environment, String studyInstanceId) {
        return call("GET", "studies/" + studyInstanceId, environment, null, null, GetStudyResponse.class);
    }

    /** The subject's security information: GET api/subjects/{subjectId}/information. */
    public Observable<Response> subjectInformation(String environment, String subjectId) {
        return call("GET", "subjects/" + subjectId + "/information", environment, null, null,
                GetSubjectInformationResponse.class);
    }

    /** The subject's push messages: GET api/studies/{studyId}/subjects/{subjectId}/messages?deviceId=. */
    public Observable<Response> subjectPushMessages(int studyId, String subjectId, String deviceId) {
        return call("GET", "studies/" + studyId + "/subjects/" + subjectId + "/messages?deviceId=" + encode(deviceId),
                null, null, null, SubjectPushMessagesResponse.class);
    }

    /** The site's subjects: GET api/sites/{siteId}/subjects with the site user's "Bearer ..." authorization. */
    public Observable<Response> siteSubjects(String environment, String authorization, String siteId) {
        return call("GET", "sites/" + siteId + "/subjects", environment, authorization, null, SiteSubjectsResponse.class);
    }

    /** A site user's login, giving an access token: POST api/site/login. */
    public Observable<Response> siteLogin(SiteLoginRequest request) {
        return call("POST", "site/login", null, null, json(request), SiteLoginResponse.class);
    }

    /** The sites the logged-in site user may work at: GET api/site/permissions. */
    public Observable<Response> sitePermissions(String environment, String authorization) {
        return call("GET", "site/permissions", environment, authorization, null, SitePermissionsResponse.class);
    }

    /** Whether the logged-in site user is authorised for the study: GET api/site/authorised. */
    public Observable<Response> userAuthorised(String environment, String authorization) {
        return call("GET", "site/authorised", environment, authorization, null, UserAuthorisedResponse.class);
    }

    /** The subject's events, questionnaire windows and questionnaires: GET api/subjects/{subjectId}/journey. */
    public Observable<Response> subjectJourney(String environment, String subjectId) {
        return call("GET", "subjects/" + subjectId + "/journey", environment, null, null, SubjectJourneyResponse.class);
    }

    /**
     * Sends the requests AnalyticsTracker queued, oldest first, and deletes each one the server
     * accepted; a session the server accepted gets its SubmittedAt time. An enrolment the server
     * refuses marks its installation: a refused token (401) asks for a new login, a taken subject
     * id (409) for another id; that request is dropped, as EnrolmentRepository.enrolSubject queues
     * the enrolment again once it is mended. Other refused requests stay queued; an unreachable
     * server ends the sending with the IOException. Emits how many were accepted.
     */
    public Observable<Integer> sendPendingRequests() {
        return Observable.fromCallable(() -> {
            synchronized (SENDING) {
                DataStore store = BaseApplication.getDataStore(context);
                List<PendingRequest> requests = ((DatabaseImpl) store).query(
                        QueryBuilder.of(PendingRequest.class).orderBy("CreatedAt", true));
                int accepted = 0;
                for (PendingRequest request : requests) {
                    if (send(store, request)) {
                        store.delete(request, DeleteMode.DELETE_PARENT_WITH_CHILDREN);
                        accepted++;
                    }
                }
                return accepted;
            }
        });
    }

    private boolean send(DataStore store, PendingRequest request) throws IOException {
        switch (request.name) {
            case "EnrolSubjectRequest":
                int code = execute("POST", "subjects/enrol", null, null, request.body, Object.class).code();
                if (code == 401 || code == 409) {
                    InstallationEntity install = store.findFirst(
                            QueryBuilder.of(InstallationEntity.class).where("Id", request.recordId));
                    install.conflict = code == 401 ? InstallationEntity.REAUTH_CONFLICT
                            : InstallationEntity.DUPLICATE_SUBJECT_CONFLICT;
                    store.save(install);
                    store.delete(request, DeleteMode.DELETE_PARENT_WITH_CHILDREN);
                }
                return accepted(code);
            case "ReEnrolSubjectResponse":
                return accepted(execute("POST", "subjects/re-enrol", null, null, request.body, Object.class).code());
            case "WithdrawSubjectRequest":
                if (!accepted(execute("POST", "subjects/withdraw", null, null, request.body, Object.class).code())) {
                    return false;
                }
                new Handler(Looper.getMainLooper()).post(() -> AppHub.instance.bus.post(new SecurityResetEvent()));
                return true;
            default: // "SubmitQuestionnaireRequest": the body is the SessionId
                CompletedSession session = store.findFirst(
                        QueryBuilder.of(CompletedSession.class).where("SessionId", request.body));
                if (session == null) {
                    return true; // the session is gone: nothing is left to send
                }
                String subjectId = BaseRepository.getEnrolment(context).subjectId;
                if (!accepted(execute("POST", "subjects/" + subjectId + "/sessions", null, null, json(session),
                        Object.class).code())) {
                    return false;
                }
                session.timestamp = Clock.now().getTimeInMillis();
                store.save(session);
                return true;
        }
    }

    private static boolean accepted(int code) {
        return code >= 200 && code < 300;
    }

    private Observable<Response> call(String method, String path, String environment, String authorization, String body,
                         Class<?> type) {
        return Observable.fromCallable(() -> execute(method, path, environment, authorization, body, type));
    }

    private Response execute(String method, String path, String environment, String authorization, String body,
                       Class<?> type) throws IOException {
        if (environment != null) {
            path += (path.contains("?") ? "&" : "?") + "environment=" + encode(environment);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "api/" + path).openConnection();
        try {
            connection.setRequestMethod(method);
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (!accepted(code)) {
                // Response.error(int, ...) takes 4xx and 5xx only; a raw response carries any status.
                return Response.error(ResponseBody.create(null, ""), new okhttp3.Response.Builder().code(code).message("")
                        .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url(connection.getURL()).build()).build());
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return Response.success(code, DatabaseImpl.GSON.fromJson(in, type));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String json(Object body) {
        return DatabaseImpl.GSON.toJson(body);
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
