package app.client.sdk.api.models;

/**
 * One option (unit) of a measurement question: its answer value, its name, its multi-language
 * texts and its place in the list.
 */
public class MeasurementOptionConfig {
    public String value;
    public String name;
    public String texts;
    public int order;
}
