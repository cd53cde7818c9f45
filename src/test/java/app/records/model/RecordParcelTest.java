/*
 * Writes an AdverseEvent with a null end date to an Android Parcel and reads it back through
 * CREATOR, expecting an equal object.
 */
package app.records.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordParcelTest {
    @Test
    public void adverseEventSurvivesParcel() {
        AdverseEvent event = new AdverseEvent("ae-1", "Rash", "2", "Left arm", "yes", true,
                new LocalDate(2026, 1, 2), new LocalDate(2026, 1, 1), null);
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        assertEquals(event, AdverseEvent.CREATOR.createFromParcel(parcel));
    }
}
