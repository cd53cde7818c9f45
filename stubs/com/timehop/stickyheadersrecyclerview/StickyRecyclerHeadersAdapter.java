// Stand-in for the sticky-headers RecyclerView library's adapter interface, under its real name
// StickyRecyclerHeadersAdapter: getHeaderId(int position) is the id of the header group the item
// at position belongs to; the header's holder is made and bound by the other two, which the
// library's decoration (StickyRecyclerHeadersDecoration) calls.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
