/*
 * Turns a layout resource id and its inflated root view into the binding object for that layout.
 * Each case builds a new binding around the given root, and that binding's constructor looks up
 * the layout's views by id. A later setViewModel or setPresenter call on the binding fills those
 * views. An id that matches no case throws, so each layout that is inflated through data binding
 * needs a case here.
 */
package androidx.databinding;

import android.view.View;

import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.databinding.ActivityEventDetailsBinding;
import app.core.sdk.baseline.databinding.FragmentQuestionnaireListBinding;
import com.sdk.survey.app.databinding.FragmentViewQueuedDataBinding;
import com.sdk.survey.app.databinding.QueuedQuestionnaireListItemBinding;
import com.sdk.survey.app.databinding.ViewAllQuestionnairesListItemBinding;
import app.databinding.FragmentHomeJourneyBinding;
import app.databinding.FragmentHomeNotificationsBinding;
import app.databinding.HomeJourneyItemBinding;
import app.databinding.HomeNotificationMessageBinding;
import app.databinding.HomeNotificationQuestionnaireBinding;
import app.databinding.HomeNotificationUpcomingvisitsBinding;
import app.databinding.JourneyEventBinding;
import lib.baseline.sdk.app.databinding.HomeBinding;

/**
 * The app's layout-to-binding table (what the data-binding compiler generates for an app): one
 * {@code case R.layout.x: return new XBinding(root);} line per binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each call returns a new binding, even for a root that was already bound, so the caller keeps
     * the object it gets back.
     */
    @Override
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        // The case labels must be compile-time constants, so the R.layout values have to be final
        // ints, as they are in an app module's R class.
        switch (layoutId) {
            // This fully qualified R is the same class as the imported R used in the later cases,
            // so both forms name the same layout ids.
            case com.jaldevio.sdk.san10905.R.layout.fragment_site_admin: return new app.baseline.sdk.client.databinding.FragmentSiteAdminBinding(root);
            // The binding class names do not always follow the layout names (activity_devices_list
            // gives DeviceListBinding), so look up a layout's binding here rather than guessing it
            // from the layout's file name.
            case com.jaldevio.sdk.san10905.R.layout.activity_devices_list: return new lib.baseline.sdk.app.databinding.DeviceListBinding(root);
            // For this layout the class named Impl is itself the binding that gets built.
            case com.jaldevio.sdk.san10905.R.layout.fragment_subject_list: return new app.client.sdk.ui.databinding.SubjectListBindingImpl(root);
            case R.layout.activity_questionnaire: return new app.core.sdk.baseline.databinding.QuestionnaireBinding(root);
            case R.layout.fragment_questionnaire_page: return new app.client.sdk.ui.databinding.FragmentQuestionnairePageBinding(root);
            case R.layout.fragment_questionnaire_review_page: return new app.client.sdk.ui.databinding.FragmentQuestionnaireReviewPageBinding(root);
            case R.layout.fragment_questionnaire_end: return new app.client.sdk.ui.databinding.FragmentQuestionnaireEndBinding(root);
            // questiontype_review maps to ReviewQuestionBinding, not to a Questiontype class like
            // the cases after it.
            case R.layout.questiontype_review: return new com.vendor.sdk.app.databinding.ReviewQuestionBinding(root);
            case R.layout.questiontype_datetime: return new com.vendor.sdk.app.databinding.QuestiontypeDatetimeBinding(root);
            case R.layout.questiontype_dropdown: return new com.vendor.sdk.app.databinding.QuestiontypeDropdownBinding(root);
            case R.layout.questiontype_heading: return new com.vendor.sdk.app.databinding.QuestiontypeHeadingBinding(root);
            case R.layout.questiontype_measurement: return new com.vendor.sdk.app.databinding.QuestiontypeMeasurementBinding(root);
            case R.layout.questiontype_nrs: return new com.vendor.sdk.app.databinding.QuestiontypeNrsBinding(root);
            case R.layout.questiontype_numeric: return new com.vendor.sdk.app.databinding.QuestiontypeNumericBinding(root);
            case R.layout.questiontype_radio_button: return new com.vendor.sdk.app.databinding.QuestiontypeRadioButtonBinding(root);
            case R.layout.questiontype_text: return new com.vendor.sdk.app.databinding.QuestiontypeTextBinding(root);
            case R.layout.questiontype_vas: return new com.vendor.sdk.app.databinding.QuestiontypeVasBinding(root);
            case R.layout.questiontype_yesno: return new com.vendor.sdk.app.databinding.QuestiontypeYesnoBinding(root);
            case R.layout.activity_event_details: return new ActivityEventDetailsBinding(root);
            case R.layout.fragment_questionnaire_list: return new FragmentQuestionnaireListBinding(root);
            case R.layout.fragment_view_queued_data: return new FragmentViewQueuedDataBinding(root);
            case R.layout.queued_questionnaire_list_item: return new QueuedQuestionnaireListItemBinding(root);
            case R.layout.view_all_questionnaires_list_item: return new ViewAllQuestionnairesListItemBinding(root);
            // activity_homescreen is bound by HomeBinding.
            case R.layout.activity_homescreen: return new HomeBinding(root);
            case R.layout.fragment_home_notifications: return new FragmentHomeNotificationsBinding(root);
            case R.layout.fragment_home_journey: return new FragmentHomeJourneyBinding(root);
            case R.layout.home_notification_message: return new HomeNotificationMessageBinding(root);
            case R.layout.home_notification_upcomingvisits: return new HomeNotificationUpcomingvisitsBinding(root);
            case R.layout.home_notification_questionnaire: return new HomeNotificationQuestionnaireBinding(root);
            case R.layout.home_journey_item: return new HomeJourneyItemBinding(root);
            case R.layout.journey_event: return new JourneyEventBinding(root);
            // The id is turned back into its resource entry name for the message, so a layout foo
            // with no case fails with "No binding class for layout foo". An id that is not a
            // resource at all makes getResourceEntryName throw Resources.NotFoundException before
            // this exception is built.
            default:
                throw new IllegalArgumentException("No binding class for layout "
                        + root.getResources().getResourceEntryName(layoutId));
        }
    }
}
