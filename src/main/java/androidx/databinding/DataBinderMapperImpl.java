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
            case com.jaldevio.sdk.san10905.R.layout.fragment_site_admin: return new app.baseline.sdk.client.databinding.FragmentSiteAdminBinding(root);
            case com.jaldevio.sdk.san10905.R.layout.activity_devices_list: return new lib.baseline.sdk.app.databinding.DeviceListBinding(root);
            case com.jaldevio.sdk.san10905.R.layout.fragment_subject_list: return new app.client.sdk.ui.databinding.SubjectListBindingImpl(root);
            default:
                throw new IllegalArgumentException("No binding class for layout "
                        + root.getResources().getResourceEntryName(layoutId));
        }
    }
}
