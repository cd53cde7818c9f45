package binding.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a layout with the inflater of a parent view's context and returns its binding.
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    public static <B extends ViewDataBinding> B inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attach);
    }
}
