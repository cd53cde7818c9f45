/*
 * Pairs a ParamKey with a string value, logged as one event parameter.
 */
package app.analytics.events;

public class EventParam {
    public ParamKey key;
    public String value;

    public EventParam(ParamKey key, String value) {
        this.key = key;
        this.value = value;
    }
}
