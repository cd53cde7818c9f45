/*
 * Checks the circle that ArcView.onDraw computes for a 100 by 100 view by passing a Canvas whose
 * drawCircle only records its centre and radius.
 */
package com.jaldevio.sdk.baselineapp.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle that an arc view draws so that its edge runs through the view's corners. */
@RunWith(RobolectricTestRunner.class)
public class ArcViewTest {

    /**
     * For a centre (c, 50) and radius r, passing through (0, 50) gives r = c, and passing through
     * (100, 0) gives (100 − c)² + 50² = c². That reduces to 12500 = 200c, so c = 62.5.
     */
    @Test
    public void theLeftArcRunsThroughTheMiddleOfTheLeftSideAndTheRightCorners() {
        ArcView view = new ArcView(RuntimeEnvironment.getApplication());
        view.arcSide = 1;
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // layout sets the width and height that onDraw reads; measure alone leaves getWidth() at
        // zero.
        view.layout(0, 0, 100, 100);
        float[] circle = new float[3];

        // Only drawCircle is overridden, and each call overwrites the array, so only the last
        // circle drawn is checked.
        view.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circle[0] = cx;
                circle[1] = cy;
                circle[2] = radius;
            }
        });

        // Centre (62.5, 50): 62.5 from (0, 50), and from (100, 0) and (100, 100).
        assertEquals(62.5f, circle[2], 0.01f);
        assertEquals(62.5f, circle[0], 0.01f);
        assertEquals(50f, circle[1], 0.01f);
    }
}
