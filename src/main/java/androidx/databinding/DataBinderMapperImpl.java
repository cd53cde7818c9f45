package androidx.databinding;

import android.view.View;

/**
 * The app's layout-to-binding table (what the data-binding compiler generates for an app): one
 * {@code case R.layout.x: return new XBinding(root);} line per binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            default:
                throw new IllegalArgumentException("No binding class for layout "
                        + root.getResources().getResourceEntryName(layoutId));
        }
    }
}
