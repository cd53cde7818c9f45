/*
 * Keeps the device's local store in step with site logins, permissions and enrolled subjects, and
 * publishes outcomes as events on the app-wide bus. Login helpers look up a SiteUser by username
 * and save tokens, password hashes and recency stamps. On a network failure they check the stored
 * credentials instead, so a user can still work offline. observeSubjects starts a server fetch,
 * merges the result into local Enrolment rows and saves them, while returning a live query over
 * those same rows. The withdraw and re-enrol methods change the local state first, and then they
 * and enrolSubject pass a serialized request to the tracker.
 */
package app.enrolment;

import android.content.Context;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.EnrolmentCapturePointApiModel;
import com.jaldevio.sdk.request.model.SitePermissionApiModel;
import com.jaldevio.sdk.request.model.SubjectInformationApiModel;
import com.jaldevio.sdk.request.model.request.EnrolSubjectRequest;
import com.jaldevio.sdk.request.model.request.ReEnrolSubjectRequest;
import com.jaldevio.sdk.request.model.request.SiteSubjectsRequest;
import com.jaldevio.sdk.request.model.request.WithdrawSubjectRequest;
import com.jaldevio.sdk.request.model.response.ActivateSubjectResponse;
import com.jaldevio.sdk.request.model.response.SiteLoginResponse;
import com.jaldevio.sdk.request.model.response.SitePermissionsResponse;
import com.jaldevio.sdk.request.model.response.SiteSubjectsResponse;
import com.jaldevio.sdk.request.model.response.UserAuthorisedResponse;
import com.google.gson.Gson;

import app.survey.app.BaseRepository;
import com.study.diary.core.repository.event.AuthorisedEvent;
import com.study.diary.core.repository.event.ErrorEvent;
import com.study.diary.core.repository.event.RequestCompleteEvent;
import com.study.diary.core.repository.event.SyncCompletedEvent;
import app.survey.app.core.AnalyticsTracker;
import app.survey.app.util.AppHub;
import app.survey.app.util.Clock;
import app.survey.app.util.Errors;
import app.data.db.DatabaseImpl;
import com.study.diary.data.model.CapturePointEntity;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import com.study.diary.data.model.FormEntity;
import com.study.diary.data.model.FormListResponse;
import com.study.diary.data.model.InstallationEntity;
import com.study.diary.data.model.PermissionEntity;
import com.study.diary.data.model.SecurityInfoEntity;
import com.study.diary.data.model.SiteEntity;
import com.study.diary.data.model.SiteFormEntity;
import com.study.diary.data.model.SiteUser;
import com.study.diary.data.model.TokenEntity;
import com.study.diary.data.query.Operator;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.data.type.DeleteMode;
import app.data.type.SubjectState;
import app.study.core.data.entity.StudyEntity;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import org.reactivestreams.Publisher;

import retrofit2.Response;

public class EnrolmentRepository extends BaseRepository {

    /**
     * Public and filled only by getInstallation; it holds an id made on first use and is never
     * saved to the store here.
     */
    public InstallationEntity installation;

    /**
     * Passes the context to BaseRepository, which supplies getDataStore, bus, disposables and the
     * environment settings used below.
     */
    public EnrolmentRepository(final Context context) {
        super(context);
    }

    /**
     * Publish authorisation result
     */
    public static void postAuthorised(UserAuthorisedResponse response) {
        AppHub.instance.bus.post(new AuthorisedEvent(response.Result));
    }

    /**
     * Publish completed request
     */
    public static void postRequestComplete(Response res) {
        AppHub.instance.bus.post(new RequestCompleteEvent());
    }

    /**
     * Publish user enrolment completed
     */
    public static void postEnrolmentCompleted(SiteUser user) {
        AppHub.instance.bus.post(new SyncCompletedEvent());
    }

    /**
     * Publish an offline completion for network errors, otherwise an error
     */
    public static void reportError(Throwable error) {
        if (error instanceof IOException) {
            AppHub.instance.bus.post(new SyncCompletedEvent(true));
        } else {
            AppHub.instance.bus.post(new ErrorEvent(-1));
        }
    }

    /**
     * Publish sync completed
     */
    public static void postSyncSuccess(SiteUser user) {
        AppHub.instance.bus.post(new SyncCompletedEvent());
    }

