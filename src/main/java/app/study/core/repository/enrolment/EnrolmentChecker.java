package app.study.core.repository.enrolment;

import android.content.Context;

import app.data.model.Enrolment;
import app.data.type.SubjectState;
import app.survey.app.BaseRepository;

/**
 * Whether this device's subject has completed enrolment.
 */
public final class EnrolmentChecker {
    private EnrolmentChecker() {
    }

    /** True when the device has its subject's enrolment and it is past the device-only state. */
    public static boolean isEnrolled(Context context) {
        Enrolment enrolment = BaseRepository.getEnrolment(context);
        return enrolment != null && enrolment.state != SubjectState.ENROLLED_DEVICE.value;
    }
}
