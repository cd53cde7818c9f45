package com.jaldevio.sdk.baselineapp.views;

import android.content.Context;
import android.util.AttributeSet;

import f.h.a.h;

public class BarcodeScanner extends h {

    public f.h.a.a barcodeCallback;

    public BarcodeScanner(Context context) {
        super(context);
    }

    public BarcodeScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeScanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The callback is kept so setVisibility can pass it again each time the view becomes visible.
     */
    public void setBarcodeCallback(f.h.a.a callback) {
        barcodeCallback = callback;
        a(callback);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE takes this branch; INVISIBLE and GONE both take the else branch.
        if (visibility == VISIBLE) {
            a(barcodeCallback);
            a.c();
        } else {
            a.a();
        }
    }
}