    /**
     * Copies the response's Result flag onto the stored user with this username, if there is one,
     * and saves it. The same response body is returned either way, so a missing user still yields
     * the server result.
     */
    public UserAuthorisedResponse storeAuthorisedResult(final String username, Response res) {
        DataStore ds = getDataStore();

        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        query.where("Username", username);
        SiteUser userAuth = (SiteUser) ((DatabaseImpl) ds).findFirst(query);

        if (userAuth != null) {
            UserAuthorisedResponse auth = (UserAuthorisedResponse) res.body();
            userAuth.authorised = auth.Result;
            getDataStore().save(userAuth);
        }

        return (UserAuthorisedResponse) res.body();
    }

    /**
     * Matches on username only, so a password user and a Gsso user with the same name are not told
     * apart; the first match wins.
     */
    public SiteUser findUser(final String username) {
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        query.where("Username", username);
        return (SiteUser) ((DatabaseImpl) ds).findFirst(query);
    }

    /**
     * Saves a login user token for offline access
     */
    public SiteUser saveUserLogin(final String username, final String password, TokenEntity token) {
        // Only non-Gsso rows are matched here, so a Gsso user with the same name gets a separate
        // row rather than being overwritten.
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        query.where("Username", username);
        query.where("IsGssoUser", false);
        SiteUser user = (SiteUser) ((DatabaseImpl) ds).findFirst(query);

        if (user == null) {
            user = new SiteUser();
            user.username = username;
        }

        user.isGssoUser = false;
        // Only the hash is stored; onUserLoginError compares a fresh hash of the typed password
        // against it.
        user.passwordHash = AppPreferences.hashPassword(password);
        // lastUpdated is what getCurrentUser and observeRecentUser sort on, so saving here makes
        // this user the current one.
        user.lastUpdated = Clock.now().getTimeInMillis();
        user.token = token;

        getDataStore().save(user);
        return user;
    }

    /**
     * Builds or updates the token for this username from a login response but does not save it.
     * saveUserLogin and saveGssoUser attach a token to a user and save that.
     */
    public TokenEntity storeUserToken(final String username, Response res) {
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(TokenEntity.class);
        query.where("Username", username);
        TokenEntity token = (TokenEntity) ((DatabaseImpl) ds).findFirst(query);
        if (token == null) {
            token = new TokenEntity();
            token.username = username;
        }
        token.accessToken = ((SiteLoginResponse) res.body()).access_token;
        token.tokenType = ((SiteLoginResponse) res.body()).token_type;
        // The server gives the lifetime in seconds; it is kept in milliseconds. For example,
        // expires_in 3600 gives 3,600,000 ms, so expiresAt is one hour after issuedAt.
        token.expiresIn = ((SiteLoginResponse) res.body()).expires_in * 1000L;
        Calendar calendar = Calendar.getInstance();
        // issuedAt and expiresAt come from the same Calendar reading, so their gap is exactly
        // expiresIn.
        token.issuedAt = calendar.getTime();
        long currentTime = calendar.getTimeInMillis();
        calendar.setTimeInMillis(currentTime + token.expiresIn);
        token.expiresAt = calendar.getTime();

        return token;
    }

    /**
     * Only an IOException starts the offline check; any other failure, such as a server rejection,
     * is reported at once as an error.
     */
    public void onUserLoginError(final String username, final String password, Throwable error) {
        if (!(error instanceof IOException)) {
            AppHub.instance.bus.post(new ErrorEvent(-1));
        } else {
            DataStore ds = getDataStore();

            QueryBuilder query = QueryBuilder.of(SiteUser.class);
            query.where("Username", username);
            // Unlike saveUserLogin, this lookup does not filter on IsGssoUser.
            SiteUser user = (SiteUser) ((DatabaseImpl) ds).findFirst(query);

            if (user != null) {
                // Offline login: accept the stored credentials while the saved token is still valid
                if (AppPreferences.hashPassword(password).equals(user.passwordHash)) {
                    // A matching password alone is not enough: the saved token must still be
                    // valid, otherwise a distinct error code is posted.
                    if (user.token.isValid()) {
                        // Refreshing lastUpdated keeps this user first for getCurrentUser after an
                        // offline login.
                        user.lastUpdated = Clock.now().getTimeInMillis();
                        getDataStore().save(user);

                        AppHub.instance.bus.post(new SyncCompletedEvent(true));
                    } else {
                        AppHub.instance.bus.post(new ErrorEvent(3));
                    }
                } else {
                    AppHub.instance.bus.post(new ErrorEvent(-1));
                }
            } else {
                AppHub.instance.bus.post(new ErrorEvent(404));
            }
        }
    }

