// Stand-in for androidx.recyclerview.widget.SortedList as the app's adapters use it under
// obfuscated member names: a(Collection) is addAll, field h is the number of items.
package k.v;

import java.util.Collection;

public class SortedList<T> extends androidx.recyclerview.widget.SortedList<T> {
    /** size() after the last change. */
    public int h;

    public SortedList(Class<T> type, Callback<T> callback) {
        super(type, callback);
    }

    /** addAll */
    public void a(Collection<T> items) {
        addAll(items);
    }

    @Override
    public int add(T item) {
        int index = super.add(item);
        h = size();
        return index;
    }

    @Override
    public void addAll(T[] items, boolean mayModifyInput) {
        super.addAll(items, mayModifyInput);
        h = size();
    }

    @Override
    public void replaceAll(T[] items, boolean mayModifyInput) {
        super.replaceAll(items, mayModifyInput);
        h = size();
    }

    @Override
    public boolean remove(T item) {
        boolean removed = super.remove(item);
        h = size();
        return removed;
    }

    @Override
    public T removeItemAt(int index) {
        T item = super.removeItemAt(index);
        h = size();
        return item;
    }

    @Override
    public void clear() {
        super.clear();
        h = size();
    }
}
