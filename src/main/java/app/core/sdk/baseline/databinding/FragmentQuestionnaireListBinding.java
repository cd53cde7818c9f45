/*
 * Binds a ViewAllPresenter to the questionnaire list layout. The presenter's adapter goes to the
 * RecyclerView. Its isEmpty and emptyMessage fields are registered so that a change to either
 * rebinds. Each rebind shows the empty message only while isEmpty is true.
 */
package app.core.sdk.baseline.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.list.ViewAllPresenter;

/**
 * Binding of fragment_questionnaire_list: the presenter's questionnaire rows, or its empty message
 * while there are none.
 */
public class FragmentQuestionnaireListBinding extends ViewDataBinding {
    public final RecyclerView questionnaireList;
    public final TextView emptyText;
    private ViewAllPresenter presenter;

    public FragmentQuestionnaireListBinding(View root) {
        super(root);
        questionnaireList = root.findViewById(R.id.questionnaireList);
        emptyText = root.findViewById(R.id.emptyText);
    }

    public void setPresenter(ViewAllPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ViewAllPresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        updateRegistration(0, presenter.isEmpty);
        updateRegistration(1, presenter.emptyMessage);
        // The adapter is set only when it differs, so rebinds caused by isEmpty or message changes
        // do not reset the list and its scroll position.
        if (questionnaireList.getAdapter() != presenter.adapter) {
            questionnaireList.setAdapter(presenter.adapter);
        }
        emptyText.setText(presenter.emptyMessage.get());
        // GONE rather than INVISIBLE takes the message out of the layout while there are rows.
        emptyText.setVisibility(presenter.isEmpty.get() ? View.VISIBLE : View.GONE);
    }
}
