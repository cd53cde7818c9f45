/*
 * Empty type that page fragments pass to their host's register calls.
 */
package app.questionnaire;

public interface PageCallbacks {

}
