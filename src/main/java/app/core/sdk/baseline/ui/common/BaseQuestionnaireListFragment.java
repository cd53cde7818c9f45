package app.core.sdk.baseline.ui.common;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;

/**
 * Base of the fragments that list questionnaires; ViewQuestionnairesActivity adds its list under
 * this class's name.
 */
public abstract class BaseQuestionnaireListFragment<B extends ViewDataBinding, P extends BasePresenter>
        extends BaseDataBindingFragment<B, P> {
}
