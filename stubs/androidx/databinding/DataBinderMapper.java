// Stand-in for the data-binding runtime's androidx.databinding.DataBinderMapper: finds the binding
// class for an inflated layout. The app's DataBinderMapperImpl (src/main/java) implements it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding of the layout layoutId whose inflated root is root. */
    public abstract ViewDataBinding getDataBinder(View root, int layoutId);
}
