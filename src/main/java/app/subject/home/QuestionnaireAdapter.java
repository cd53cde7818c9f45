/*
 * Sorted RecyclerView adapter for questionnaire rows, each backed by a QuestionnaireViewModel
 * bound into the home_notification_questionnaire layout. The constructor rejects null arguments,
 * then installs an ordering comparator and the shared QuestionnaireItemCallback for content
 * comparison. Rows are ordered by the rank DiaryTypeIndex gives each row's global id and recall
 * flag. View holders carry the inflated binding, so bindItem only swaps the view model in.
 */
package app.subject.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.databinding.HomeNotificationQuestionnaireBinding;
import app.diary.constants.DiaryTypeIndex;
import app.enrolment.AvailabilityRepository;

import binding.util.BindingInflater;

import com.sdk.survey.app.widget.SortedBindingAdapter;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireAdapter extends SortedBindingAdapter {
    public final Context context;
    public final HomeNavigator navigator;
    public final AvailabilityRepository dataLayer;
    public final String languageId;

    public QuestionnaireAdapter(Context context, HomeNavigator navigator, AvailabilityRepository dataLayer, String languageId){
        // The item class is QuestionnaireViewModel; the comparator and content callback are
        // assigned below rather than through this call.
        super(QuestionnaireViewModel.class, null);

        // Each check passes null into Kotlin's checkNotNullParameter, which throws a
        // NullPointerException naming the parameter; the throw null after it only runs if that
        // call returns.
        if(context == null){
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if(navigator == null){
            Intrinsics.checkNotNullParameter(null, "navigator");
            throw null;
        }
        if(dataLayer == null){
            Intrinsics.checkNotNullParameter(null, "dataLayer");
            throw null;
        }
        if(languageId == null) {
            Intrinsics.checkNotNullParameter(null, "languageId");
            throw null;
        }

        this.context = context;
        this.navigator = navigator;
        this.dataLayer = dataLayer;
        this.languageId = languageId;

        // Lower DiaryTypeIndex order values sort first.
        this.comparator = new QuestionnaireAdapter.QuestionnaireSortComparator();

        this.contentCallback = QuestionnaireItemCallback.INSTANCE;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object item) {
        // The item must be a QuestionnaireViewModel and the holder one of this adapter's
        // QuestionnaireViewHolders, or these casts throw ClassCastException.
        QuestionnaireViewHolder holder = (QuestionnaireViewHolder)viewHolder;
        QuestionnaireViewModel questionnaire = (QuestionnaireViewModel)item;
        if(holder == null){
            Intrinsics.throwNpe();
            throw null;
        }
        if(questionnaire == null){
            Intrinsics.throwNpe();
            throw null;
        }
        HomeNotificationQuestionnaireBinding binding = holder.binding;
        // Rebinding just swaps the view model on the holder's existing binding.
        binding.setViewModel(questionnaire);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(parent == null){
            Intrinsics.checkNotNullParameter(null, "viewGroup");
            throw null;
        }

        HomeNotificationQuestionnaireBinding binding = (HomeNotificationQuestionnaireBinding) BindingInflater.inflate(parent, R.layout.home_notification_questionnaire, parent, false);
        // A null binding from the inflater fails this Kotlin check.
        Intrinsics.checkExpressionValueIsNotNull(binding, "itemView");

        return new QuestionnaireViewHolder(binding);
    }

    /**
     * Orders rows by DiaryTypeIndex.Companion.getOrder of each row's global id and recallDiary
     * flag, compared as ints; two rows with the same order compare as equal.
     */
    public final class QuestionnaireSortComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            QuestionnaireViewModel o1_cast = (QuestionnaireViewModel)o1;
            QuestionnaireViewModel o2_cast = (QuestionnaireViewModel)o2;

            DiaryTypeIndex.Companion companion = DiaryTypeIndex.Companion;

            if(o1_cast == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A null row throws NullPointerException through Intrinsics.throwNpe before any
            // ranking.
            int o1Order = companion.getOrder(o1_cast.globalQuestionnaireId.get(), o1_cast.recallDiary);
            if(o2_cast == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return Intrinsics.compare(o1Order, companion.getOrder(o2_cast.globalQuestionnaireId.get(), o2_cast.recallDiary));
        }

        public QuestionnaireSortComparator() {

        }
    }

    /**
     * Holds the inflated binding so bindItem can reuse it for whichever row is shown in this view.
     */
    public final class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
        public final HomeNotificationQuestionnaireBinding binding;

        public QuestionnaireViewHolder(HomeNotificationQuestionnaireBinding binding) {
            super(binding.getRoot());
            if (binding == null) {
                Intrinsics.checkNotNullParameter(null, "binding");
                throw null;
            }

            this.binding = binding;
        }

    }

}
