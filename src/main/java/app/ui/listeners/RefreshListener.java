package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pairs a refresh host with a fixed position, both set once at construction.
 */
public final class RefreshListener implements SwipeRefreshLayout.h {

    public interface RefreshHost {

    }

    public final RefreshHost host;

    public final int position;

    public RefreshListener(RefreshHost host, int position) {
        this.host = host;
        this.position = position;
    }
}
