/*
 * Fills a circle in one colour, sized so that it touches the middle of one chosen edge and passes
 * through both corners of the far side. The part of it inside the view has a curved edge.
 * readAttributes runs from every constructor and sets the colour, the side and the Paint. onDraw
 * works out the radius and centre from the current size on each draw. For a left arc in a view 100
 * wide and 200 high, r = (100² + 100²) / 200 = 100, so the centre is (100, 100): the circle
 * touches (0, 100) and passes through (100, 0) and (100, 200).
 */
package com.jaldevio.sdk.baselineapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaldevio.sdk.san10905.R;

public class ArcView extends View {
    public Paint paint;
    private Path arcPath = new Path();
    /**
     * A colour resource id, where 0 means unset and falls back to white.
     */
    public int colorResId = 0x0;

    // Edge the drawn circle touches:
    // 0-right, 1-left, 2-top (default), 3-bottom
    public int arcSide = 2;

    public ArcView(Context context) {
        super(context);
        readAttributes(null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);

    }

    /**
     * Also rebuilds paint, so paint is set once any constructor returns. With null attrs, as from
     * code, the colour is white and the side stays top.
     */
    public final void readAttributes(AttributeSet attr) {


        if (attr != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attr,
                    R.styleable.ArcView,
                    0, 0);

            try {
                // index 0: arc color, index 1: arc side
                colorResId = a.getResourceId(0, android.R.color.white);
                arcSide = a.getInt(1, 2);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }

        // On the path with no attributes colorResId is still its initial 0, so white is used here.
        if (colorResId == 0x0) {
            colorResId = android.R.color.white;
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), colorResId));
    }

    @Override
    public void onDraw(Canvas canvas) {

        float w;
        float h;
        float radius;
        float cx;
        float cy;

        // w is the depth from the touched edge and h is the span across it. Top and bottom use the
        // width for both, so for them the height is not read; left, right and any other value use
        // width and height.
        switch (arcSide) {
            case 3:
            case 2:
                w = (float) getWidth();
                h = (float) getWidth();
                break;
            case 0:
            case 1:
            default:
                w = (float) getWidth();
                h = (float) getHeight();
                break;
        }

        // Equivalent to r = (w² + (h/2)²) / (2·w). Example: w = h = 100 gives x ≈ 111.8,
        // angle ≈ 0.4636 rad and a radius of 62.5.
        double x = Math.sqrt((w * w) + (h / 2) * (h / 2));
        double angle = (Math.PI / 2) - Math.atan(w / (h / 2));
        // getting a radius of circle
        radius = (float) ((x * Math.sin(angle)) / Math.sin(Math.PI - 2 * angle));

        // finding circle's center coordinates
        switch (arcSide) {
            // The centre sits one radius in from the touched edge and is centred along it, so the
            // circle's nearest point lies on that edge's midpoint. Unknown arcSide values are
            // drawn as top here.
            case 2:
            default:
                // Integer division truncates odd sizes, so a width of 101 puts cx at 50.
                cx = getWidth() / 2;
                cy = radius;
                break;
            case 1:
                cx = radius;
                cy = getHeight() / 2;
                break;
            case 3:
                cx = getWidth() / 2;
                cy = getHeight() - radius;
                break;
            case 0:
                cx = getWidth() - radius;
                cy = getHeight() / 2;
                break;
        }
        // The circle reaches past the view, so only the segment within the bounds is meant to be
        // seen.
        canvas.drawCircle(cx, cy, radius, paint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Geometry is worked out from the size inside onDraw, so a redraw is all a resize needs.
        invalidate();
    }
}
