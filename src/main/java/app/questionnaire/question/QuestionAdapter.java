/*
 * Supplies RecyclerView rows for questionnaire questions, keeping QuestionViewModel items in
 * question order and using the ordinal of each row's QuestionType as its view type.
 * getItemViewType turns the row's type text into that ordinal and refines SELECT by the model's
 * selectType. onCreateViewHolder turns the ordinal back into a layout and the matching holder, and
 * onBindViewHolder hands the model to that holder's bind. The two methods must stay in step: every
 * type getItemViewType can return needs its own case in onCreateViewHolder.
 */
package app.questionnaire.question;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.san10905.R;

import com.vendor.sdk.app.databinding.QuestiontypeDatetimeBinding;
import com.vendor.sdk.app.databinding.QuestiontypeDropdownBinding;
import com.vendor.sdk.app.databinding.QuestiontypeHeadingBinding;
import com.vendor.sdk.app.databinding.QuestiontypeMeasurementBinding;
import com.vendor.sdk.app.databinding.QuestiontypeNrsBinding;
import com.vendor.sdk.app.databinding.QuestiontypeNumericBinding;
import com.vendor.sdk.app.databinding.QuestiontypeRadioButtonBinding;
import com.vendor.sdk.app.databinding.QuestiontypeTextBinding;
import com.vendor.sdk.app.databinding.QuestiontypeVasBinding;
import com.vendor.sdk.app.databinding.QuestiontypeYesnoBinding;
import app.questionnaire.QuestionnairePagePresenter;
import app.questionnaire.question.datetime.DateTimeViewHolder;
import com.vendor.sdk.app.questionnaire.question.heading.HeadingViewHolder;
import com.vendor.sdk.app.questionnaire.question.measurement.MeasurementViewHolder;
import com.vendor.sdk.app.questionnaire.question.nrs.NrsViewHolder;
import com.vendor.sdk.app.questionnaire.question.numeric.NumericViewHolder;
import com.vendor.sdk.app.questionnaire.question.select.DropdownViewHolder;
import com.vendor.sdk.app.questionnaire.question.select.RadioButtonViewHolder;
import app.client.sdk.ui.questionnaire.question.select.SelectQuestionViewModel;
import com.vendor.sdk.app.questionnaire.question.text.TextViewHolder;
import com.vendor.sdk.app.questionnaire.question.vas.VasViewHolder;
import com.vendor.sdk.app.questionnaire.question.yesno.YesNoViewHolder;
import com.vendor.sdk.app.util.ViewHolderDelegate;
import app.util.component.AppComponent;
import app.client.sdk.data.enrolment.model.QuestionType;

public class QuestionAdapter extends ViewHolderDelegate<QuestionViewModel, QuestionViewHolder> {

