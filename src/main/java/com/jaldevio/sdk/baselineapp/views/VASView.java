package com.jaldevio.sdk.baselineapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldevio.sdk.san10905.R;

import app.survey.ui.QuestionView;
import app.survey.ui.VasSeekBarListener;

/**
 * A visual analogue scale: a 0-100 slider with its value shown above it. See the
 * question_vas_item layout.
 */
public class VASView extends QuestionView {
    public TextView valueText;
    public SeekBar seekBar;
    public int value;
    /** Told of each move after value is updated. */
    public SeekBar.OnSeekBarChangeListener seekBarChangeListener;

    public VASView(Context context) {
        super(context);
    }

    public VASView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VASView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(AttributeSet attrs) {
        super.inflateLayout(attrs);
        valueText = (TextView) findViewById(R.id.value);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new VasSeekBarListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.question_vas_item;
    }

    /** Shows value on the scale and as text. */
    public void refresh() {
        valueText.setText(String.valueOf(value));
        if (seekBar.getProgress() != value) {
            seekBar.setProgress(value);
        }
    }
}
