/*
 * Builds, from database queries and availability rules, the data that decides whether
 * questionnaire pages are hidden, open or locked. The publisher methods wrap queries on the data
 * store, which must be a DatabaseImpl or the casts fail. evaluateConditionalPages turns event
 * records into a map from questionnaire id to a Boolean. getQuestionnaireStates turns such a map
 * into observed QuestionnaireState lists, and getPageVisibility reduces a state list to one
 * availability value.
 */
package app.diary;

import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.entity.EventRecord;
import app.data.model.QuestionnaireEntity;
import app.data.entity.StartEventRecord;
import app.data.db.DatabaseImpl;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.enrolment.AvailabilityRepository;
import app.enrolment.availability.Condition;
import app.enrolment.availability.AvailabilityCalculator;
import app.enrolment.availability.TimedCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

public class PageConditions {

    /**
     * Gets a flowable with completed sessions for given questionnaire id
     */
    public static Publisher getCompletedSessionsByQuestionnaire(DataStore dataStore, String questionnaireGlobalId, Enrolment enrolment) {
        QueryBuilder query = QueryBuilder.of(CompletedSession.class);
        query.compare("CompletedAt", 0);
        query.where("GlobalQuestionnaireId", questionnaireGlobalId);
        return ((DatabaseImpl) dataStore).observe(query);
    }

    /**
     * Gets a flowable with events of type 1
     */
    public static Publisher getStartEventsByType(DataStore dataStore, Enrolment enrolment) {
        QueryBuilder query = QueryBuilder.of(EventRecord.class);
        query.where("Type", 1);
        return ((DatabaseImpl) dataStore).observe(query);
    }

    /**
     * Gets a flowable with completed sessions
     */
    public static Publisher getCompletedSessions(DataStore dataStore, Enrolment enrolment) {
        QueryBuilder query = QueryBuilder.of(CompletedSession.class);
        query.compare("CompletedAt", 0);
        return ((DatabaseImpl) dataStore).observe(query);
    }

    /**
     * Loads the start event records of the given events and evaluates the active conditions
     */
    public static HashMap evaluateConditionalPages(String questionnaireGlobalId, DataStore dataStore, AvailabilityCalculator conditionContext,
                                                List events, List answers) {
        HashMap map = new HashMap();
        HashMap enrollmentsConditions = new HashMap();
        // Events are keyed by eventId; when two share an id, the later one replaces the earlier.
        for (Iterator<EventRecord> it = events.iterator(); it.hasNext();) {
            EventRecord event = it.next();
            enrollmentsConditions.put(event.eventId, event);
        }

        // With no events the method returns an empty map and queries nothing.
        if (enrollmentsConditions.size() == 0){
            return map;
        }
        List startEventRecords;

        // A null questionnaire id drops the questionnaire filter, so start records for these
        // events are loaded across all questionnaires.
        if (questionnaireGlobalId != null) {
            QueryBuilder query = QueryBuilder.of(StartEventRecord.class);
            query.where("StartEventId", new ArrayList(enrollmentsConditions.keySet()));
            query.where("QuestionnaireGlobalId", questionnaireGlobalId);
            startEventRecords = ((DatabaseImpl) dataStore).query(query);
        }
        else {
            QueryBuilder query = QueryBuilder.of(StartEventRecord.class);
            query.where("StartEventId", new ArrayList(enrollmentsConditions.keySet()));
            startEventRecords = ((DatabaseImpl) dataStore).query(query);
        }

        // The calculator must be an AvailabilityRepository; it receives the loaded start records
        // together with the event map.
        List<Condition> conditions = ((AvailabilityRepository) conditionContext).computeAvailabilities(startEventRecords, enrollmentsConditions);

        // The time is taken once, so every condition is judged against the same instant.
        Date now = DateTime.now().toDate();

        // Inactive conditions add no entry. For each questionnaire, the stored value is the
        // isLocked results of its active conditions combined with AND: once false, it stays false.
        // Example: the results true, false, true give false, and a single true gives true.
        for (Condition condition : conditions){
            TimedCondition timedCondition = (TimedCondition) condition;
            if (timedCondition.isActive(now)) {
                Boolean res = (Boolean)map.get(timedCondition.getQuestionnaireId());
                if (res != null && !res){
                    //if page is invisible because one of the events is false keep it invisible
                    map.put(timedCondition.getQuestionnaireId(), false);
                } else {
                    boolean visible = timedCondition.isLocked(now, answers);
                    map.put(timedCondition.getQuestionnaireId(), visible);
                }
            }
        }
        return map;
    }

    /**
     * Builds the questionnaire states for the given questionnaire global ids
     * @param candidates questionnaire global ids
     * @return observable with the questionnaire states
     */
    public static Publisher getQuestionnaireStates(DataStore dataStore, HashMap candidates) {
        // An empty candidate map short-circuits to a single empty list without touching the
        // database.
        if (candidates.size() > 0){
            QueryBuilder queryQuestionnaires = QueryBuilder.of(QuestionnaireEntity.class);
            queryQuestionnaires.where("QuestionnaireGlobalIdentifier", new ArrayList(candidates.keySet()));
            // Runs on each emission of the observed query and builds one state per returned
            // entity. A candidate id with no stored entity produces no state.
            return ((DatabaseImpl) dataStore).observe(queryQuestionnaires).map(results -> {
                List questionnaires = (List) results;
                List stateArray = new ArrayList();
                Iterator iter = questionnaires.iterator();
                while (iter.hasNext()) {
                    QuestionnaireEntity q = (QuestionnaireEntity) iter.next();
                    Boolean isCompleted = (Boolean)candidates.get(q.QuestionnaireGlobalIdentifier);
                    // A candidate whose value is null counts as not completed, and the third
                    // argument is always false here.
                    stateArray.add(new QuestionnaireState(q, isCompleted != null ? isCompleted : false, false));
                }
                return stateArray;
            });

        } else {
            return Flowable.just(new ArrayList());
        }
    }

    /**
     * Check if given page is hidden, open or locked
     */
    public static Publisher getPageVisibility(List states) {
        if (states.size() == 0) {
            // hidden
            return Flowable.just(AvailabilityRepository.Availability.Hidden);
        }
        // open or locked, depending on completeness of the first state
        if (((QuestionnaireState) states.get(0)).isCompleted){
            // Only the first state is consulted; any further states do not affect the result.
            return Flowable.just(AvailabilityRepository.Availability.Locked);
        }
        return Flowable.just(AvailabilityRepository.Availability.Open);

    }
}
