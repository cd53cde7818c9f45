/*
 * Relays seek bar moves to a VASView: it shows the progress as text, stores it as the view's
 * value, redraws the view, and then calls the view's own listener when one is set. Because that
 * call comes last, the listener finds the new value already stored.
 */
package app.survey.ui;

import android.widget.SeekBar;

import com.jaldevio.sdk.baselineapp.views.VASView;

public class VasSeekBarListenerAlt implements SeekBar.OnSeekBarChangeListener {

    public final VASView vasView;

    public VasSeekBarListenerAlt(VASView vasView) {
        this.vasView = vasView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        vasView.valueText.setText(String.valueOf(progress));

        // This local shadows the field but refers to the same view.
        VASView vasView = this.vasView;
        vasView.value = progress;
        vasView.refresh();

        // With no listener set on the view, the update ends here.
        if (vasView.seekBarChangeListener != null) {
            vasView.seekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
