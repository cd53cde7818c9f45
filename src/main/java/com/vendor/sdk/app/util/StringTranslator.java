package com.vendor.sdk.app.util;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Turns the study's texts, which may carry HTML markup, into styled text for display; a null text
 * gives empty text.
 */
public final class StringTranslator {
    private static StringTranslator instance;

    private StringTranslator() {
    }

    public static synchronized StringTranslator getInstance(Context context) {
        if (instance == null) {
            instance = new StringTranslator();
        }
        return instance;
    }

    public Spanned translate(String text) {
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
