package com.jaldevio.sdk.baselineapp.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {
    @Test
    public void previewRunsOnlyWhileVisible() {
        BarcodeScanner scanner = new BarcodeScanner(RuntimeEnvironment.getApplication());
        scanner.setVisibility(View.VISIBLE);
        assertTrue(scanner.a.previewing);
        scanner.setVisibility(View.INVISIBLE);
        assertFalse(scanner.a.previewing);
    }
}
