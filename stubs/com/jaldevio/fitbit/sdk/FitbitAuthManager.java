// Stand-in for the Fitbit SDK's com.jaldevio.fitbit.sdk.FitbitAuthManager, which cannot be had here:
// it keeps the user's Fitbit access token with its expiry in the app's preferences, and the login
// state is whether a token is there and still valid.
package com.jaldevio.fitbit.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;

public class FitbitAuthManager {
    private static final String PREFERENCES = "fitbit_auth";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String EXPIRES_AT = "expires_at";

    private final SharedPreferences preferences;

    public FitbitAuthManager(Activity activity) {
        preferences = preferences(activity);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Emits whether a valid access token is stored (options: none are read; the app passes null). */
    public Observable<Boolean> checkLoginState(Context context, Object options) {
        return Observable.fromCallable(() -> preferences.getString(ACCESS_TOKEN, null) != null
                && preferences.getLong(EXPIRES_AT, 0L) > System.currentTimeMillis());
    }

    /** Forgets the stored access token. */
    public static void logout(Context context) {
        preferences(context).edit().remove(ACCESS_TOKEN).remove(EXPIRES_AT).apply();
    }
}
