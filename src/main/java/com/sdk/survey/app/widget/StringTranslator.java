package com.sdk.survey.app.widget;

import android.content.Context;

import androidx.core.text.HtmlCompat;

/**
 * Turns the study's texts, which may carry HTML markup, into display text.
 */
public final class StringTranslator {
    private static final StringTranslator INSTANCE = new StringTranslator();

    private StringTranslator() {
    }

    public static StringTranslator getInstance(Context context) {
        return INSTANCE;
    }

    public CharSequence translate(String text) {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