    public QuestionAdapter(QuestionnairePagePresenter navigator) {
        // Rows sort by ascending question order: orders 3 and 5 give 3 - 5 = -2, so the order-3
        // row comes first. The subtraction relies on orders being small enough that the difference
        // does not overflow an int.
        super(QuestionViewModel.class, (o1, o2) -> o1.question.question.order - o2.question.question.order);

        // Two rows count as the same content when their getDefaultValue results, the questions'
        // names, are equal. The first row's name must be non-null, or equals cannot be called on
        // it.
        contentEquality = (o1, o2) -> o1.getDefaultValue().equals(o2.getDefaultValue());
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup view, int viewType) {

        // viewType is always an ordinal returned by getItemViewType, so
        // values()[viewType] is the row's type again.
        QuestionViewHolder holder;

        // The layout per question type; QuestionnairePagePresenter makes the view model by the same
        // names. Cases that are grouped together share one layout.
        switch (QuestionType.values()[viewType]) {
            // A plain SELECT only gets here when getItemViewType could not refine it, because the
            // model was not a SelectQuestionViewModel or its selectType was not 0, 1 or 2.
            case SELECT:
            case SELECT_DROPDOWN: {
                // attachToRoot is false because RecyclerView adds the row view to parent itself.
                // The cast names the binding class generated for this layout, and every case below
                // follows the same pattern.
                QuestiontypeDropdownBinding binding = (QuestiontypeDropdownBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_dropdown, view, false);
                holder = new DropdownViewHolder(binding);
                break;
            }

            case DIMENSION:
            case TEMPERATURE: {
                QuestiontypeMeasurementBinding binding = (QuestiontypeMeasurementBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_measurement, view, false);
                holder = new MeasurementViewHolder(binding);
                break;
            }
            case YES_NO: {
                QuestiontypeYesnoBinding binding = (QuestiontypeYesnoBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_yesno, view, false);
                holder = new YesNoViewHolder(binding);
                break;
            }

            // The four text-like types share one layout and holder, so any difference in how they
            // behave has to come from the bound model.
            case TEXT:
            case MASKED_TEXT:
            case EMAIL:
            case WEARABLE: {
                QuestiontypeTextBinding binding = (QuestiontypeTextBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_text, view, false);
                holder = new TextViewHolder(binding);
                break;
            }

            case HEADING:
            case LABEL: {
                QuestiontypeHeadingBinding binding = (QuestiontypeHeadingBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_heading, view, false);
                holder = new HeadingViewHolder(binding);
                break;
            }

            case NUMERIC: {
                QuestiontypeNumericBinding binding = (QuestiontypeNumericBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_numeric, view, false);
                holder = new NumericViewHolder(binding);
                break;
            }

            case DATE_TIME: {
                QuestiontypeDatetimeBinding binding = (QuestiontypeDatetimeBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_datetime, view, false);
                holder = new DateTimeViewHolder(binding);
                break;
            }

            case VAS_SCALE: {
                QuestiontypeVasBinding binding = (QuestiontypeVasBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_vas, view, false);
                holder = new VasViewHolder(binding);
                break;
            }

            // Reached from a SELECT row whose SelectQuestionViewModel has selectType 1.
            case SELECT_RADIO_BUTTON: {
                QuestiontypeRadioButtonBinding binding = (QuestiontypeRadioButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_radio_button, view, false);
                holder = new RadioButtonViewHolder(binding);
                break;
            }

            case NRS: {
                QuestiontypeNrsBinding binding = (QuestiontypeNrsBinding) DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.questiontype_nrs, view, false);
                holder = new NrsViewHolder(binding);
                break;
            }

            // Any type without a case, such as UNKNOWN, gets no holder.
            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position, QuestionViewModel item) {
        item.getDefaultValue();
        // The holder is a raw QuestionViewHolder, so bind runs through its erased signature and
        // the holder casts the item to its own MODEL type. What keeps holder and item matched is
        // that the holder was created from this same item's view type.
        holder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type text decides the base type. An UNKNOWN result is returned as its own
        // ordinal.
        QuestionType baseType = QuestionType.fromString(get(position).question.question.type);

        if (baseType == QuestionType.UNKNOWN) {
            get(position).question.question.type.hashCode();
        } else if (baseType == QuestionType.SELECT) {
            QuestionViewModel model = get(position);
            // If a SELECT row is not a SelectQuestionViewModel, the cast fails. The exception is logged,
            // and the plain SELECT ordinal is returned.
            try {
                // selectType picks the concrete select widget: 0 gives a dropdown, 1 a radio
                // button and 2 multiple choice. Any other value leaves the type as SELECT, which
                // onCreateViewHolder shows as a dropdown.
                int variant = ((SelectQuestionViewModel) model).selectType;

                switch (variant) {
                    case 0:
                        baseType = QuestionType.SELECT_DROPDOWN;
                        break;

                    case 1:
                        baseType = QuestionType.SELECT_RADIO_BUTTON;
                        break;

                    case 2:
                        baseType = QuestionType.SELECT_MULTIPLE_CHOICE;
                        break;
                }
            } catch (ClassCastException e) {
                ((AppComponent) BaselineApplication.getAppKeys()).logException(e);
            }
        }

        // The returned int only has meaning for this adapter's onCreateViewHolder, which maps it
        // back through QuestionType.values().
        return baseType.ordinal();
    }
}
