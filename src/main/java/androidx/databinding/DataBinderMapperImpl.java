package androidx.databinding;

import android.view.View;

import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.databinding.ActivityEventDetailsBinding;
import app.core.sdk.baseline.databinding.FragmentQuestionnaireListBinding;
import com.sdk.survey.app.databinding.FragmentViewQueuedDataBinding;
import com.sdk.survey.app.databinding.QueuedQuestionnaireListItemBinding;
import com.sdk.survey.app.databinding.ViewAllQuestionnairesListItemBinding;

/**
 * The app's layout-to-binding table (what the data-binding compiler generates for an app): one
 * {@code case R.layout.x: return new XBinding(root);} line per binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_event_details: return new ActivityEventDetailsBinding(root);
            case R.layout.fragment_questionnaire_list: return new FragmentQuestionnaireListBinding(root);
            case R.layout.fragment_view_queued_data: return new FragmentViewQueuedDataBinding(root);
            case R.layout.queued_questionnaire_list_item: return new QueuedQuestionnaireListItemBinding(root);
            case R.layout.view_all_questionnaires_list_item: return new ViewAllQuestionnairesListItemBinding(root);
            default:
                throw new IllegalArgumentException("No binding class for layout "
                        + root.getResources().getResourceEntryName(layoutId));
        }
    }
}
