/*
 * A callback for a string value being picked or cleared; each method gets the value concerned.
 */
package app.survey.ui;

public interface StringCallback {

    void onValueSelected(String value);

    void onValueCleared(String value);

}
