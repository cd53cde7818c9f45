package com.vendor.sdk.app.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

/**
 * A RecyclerView adapter over items kept sorted by a comparator (without one, in the order they
 * were given). Subclasses make the holders and fill them with their item.
 */
public abstract class ViewHolderDelegate<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final SortedList<T> items;
    /** Whether two items show the same content; without it items are compared with equals. */
    public BiPredicate<T, T> contentEquality;

    public ViewHolderDelegate(Class<T> type, Comparator<T> comparator) {
        items = new SortedList<>(type, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T o1, T o2) {
                return comparator == null ? 0 : comparator.compare(o1, o2);
            }

            @Override
            public boolean areContentsTheSame(T o1, T o2) {
                return contentEquality == null ? o1.equals(o2) : contentEquality.test(o1, o2);
            }

            @Override
            public boolean areItemsTheSame(T o1, T o2) {
                return o1 == o2;
            }
        });
    }

    public abstract void onBindViewHolder(VH holder, int position, T item);

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    /** A copy of the items in their order. */
    public List<T> toList() {
        List<T> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i));
        }
        return list;
    }

    public void remove(T item) {
        items.remove(item);
    }

    public void replaceAll(List<T> list) {
        items.replaceAll(list);
    }
}
