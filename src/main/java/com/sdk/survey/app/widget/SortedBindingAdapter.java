package com.sdk.survey.app.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A RecyclerView adapter over a SortedList: rows are kept in the order of the comparator, a row
 * that is already shown is redrawn only when the content callback finds its content changed, and
 * the listeners hear of every add, remove and replace. Subclasses may set comparator,
 * contentCallback and callback after super(), and bind one item to one holder.
 */
public abstract class SortedBindingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Comparator comparator;
    /** Whether a shown row's content changed; without one, every update redraws the row. */
    public ContentCallback contentCallback;
    /** Whether two items are one row; without one, only the same object is. */
    public Callback<T> callback;
    public final List<Listener> listeners = new ArrayList<>();
    public final SortedList<T> items;

    public SortedBindingAdapter(Class<T> itemClass, Comparator<T> comparator) {
        this.comparator = comparator;
        this.items = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T first, T second) {
                return SortedBindingAdapter.this.comparator.compare(first, second);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return contentCallback != null && contentCallback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(T first, T second) {
                return callback != null ? callback.areItemsTheSame(first, second) : first == second;
            }
        });
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position, get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    /** A copy of the items in order, so a caller may remove items while going through it. */
    public List<T> getItems() {
        List<T> copy = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            copy.add(items.get(i));
        }
        return copy;
    }

    public void add(T item) {
        items.add(item);
        notifyListeners(true);
    }

    public void remove(T item) {
        notifyListeners(items.remove(item));
    }

    public void replaceAll(List<T> newItems) {
        items.replaceAll(newItems);
        notifyListeners(true);
    }

    @SuppressWarnings("unchecked")
    private void notifyListeners(boolean changed) {
        for (Listener listener : listeners) {
            listener.onChanged(changed);
        }
    }

    /** Tells whether a row already shown needs redrawing. */
    public interface ContentCallback {
        boolean areContentsTheSame(Object oldItem, Object newItem);
    }

    /** Tells whether two items stand for one row. */
    public interface Callback<T> {
        boolean areItemsTheSame(T first, T second);
    }

    /** Hears of each change of the list, after it is made. */
    public interface Listener<T> {
        void onChanged(boolean changed);
    }
}
