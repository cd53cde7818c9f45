package androidx.databinding;

import android.view.View;

import com.jaldevio.sdk.san10905.R;

/**
 * The app's layout-to-binding table (what the data-binding compiler generates for an app): one
 * {@code case R.layout.x: return new XBinding(root);} line per binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_questionnaire_review_page: return new app.client.sdk.ui.databinding.FragmentQuestionnaireReviewPageBinding(root);
            case R.layout.fragment_questionnaire_end: return new app.client.sdk.ui.databinding.FragmentQuestionnaireEndBinding(root);
            case R.layout.questiontype_review: return new com.vendor.sdk.app.databinding.ReviewQuestionBinding(root);
            default:
                throw new IllegalArgumentException("No binding class for layout "
                        + root.getResources().getResourceEntryName(layoutId));
        }
    }
}
