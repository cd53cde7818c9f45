package app.survey.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A button that takes one click a second: its click listener is wrapped in clickListener.
 */
public class DebouncedButton extends MaterialButton {
    public DebouncedClickListener clickListener;

    public DebouncedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener != null ? new DebouncedClickListener(listener) : null;
        super.setOnClickListener(clickListener);
    }
}
