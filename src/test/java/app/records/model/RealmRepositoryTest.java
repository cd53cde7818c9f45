/*
 * Checks that RealmRepository's list and single-record getters return only adverse events,
 * hospital stays and medication logs without an end date. It also checks that saving a record
 * whose id already exists replaces it. Each test writes database models through save, in a
 * transaction on a Realm taken from the shared repository instance, then reads back domain objects
 * and compares them with equals.
 */
package app.records.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.AdverseEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.HospitalEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.MedicationLogDBModel;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collections;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealmRepositoryTest {
    /**
     * A shared singleton, so setUp initialises its Realm against the Robolectric application
     * before each test.
     */
    private final RealmRepository repository = RealmRepository.instance;

    @Before
    public void setUp() {
        repository.initRealm(RuntimeEnvironment.getApplication());
    }

    /** Writes the way QuestionnaireActivity does. */
    private void save(RealmObject row) {
        // try-with-resources closes the Realm even if the transaction throws.
        try (Realm realm = repository.getRealm()) {
            realm.beginTransaction();
            // copyToRealmOrUpdate replaces a row that has the same primary key, which
            // upsertReplacesRowWithSameId relies on.
            realm.copyToRealmOrUpdate(row);
            realm.commitTransaction();
        }
    }

    /**
     * Only id, name and end date vary between calls; a null end date makes the event open, and any
     * date makes it closed.
     */
    private static AdverseEvent adverseEvent(String id, String name, LocalDate endDate) {
        return new AdverseEvent(id, name, "2", "Left arm", "Resolved", true,
                new LocalDate(2026, 1, 5), new LocalDate(2026, 1, 1), endDate);
    }

    @Test
    public void adverseEventsListOnlyOpenOnes() {
        AdverseEvent open = adverseEvent("ae-1", "Rash", null);
        save(new AdverseEventDBModel(open));
        save(new AdverseEventDBModel(adverseEvent("ae-2", "Headache", new LocalDate(2026, 1, 3))));

        // ae-2 has an end date (3 Jan 2026), so only ae-1 is listed.
        assertEquals(Collections.singletonList(open), repository.getAdverseEvents());
        assertEquals(open, repository.getAdverseEvent("ae-1"));
        // A closed event is not returned by id either, not only left out of the list.
        assertNull(repository.getAdverseEvent("ae-2"));
    }

    @Test
    public void hospitalEventsListOnlyOpenOnes() {
        // The open stay has all three dates null; h-2 below has all three set and is expected to
        // be left out.
        HospitalLog open = new HospitalLog("h-1", "St Mary", "Fall", null, null, null);
        save(new HospitalEventDBModel(open));
        save(new HospitalEventDBModel(new HospitalLog("h-2", "General", "Fever",
                new LocalDate(2026, 2, 4), new LocalDate(2026, 2, 1), new LocalDate(2026, 2, 3))));

        assertEquals(Collections.singletonList(open), repository.getHospitalEvents());
    }

    @Test
    public void medicationLogsListOnlyOpenOnes() {
        MedicationLog open = new MedicationLog("m-1", "Ibuprofen", "Pain", new LocalDate(2026, 3, 2),
                new LocalDate(2026, 3, 1), null);
        // Differs from the open log only in its end date, so the end date alone decides which one
        // is listed.
        MedicationLog closed = new MedicationLog("m-2", "Paracetamol", "Fever", new LocalDate(2026, 3, 2),
                new LocalDate(2026, 3, 1), new LocalDate(2026, 3, 2));
        save(new MedicationLogDBModel(open));
        save(new MedicationLogDBModel(closed));

        assertEquals(Collections.singletonList(open), repository.getMedicationLogs());
        assertEquals(open, repository.getMedicationLog("m-1"));
        // A closed log gives null from the single-record getter too.
        assertNull(repository.getMedicationLog("m-2"));
    }

    @Test
    public void upsertReplacesRowWithSameId() {
        save(new AdverseEventDBModel(adverseEvent("ae-1", "Rash", null)));
        AdverseEvent edited = adverseEvent("ae-1", "Rash on both arms", null);
        save(new AdverseEventDBModel(edited));

        // Still one row, now with the edited name, so the second save replaced the first.
        assertEquals(Collections.singletonList(edited), repository.getAdverseEvents());
    }
}
