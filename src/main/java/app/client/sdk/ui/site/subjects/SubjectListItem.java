package app.client.sdk.ui.site.subjects;

import app.data.model.Enrolment;

/**
 * One row of the site's subject list.
 */
public class SubjectListItem {

    /** The row's subject: its stored enrolment and the name it is listed under. */
    public static final class Subject {
        public final Enrolment enrolment;
        public final String label;

        Subject(Enrolment enrolment) {
            this.enrolment = enrolment;
            this.label = enrolment.clientFacingSubjectName;
        }
    }

    public final Subject subject;

    public SubjectListItem(Enrolment enrolment) {
        this.subject = new Subject(enrolment);
    }
}
