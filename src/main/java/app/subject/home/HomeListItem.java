/*
 * Empty marker type; HomeFeedPresenter implements it and hands itself to JourneyAdapter.
 */
package app.subject.home;

public interface HomeListItem {

}
