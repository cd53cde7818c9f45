/*
 * Presenter for the questionnaire's final page. The constructor stores whether review is enabled
 * and, from that flag, fills titleText with one of two string resources, each formatted with the
 * Assessment string. The data layer is a plain BaseRepository built from the context.
 */
package app.questionnaire.finalpage;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.QuestionnaireView;
import app.ui.base.AppView;
import app.ui.base.BasePresenter;
import app.survey.app.BaseRepository;

public class FinalPageViewModel extends BasePresenter<BaseRepository, AppView> {

    public ObservableBoolean reviewEnabled = new ObservableBoolean();

    public ObservableField<String> titleText = new ObservableField<>();

    public FinalPageViewModel(Context applicationContext, QuestionnaireView questionnaireSectionView, boolean reviewEnabled) {
        super(applicationContext, questionnaireSectionView);

        this.reviewEnabled.set(reviewEnabled);

        // titleText is worked out only here, so setting reviewEnabled later does not change the
        // title.
        if (this.reviewEnabled.get()) {
            titleText.set(applicationContext.getString(R.string.questionnaire_final_page_content_review, applicationContext.getString(R.string.Assessment)));
        } else {
            titleText.set(applicationContext.getString(R.string.questionnaire_final_page_content_no_review, applicationContext.getString(R.string.Assessment)));
        }
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle savedState) {
        return new BaseRepository(context);
    }
}