    /**
     * Save a Gsso user token for offline login
     */
    public SiteUser saveGssoUser(final String username, final String token, final String gsid, final TokenEntity authToken) {
        DataStore ds = getDataStore();

        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        query.where("Username", username);
        // Only Gsso rows are matched, keeping them apart from password users with the same name.
        query.where("IsGssoUser", true);
        SiteUser user = (SiteUser) ((DatabaseImpl) ds).findFirst(query);

        if (user == null) {
            user = new SiteUser();
            user.username = username;
        }

        user.isGssoUser = true;
        user.lastUpdated = Clock.now().getTimeInMillis();
        user.token = authToken;
        user.gssoToken = token;
        user.gssoId = gsid;

        getDataStore().save(user);
        return user;
    }

    /**
     * Offline fallback for Gsso logins, like onUserLoginError. Here the stored gssoId and
     * gssoToken must both equal the ones given, instead of a password hash.
     */
    public void onGssoLoginError(final String username, final String gsid, final String token, Throwable error) {
        if (!(error instanceof IOException)) {
            AppHub.instance.bus.post(new ErrorEvent(-1));
        } else {
            DataStore ds = getDataStore();

            QueryBuilder query = QueryBuilder.of(SiteUser.class);
            query.where("Username", username);
            query.where("IsGssoUser", true);
            SiteUser user = (SiteUser) ((DatabaseImpl) ds).findFirst(query);

            // A missing user and mismatched ids post the same error, unlike the password path,
            // which reports a missing user separately.
            if (user != null && user.gssoId.equals(gsid) && user.gssoToken.equals(token)) {
                if (user.token.isValid()) {
                    user.lastUpdated = Clock.now().getTimeInMillis();
                    getDataStore().save(user);

                    AppHub.instance.bus.post(new SyncCompletedEvent(true));
                } else {
                    AppHub.instance.bus.post(new ErrorEvent(3));
                }
            } else {
                AppHub.instance.bus.post(new ErrorEvent(-1));
            }
        }
    }

