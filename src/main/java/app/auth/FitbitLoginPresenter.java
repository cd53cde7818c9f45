package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.jaldevio.fitbit.sdk.FitbitAuthManager;

import app.enrolment.AvailabilityRepository;
import app.survey.app.BaseRepository;
import app.ui.base.BasePresenter;

import androidx.databinding.ObservableBoolean;

import io.reactivex.functions.Consumer;

/**
 * Presenter for the Fitbit login screen. It holds the auth manager and the loading and loggedIn
 * observables that the view binds to.
 */
public class FitbitLoginPresenter extends BasePresenter<AvailabilityRepository, FitbitLoginNavigator> {

    //--------------------------
    // Properties
    //--------------------------

    /**
     * the FitbitAuthManager used to perform authorisation and login to the fitbit api
     */
    public FitbitAuthManager fitbitAuthManager;

    //--------------------------
    // Properties - Observable
    //--------------------------

    /**
     * boolean flag indicating whether the view (activity) is loading or not
     */
    public final ObservableBoolean loading;

    /**
     * boolean flag indicating whether the user is currently logged in or not
     */
    public final ObservableBoolean loggedIn;

    //--------------------------
    // Methods - View Model Lifecycle
    //--------------------------

    /**
     * constructor
     */
    public FitbitLoginPresenter(Context context, FitbitLoginNavigator navigator) {
        // The observables are created before any lifecycle callback runs, so onStart can always
        // read and write them.
        super(context, navigator);
        this.loading = new ObservableBoolean(false);
        this.loggedIn = new ObservableBoolean(false);
    }

    /**
     * provide the dataLayer for the presenter
     */
    @Override
    public BaseRepository createDataLayer(Context context, Bundle args) {
        // This presenter uses the same AvailabilityRepository data layer as the home screen
        // presenters.
        return new AvailabilityRepository(context);
    }

    /**
     * called when the presenter is created, here set up the fitbitAuthManager
     */
    @Override
    public void onCreate(Bundle args) {
        // initialise runs first. The auth manager needs the navigator's activity, so the navigator
        // must already be attached when onCreate is called.
        initialise(args);
        fitbitAuthManager = new FitbitAuthManager(navigator.getActivity());
    }

    /**
     * once created set up logic to change status and observe login state
     */
    @Override
    @SuppressLint("CheckResult")
    public void onStart() {

        // clear current loading state
        this.loading.set(false);

        // with no load running, perform logic
        if (!this.loading.get()) {

            // check whether the user is currently logged into the fitbit api with the FitbitAuthManager
            fitbitAuthManager.checkLoginState(context, null).subscribe(new Consumer() {
                // The result is cast straight to Boolean, so anything else from checkLoginState
                // throws ClassCastException. Errors go to LoginErrorLogger instead.
                @Override
                public void accept(Object o1) {

                    // cast result
                    final Boolean isLoggedIn = (Boolean) o1;

                    // on complete set the login flag in this view to show user is now signed into fitbit
                    loggedIn.set(isLoggedIn);
                }
            }, LoginErrorLogger.INSTANCE);
        }

    }

}
