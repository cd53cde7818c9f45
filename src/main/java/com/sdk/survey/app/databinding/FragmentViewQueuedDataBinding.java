/*
 * Hands a QueuedPresenter's adapter to the queued-data list once a rebind runs.
 */
package com.sdk.survey.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.queued.QueuedPresenter;

/** Binding of fragment_view_queued_data: the list of the presenter's queued sessions. */
public class FragmentViewQueuedDataBinding extends ViewDataBinding {
    public final RecyclerView queuedList;
    private QueuedPresenter presenter;

    public FragmentViewQueuedDataBinding(View root) {
        super(root);
        // The layout's root must be the RecyclerView itself, or this cast throws.
        queuedList = (RecyclerView) root;
    }

    public void setPresenter(QueuedPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Re-setting even the same adapter would rebind every shown row; with no presenter,
        // nothing is bound.
        if (presenter != null && queuedList.getAdapter() != presenter.adapter) {
            queuedList.setAdapter(presenter.adapter);
        }
    }
}