    /**
     * The user with the largest lastUpdated, or null when the table is empty. Login, offline login
     * and save all bump lastUpdated, so the most recent login wins.
     */
    public SiteUser getCurrentUser() {
        DataStore ds = getDataStore();

        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        query.orderBy("LastUpdated", false);
        List<SiteUser> list = ((DatabaseImpl) ds).query(query);

        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public Flowable<SiteUser> observeRecentUser() {
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        long now = Clock.now().getTimeInMillis();
        // now is taken once, when the Flowable is built, so rows stamped later than that moment
        // are left out of this query.
        query.where("LastUpdated", Operator.LESS_THAN_OR_EQUAL, CollectionsKt.listOf(Long.valueOf(now)));
        query.orderBy("LastUpdated", false);
        return ((DatabaseImpl) ds)
                .observe(query)
                .filter((Predicate<List>) list -> {
                    return list.size() > 0;
                }).map(list -> {
                    return (SiteUser) list.get(0);
                });
    }

    /**
     * Replaces the user's permissions wholesale. The old ones are deleted by id with their
     * children, then one PermissionEntity per server item is saved and attached. The response is
     * returned unchanged so it can pass down a chain.
     */
    public Response updatePermissions(String username, Response res)  {
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(SiteUser.class);
        query.where("Username", username);
        SiteUser user = (SiteUser) ((DatabaseImpl) ds).findFirst(query);

        if (user != null) {
            List<String> ids = new ArrayList<>();
            for (PermissionEntity item : user.permissions) {
                ids.add(item.id);
            }
            ((DatabaseImpl) getDataStore()).deleteByIds(PermissionEntity.class, ids,
                    DeleteMode.DELETE_PARENT_WITH_CHILDREN);

            // A fresh list is needed because the old entries were just deleted from the store.
            user.permissions = new ArrayList<>();
            for (SitePermissionApiModel item : ((SitePermissionsResponse) res.body()).SitePermissions) {
                PermissionEntity permission = new PermissionEntity(item.Id, item.CanEnrol);
                getDataStore().save(permission);
                user.permissions.add(permission);
            }

            getDataStore().save(user);
        }

        return res;
    }

    public Flowable<List<Enrolment>> observeSubjects(final String siteId) {
        // The request needs a current user with a token; it is read before any network work
        // starts.
        SiteSubjectsRequest req = new SiteSubjectsRequest(siteId, getEnvironmentSettings().environment, getCurrentUser().token.accessToken);
        // The fetch runs on the io scheduler and is held in disposables. The method does not wait
        // for it and returns the local query below at once.
        disposables.add(AppUtils.getApiService(bus)
                .siteSubjects(req.Environment, "Bearer " + req.AccessToken, req.SiteId)
                .subscribeOn(Schedulers.io())
                .map(ResponseCheck.INSTANCE)
                .singleOrError()
                .map(res -> {
                    // All local subjects are loaded once, so each server subject can be matched
                    // against them by subjectId.
                    List<Enrolment> subjects = getDataStore().getAll(Enrolment.class, Integer.MAX_VALUE);
                    SiteSubjectsResponse data = (SiteSubjectsResponse) res.body();

                    List<Enrolment> list = new ArrayList<>();

                    for (ActivateSubjectResponse source : data.Subjects) {
                        // A subject with no local match is taken as the server sends it. A match
                        // is rebuilt below, keeping the local row id so the save updates that row.
                        // If several local rows match, the last one wins.
                        Enrolment enrol = AppUtils.toEnrolment(source);
                        for (Enrolment found : subjects) {
                            if (found != null && found.subjectId != null &&
                                    found.subjectId.equals(source.Id)) {
                                enrol = new Enrolment();
                                enrol.id = found.id;
                                enrol.subjectId = source.Id;
                                enrol.clientFacingSubjectName = source.ClientFacingSubjectName;
                                enrol.site = AppUtils.toSiteEntity(source.Site);
                                enrol.siteId = source.Site.Id;
                                enrol.Language = AppUtils.toLanguage(source.Language);
                                SubjectInformationApiModel info = source.SubjectSecurityInformation;

                                SecurityInfoEntity target = found.securityInfo;
                                // A new SecurityInfoEntity is built from one side or the other,
                                // never a field-by-field mix.
                                SecurityInfoEntity security = new SecurityInfoEntity();

                                // Take the server's security info only when it is at least as recent as the local one
                                if (info != null && info.InfoUpdated instanceof Long
                                        && (target.infoUpdated == null || info.InfoUpdated >= target.infoUpdated)) {
                                    security.id = info.Id;
                                    security.pin = info.Pin;
                                    security.securityQuestion = info.SecurityQuestion;
                                    security.securityAnswer = info.SecurityAnswer;
                                    security.lastUpdated = info.LastUpdated;
                                    security.infoUpdated = info.InfoUpdated;
                                } else {
                                    security.id = target.id;
                                    security.pin = target.pin;
                                    security.securityQuestion = target.securityQuestion;
                                    security.securityAnswer = target.securityAnswer;
                                    security.lastUpdated = target.lastUpdated;
                                    security.infoUpdated = target.infoUpdated;
                                }
                                enrol.securityInfo = security;
                                // A local withdrawal is kept while the server still reports the subject as enrolled
                                enrol.state = found.state == SubjectState.WITHDRAWN.value &&
                                    source.State == SubjectState.ENROLLED.value ? found.state : source.State;
                                enrol.journeyGroupId = source.JourneyGroupId;
                                enrol.journeys = AppUtils.toJourneyIds(source.Journeys);
                            }
                        }
                        list.add(enrol);
                    }

                    // Matched and new subjects are saved together; local rows missing from the
                    // server list are left as they are.
                    getDataStore().saveAll(list);
                    return res;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only an empty response object is posted, as a completion signal; the data
                    // itself is read from the store.
                    AppHub.instance.bus.post(new SiteSubjectsResponse());
                }, Errors::handle)
        );

        QueryBuilder query = QueryBuilder.of(Enrolment.class);
        // Filters on IsActive false, on this site and on any state but DELETED, sorted by display
        // name ascending.
        query.where("IsActive", false);
        query.where("SiteId", siteId);
        query.where("State", Operator.NOT_EQUAL, CollectionsKt.listOf(Integer.valueOf(SubjectState.DELETED.value)));
        query.orderBy("ClientFacingSubjectName", true);
        return ((DatabaseImpl) getDataStore()).observe(query);
    }


    public Flowable<List<SiteEntity>> observeSites() {
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(SiteEntity.class);
        // All sites, sorted by site code ascending.
        query.orderBy("SiteCode", true);
        return ((DatabaseImpl) ds).observe(query);
    }

    /**
     * Collects the ids of the site's forms in order; a null or empty forms list gives an empty id
     * list for the query.
     */
    public Publisher observeSiteForms(SiteEntity site) {
        List<String> formIds = new ArrayList<>();
        if(site.forms != null && site.forms.size() >= 1) {
            for (int i = 0; i < site.forms.size(); i++ ) {
                formIds.add(site.forms.get(i).id);
            }
        }
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(SiteFormEntity.class);
        query.where("Id", formIds);
        return ((DatabaseImpl) ds).observe(query);
    }

    /**
     * Like observeSiteForms but for the forms in a list response, and it keeps only rows marked
     * published.
     */
    public Publisher observePublished(FormListResponse response) {
        List<String> forms = new ArrayList<>();
        List<FormEntity> list = response.forms;
        if(list != null && list.size() >= 1) {
            for (int i = 0; i < response.forms.size(); i++ ) {
                forms.add(list.get(i).id);
            }
        }
        DataStore ds = getDataStore();
        QueryBuilder query = QueryBuilder.of(FormEntity.class);
        query.where("Id", forms);
        query.where("IsPublished", true);
        return ((DatabaseImpl) ds).observe(query);
    }

    /**
     * Reads the timestamp of the first element, so the caller's order decides which session that
     * is. An empty list gives -1.
     */
    public static Long firstItemValue (List sessions) {
        return sessions.size() > 0 ? ((CompletedSession) sessions.get(0)).timestamp : -1L;
    }

    /**
     * Lazily creates an installation with a random UUID on first call and then returns the same
     * instance.
     */
    public InstallationEntity getInstallation() {
        if (installation == null) {
            installation = new InstallationEntity();
            installation.id = UUID.randomUUID().toString();
        }
        return installation;
    }

    /**
     * Needs a current user with a token and an installation whose Id equals the given string; with
     * no such installation, the field reads below fail.
     */
    public void enrolSubject(final String subjectId) {
        final String token = getCurrentUser().token.accessToken;
        QueryBuilder query = QueryBuilder.of(InstallationEntity.class);
        query.where("Id", subjectId);
        InstallationEntity install = (InstallationEntity) ((DatabaseImpl) getDataStore()).findFirst(query);

        EnrolSubjectRequest req = new EnrolSubjectRequest();
        req.ClientFacingSubjectName = install.clientFacingSubjectName;
        req.DeviceId = install.deviceId;
        req.EnrolmentDate = install.enrolmentDate;
        req.JourneyGroupId = install.journeyGroupId;
        req.JourneyId = install.journeyId;
        req.SiteInstanceId = install.siteInstanceId;
        req.Language = AppUtils.toLanguageApiModel(install.language);
        List<EnrolmentCapturePointApiModel> capturePoints = new ArrayList<>();
        List<CapturePointEntity> points = install.capturePoints;
        // Null capture points are skipped; the rest are copied one for one into the request.
        for (CapturePointEntity point : points) {
            if (point != null) {
                EnrolmentCapturePointApiModel capturePoint = new EnrolmentCapturePointApiModel();
                capturePoint.EnrolmentCapturePointId = point.capturePointId;
                capturePoint.Data = point.data;
                capturePoints.add(capturePoint);
            }
        }
        req.CapturePoints = capturePoints;

        req.Environment = getEnvironmentSettings().environment;
        req.Token = token;

        // The request is not sent here; it is serialized to JSON and handed to the tracker with
        // its name and the given id.
        Gson serializer = new Gson();
        String json = serializer.toJson(req);
        AnalyticsTracker.track(bus, "EnrolSubjectRequest", json, subjectId);
    }

    /**
     * Marks the subject RE_ENROLLED locally and saves it before the request is serialized and
     * tracked.
     */
    public void reEnrolSubject(final String subjectId) {
        ReEnrolSubjectRequest req = new ReEnrolSubjectRequest();
        req.Environment = getEnvironmentSettings().environment;
        // findSubject is called twice, for the request's server id and again for the row whose
        // state is changed.
        req.SubjectId = findSubject(subjectId).subjectId;
        req.Token = getCurrentUser().token.accessToken;

        Enrolment subject = findSubject(subjectId);
        subject.state = SubjectState.RE_ENROLLED.value;

        getDataStore().save(subject);

        Gson serializer = new Gson();
        String json = serializer.toJson(req);
        AnalyticsTracker.track(bus, "ReEnrolSubjectResponse", json, subjectId);
    }

    /**
     * The local state becomes WITHDRAWN at once. observeSubjects keeps it while the server still
     * reports the subject as enrolled.
     */
    public void withdrawSubject(final String subjectId) {
        WithdrawSubjectRequest req = new WithdrawSubjectRequest();
        req.Environment = getEnvironmentSettings().environment;
        req.SubjectId = findSubject(subjectId).subjectId;
        req.Token = getCurrentUser().token.accessToken;

        Enrolment subject = findSubject(subjectId);
        subject.state = SubjectState.WITHDRAWN.value;

        getDataStore().save(subject);

        Gson serializer = new Gson();
        String json = serializer.toJson(req);
        AnalyticsTracker.track(bus, "WithdrawSubjectRequest", json, subjectId);
    }

    /** This device's subject, whatever its state; kind (1 for its id, 2 for its site) selects nothing. */
    public Flowable<Enrolment> observeRecords(int kind) {
        return observeSubject();
    }

    public Flowable<String> observeStudyName() {
        // Emits the name of the first stored study and skips emissions while none is stored.
        return ((DatabaseImpl) getDataStore()).<StudyEntity>observe(QueryBuilder.of(StudyEntity.class))
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0).name);
    }

    /** How many sessions are stored on the device. */
    public Flowable<Integer> observeDataCount() {
        // Each emission of the session list is reduced to its size.
        return ((DatabaseImpl) getDataStore()).<CompletedSession>observe(QueryBuilder.of(CompletedSession.class))
                .map(List::size);
    }

    /** The subject's session that reached the server last, as a list of at most one. */
    public Publisher observeLastSubmission(Enrolment subject) {
        // The sessions are matched by the subject's local row id, not its server subjectId.
        QueryBuilder query = QueryBuilder.of(CompletedSession.class);
        query.where("SubjectId", subject.id);
        query.compare("SubmittedAt", 0L);
        query.orderBy("SubmittedAt", false);
        // With the newest SubmittedAt first and a limit of 1, the list holds only the latest
        // submission.
        query.limit = 1;
        return ((DatabaseImpl) getDataStore()).observe(query);
    }

    /** Installations the server refused until the site user logs in again. */
    public Flowable<List<InstallationEntity>> observeReauthRequests() {
        QueryBuilder query = QueryBuilder.of(InstallationEntity.class);
        query.where("Conflict", InstallationEntity.REAUTH_CONFLICT);
        // Conflicts are stored by the request sending, off the main thread; the screen shows them.
        return ((DatabaseImpl) getDataStore()).<InstallationEntity>observe(query).observeOn(AndroidSchedulers.mainThread());
    }

    /** Installations the server refused because their subject id is taken. */
    public Flowable<List<InstallationEntity>> observeDuplicateSubjects() {
        QueryBuilder query = QueryBuilder.of(InstallationEntity.class);
        query.where("Conflict", InstallationEntity.DUPLICATE_SUBJECT_CONFLICT);
        // Conflicts are stored by the request sending, off the main thread; the screen shows them.
        return ((DatabaseImpl) getDataStore()).<InstallationEntity>observe(query).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Precondition: an installation with this id must exist, because the result of findFirst is
     * used without a null check. Setting NO_CONFLICT removes it from both conflict streams above.
     */
    public void clearConflict(String installationId) {
        InstallationEntity install = getDataStore().findFirst(QueryBuilder.of(InstallationEntity.class).where("Id", installationId));
        install.conflict = InstallationEntity.NO_CONFLICT;
        getDataStore().save(install);
    }

    /**
     * Despite its name, the given value is stored as the installation's clientFacingSubjectName,
     * which enrolSubject later sends. The installation must exist.
     */
    public void updateSubjectId(String installationId, String subjectId) {
        InstallationEntity install = getDataStore().findFirst(QueryBuilder.of(InstallationEntity.class).where("Id", installationId));
        install.clientFacingSubjectName = subjectId;
        getDataStore().save(install);
    }

    /** The stored study, which holds the subject id format. */
    public StudyEntity getStudyConfig() {
        return getStudy(context);
    }

    /**
     * True for any state except WITHDRAWN and DELETED, so RE_ENROLLED and ENROLLED subjects both
     * count as active.
     */
    public static Boolean isSubjectActive(Enrolment subject) {
        return subject.state != SubjectState.WITHDRAWN.value &&
                subject.state != SubjectState.DELETED.value;
    }
}
