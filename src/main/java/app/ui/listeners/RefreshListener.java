/*
 * Turns a swipe-to-refresh gesture into a host call that carries a position fixed at construction,
 * so one host receives which layout was refreshed.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public interface RefreshHost {
        void onRefresh(int position);
    }

    public final RefreshHost host;

    public final int position;

    public RefreshListener(RefreshHost host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        host.onRefresh(position);
    }
}
