/*
 * Wraps DecoratedBarcodeView so that its decoding follows the view's visibility. The callback
 * given to setBarcodeCallback is stored, so continuous decoding can be registered again and the
 * camera resumed whenever the view is made visible. Hiding the view pauses it.
 */
package com.jaldevio.sdk.baselineapp.views;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class BarcodeScanner extends DecoratedBarcodeView {

    /**
     * Stays null until setBarcodeCallback is called.
     */
    public BarcodeCallback barcodeCallback;

    public BarcodeScanner(Context context) {
        super(context);
    }

    public BarcodeScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeScanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBarcodeCallback(BarcodeCallback callback) {
        barcodeCallback = callback;
        // Continuous decoding keeps reporting each scan result to the callback rather than
        // stopping after the first one.
        decodeContinuous(callback);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE take the else branch and pause scanning.
        if (visibility == VISIBLE) {
            // The stored callback is registered again before resume, so scanning goes on with the
            // same handler.
            decodeContinuous(barcodeCallback);
            resume();
        } else {
            pause();
        }
    }
}
