/*
 * Wraps a click listener and drops any click that comes within one second of the last forwarded
 * click. It uses elapsed realtime, so changes to the wall clock do not affect it.
 */
package app.survey.ui;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
  public DebouncedClickListener(View.OnClickListener clickListener) {
    super();
    this.intervalMillis = 1000;
    this.listener = clickListener;
  }

  @Override
  public void onClick(View v) {
    long now = SystemClock.elapsedRealtime();
    // Example: after a click forwarded at 5000 ms, a click at 5600 is dropped and one at 6000
    // passes; lastClickTime starts at 0.
    if (now - this.lastClickTime >= (long)this.intervalMillis) {
      this.lastClickTime = SystemClock.elapsedRealtime();
      this.listener.onClick(v);
    }
  }

  public final int intervalMillis;
  public long lastClickTime;
  public final View.OnClickListener listener;
}
