// Stand-in for the sticky-headers RecyclerView library's adapter interface under the obfuscated
// name f.l.a.b (StickyRecyclerHeadersAdapter): a(int position) is getHeaderId, the id of the
// header group the item at position belongs to. It is the only member the code uses.
package f.l.a;

import androidx.recyclerview.widget.RecyclerView;

public interface b<VH extends RecyclerView.ViewHolder> {
    long a(int position);
}
