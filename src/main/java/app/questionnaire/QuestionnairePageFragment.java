/*
 * Shows one questionnaire page, identified by a flow step code and an optional user id passed in
 * as arguments. onAttach requires the host to implement PageFragmentListener. onCreate registers
 * the fragment under its flow step, and onDetach unregisters it. onActivityCreated gives the
 * presenter the host's QuestionnairePresenter, finds the matching Page by step code, picks the
 * flow label and builds the question list. scrollToStep and applyAnswers then work on that list of
 * question view models.
 */
package app.questionnaire;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.enrolment.QuestionnairePresenter;
import app.client.sdk.data.enrolment.model.Page;
import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;
import com.vendor.sdk.app.util.ViewHolderDelegate;
import app.client.sdk.ui.databinding.FragmentQuestionnairePageBinding;
import app.questionnaire.question.QuestionViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionnairePageFragment extends BaseDataBindingFragment implements PageCallbacks {
    /**
     * Host contract: getQuestionnaire feeds createViewModel, getDataManager supplies pages and
     * users in onActivityCreated, and the register pair tracks live pages by flow step.
     */
    public interface PageFragmentListener {
        QuestionnairePresenter getDataManager();
        QuestionnaireView getQuestionnaire();
        void registerPageListener(String flowStep, PageCallbacks callbacks);
        void unregisterPageListener(String flowStep, PageCallbacks callbacks);
    }

    /**
     * Assigned in onAttach; every other use of it depends on attachment having happened first.
     */
    public PageFragmentListener listener;

    /**
     * These key strings must match the literals QuestionnairePagerAdapter writes into the
     * arguments.
     */
    private static final String KEY_FLOW_STEP = "KEY_FLOW_STEP";
    private static final String KEY_USER_ID = "KEY_USER_ID";

    public String flowStep;
    public String userId;

    public QuestionnairePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPreCreate() {
        flowStep = getArguments().getString(KEY_FLOW_STEP);
        userId = getArguments().getString(KEY_USER_ID);
    }

    /*
     * Return the view model for this fragment
     */
    @Override
    public BasePresenter createViewModel() {
        // The presenter starts without a data layer; onActivityCreated assigns it before anything
        // reads it.
        return new QuestionnairePagePresenter(getContext(), listener.getQuestionnaire(), flowStep, userId);
    }

    /*
     * Bind the view model to the data binding view
     */
    @Override
    public void bindViewModel(ViewDataBinding binding, BasePresenter viewModel) {
        ((FragmentQuestionnairePageBinding) binding).setViewModel((QuestionnairePagePresenter) viewModel);
    }

    /*
     * Return the layout id for this fragment
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionnaire_page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        QuestionnairePresenter questionnaireManager = listener.getDataManager();
        final QuestionnairePagePresenter qPageViewModel = (QuestionnairePagePresenter) viewModel;

        // Must come before refreshItems below, which reads the answers and pages through this data
        // layer.
        qPageViewModel.dataLayer = questionnaireManager;

        final String  name = qPageViewModel.stepId;
        // Linear search for the first page whose step code equals the presenter's step id; step
        // stays null if none matches, and refreshItems then builds no questions.
        Page step = null;
        final Iterator<Page> i = questionnaireManager.pages.iterator();
        while (i.hasNext()) {
            final Page pageItem = i.next();
            if (pageItem.step.code.equals(name)) {
                step = pageItem;
                break;
            }
        }

        qPageViewModel.currentStep = step;

        // An explicit user id selects that user's label; without one the current user's label is
        // used.
        if (qPageViewModel.userId != null) {
            qPageViewModel.flowLabel = questionnaireManager.getUser(qPageViewModel.userId).details.label;
        } else {
            qPageViewModel.flowLabel = questionnaireManager.getCurrentUser().details.label;
        }

        qPageViewModel.refreshItems();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host cannot serve as the listener.
        if (!(context instanceof PageFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement QuestionnairePageFragmentListener");
        }
        listener = (PageFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register and unregister both pass flowStep and this instance, so the host can pair the
        // two calls.
        listener.registerPageListener(flowStep, this);
    }

    @Override
    public void onDetach() {
        // Unregisters while the listener is still referenced, before the superclass detaches.
        listener.unregisterPageListener(flowStep, this);
        super.onDetach();
    }

    /**
     * Scrolls to the first question whose id equals linkedOn; for example, ids [a, b, c] and
     * linkedOn "b" give position 1. With no match, targetPosition stays -1 and that value is
     * passed on.
     */
    public void scrollToStep(String linkedOn) {
        RecyclerView recyclerView = ((FragmentQuestionnairePageBinding) binding).recyclerView;
        final List<QuestionViewModel> items = ((QuestionnairePagePresenter) viewModel).questionList.toList();
        int targetPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getQuestionId().equals(linkedOn)) {
                targetPosition = i;
                break;
            }
        }
        recyclerView.scrollToPosition(targetPosition);
    }

    /**
     * For each question, looks up its id in answers: an id that is missing or maps to null clears
     * the question, and any other value is shown. For example, {q1: "5"} fills q1 and clears every
     * other question.
     */
    public void applyAnswers(Map<String, String> answers) {
        final ViewHolderDelegate questions = ((QuestionnairePagePresenter) viewModel).questionList;
        for (int i = 0; i < questions.items.size(); i++) {
            final String answer = answers.get(((QuestionViewModel) questions.get(i)).getQuestionId());
            if (answer == null) {
                ((QuestionViewModel) questions.get(i)).clearContent();
            } else {
                ((QuestionViewModel) questions.get(i)).showContent(answer);
            }
        }
    }
}
