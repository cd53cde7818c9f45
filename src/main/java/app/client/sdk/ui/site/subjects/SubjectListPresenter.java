package app.client.sdk.ui.site.subjects;

import android.content.Context;
import android.content.DialogInterface;

import androidx.databinding.BaseObservable;

import app.data.model.Enrolment;
import app.enrolment.EnrolmentRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The site's subjects, split into those that can be withdrawn (active) and those that can be
 * re-enrolled; a confirmed dialog withdraws or re-enrols the subject.
 */
public class SubjectListPresenter extends BaseObservable {
    public final Context context;
    public final SubjectListFragment view;
    public final EnrolmentRepository repository;
    public List<SubjectListItem> withdrawItems = new ArrayList<>();
    public List<SubjectListItem> reEnrolItems = new ArrayList<>();

    public SubjectListPresenter(Context context, SubjectListFragment view) {
        this.context = context;
        this.view = view;
        this.repository = new EnrolmentRepository(context);
    }

    /** Follows the site's subjects; the caller owns the returned subscription. */
    public Disposable subscribe(String siteId) {
        // The sync stores the subjects off the main thread; the rows are built on it.
        return repository.observeSubjects(siteId).observeOn(AndroidSchedulers.mainThread()).subscribe(subjects -> {
            List<SubjectListItem> withdraw = new ArrayList<>();
            List<SubjectListItem> reEnrol = new ArrayList<>();
            for (Enrolment subject : subjects) {
                (EnrolmentRepository.isSubjectActive(subject) ? withdraw : reEnrol).add(new SubjectListItem(subject));
            }
            withdrawItems = withdraw;
            reEnrolItems = reEnrol;
            notifyChange();
        });
    }

    public void onWithdrawClick(SubjectListItem item, int position, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            repository.withdrawSubject(item.subject.enrolment.id);
        }
    }

    public void onWithdrawCancel(DialogInterface dialog) {
        // A cancelled dialog leaves the subject as it is.
    }

    public void onReEnrolClick(SubjectListItem item, int position, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            repository.reEnrolSubject(item.subject.enrolment.id);
        }
    }

    public void onReEnrolCancel(DialogInterface dialog) {
        // A cancelled dialog leaves the subject as it is.
    }
}
