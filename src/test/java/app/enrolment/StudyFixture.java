package app.enrolment;

import android.content.Context;

import app.data.model.Enrolment;
import app.data.model.Language;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;

import java.util.concurrent.atomic.AtomicReference;

import k.z.x;

import t.c0;

/** The device's subject of the server stand-in, enrolled, with its journey (questionnaires too) stored. */
public final class StudyFixture {
    private StudyFixture() {
    }

    public static Enrolment enrolWithJourney(Context context) {
        Enrolment subject = new Enrolment();
        subject.id = "enrolment-1";
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        subject.Language = new Language();
        subject.Language.Id = "en-GB";
        subject.Language.code = "en";
        BaseApplication.getDataStore(context).save(subject);
        AtomicReference<Object> journey = new AtomicReference<>();
        x.a(context).subjectJourney("INT", subject.subjectId).a().b(k.z.a.a).a(journey::set, journey::set);
        BaseRepository.storeJourney(context, subject.id, (c0) journey.get());
        return subject;
    }
}
