// Stand-in for the sticky-headers RecyclerView library's adapter interface under the obfuscated
// name f.l.a.b (StickyRecyclerHeadersAdapter): a(int position) is getHeaderId, the id of the
// header group the item at position belongs to; the header's holder is made and bound by the
// other two, which the library's decoration (StickyRecyclerHeadersDecoration) calls.
package f.l.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface b<VH extends RecyclerView.ViewHolder> {
    long a(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
