/*
 * Shows questionnaire rows in a sorted, data-bound RecyclerView list. The presenter builds
 * QuestionnaireItem rows and feeds them in; each row keeps references to this adapter and to its
 * context, navigator, repository and language id. QuestionnaireComparator fixes the order of the
 * rows and QuestionnaireDiffCallback decides when a row's content has changed. Each row's layout
 * is bound to its item, so changes to the item's observable fields appear without rebinding.
 */
package app.questionnaire.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import com.sdk.survey.app.databinding.ViewAllQuestionnairesListItemBinding;
import app.diary.constants.DiaryTypeIndex;
import com.sdk.survey.app.widget.SortedBindingAdapter;
import app.enrolment.AvailabilityRepository;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Recycler adapter for the questionnaire list.
 */
public final class QuestionnaireAdapter extends SortedBindingAdapter {

    public final Context context;
    public final QuestionnaireNavigator navigator;
    public final AvailabilityRepository dataLayer;
    /**
     * Language used to pick each row's questionnaire name when ViewAllPresenter builds the rows.
     */
    public final String languageId;

    public QuestionnaireAdapter(final Context context, final QuestionnaireNavigator navigator,
            final AvailabilityRepository dataLayer, final String languageId) {
        // Items are QuestionnaireItem rows; ordering and content comparison come from the two
        // fields set below.
        super(QuestionnaireItem.class, null);

        this.context = context;
        this.navigator = navigator;
        this.dataLayer = dataLayer;
        this.languageId = languageId;
        comparator = new QuestionnaireComparator();
        contentCallback = QuestionnaireDiffCallback.INSTANCE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {

        // attachToRoot is false because the RecyclerView attaches the row view itself. The
        // viewType argument is ignored, so every row uses the same layout.
        final ViewAllQuestionnairesListItemBinding itemView =
                (ViewAllQuestionnairesListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.view_all_questionnaires_list_item, viewGroup, false);
        return new QuestionnaireViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object item) {
        QuestionnaireViewHolder qvH = (QuestionnaireViewHolder)viewHolder;
        QuestionnaireItem qitem = (QuestionnaireItem)item;

        // Binding the item lets the layout observe its fields, so later status changes update the
        // row without another bind.
        qvH.binding.setItem(qitem);
    }

    /**
     * Sorts rows by the order DiaryTypeIndex gives for their global id and recall-diary flag,
     * lowest first, and rows with equal order compare as equal. For example, if getOrder gives 2
     * for the first row and 5 for the second, compare returns -1 and the first row goes above.
     */
    public final class QuestionnaireComparator implements Comparator {

        @Override
        public int compare(final Object o1, final Object o2) {
            QuestionnaireItem q1 = (QuestionnaireItem) o1;
            QuestionnaireItem q2 = (QuestionnaireItem) o2;

            DiaryTypeIndex.Companion companion = DiaryTypeIndex.Companion;
            String str = q1.globalQuestionnaireId.get();
            boolean z = q1.recallDiary;

            int orderNum1 = companion.getOrder(str, z);

            DiaryTypeIndex.Companion companion2 = DiaryTypeIndex.Companion;
            String str2 = q2.globalQuestionnaireId.get();
            boolean z2 = q2.recallDiary;

            int orderNum2 = companion2.getOrder(str2, z2);

            return Intrinsics.compare(orderNum1, orderNum2);

        }
    }

    /**
     * The ViewHolder for each item in this list.
     */
    public final class QuestionnaireViewHolder extends RecyclerView.ViewHolder {

        public final ViewAllQuestionnairesListItemBinding binding;

        public QuestionnaireViewHolder(final ViewAllQuestionnairesListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
