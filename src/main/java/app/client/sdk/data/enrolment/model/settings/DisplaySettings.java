package app.client.sdk.data.enrolment.model.settings;

/**
 * A question's display settings, read from its settings JSON: 1 scroll, 2 horizontal, -1 none.
 */
public class DisplaySettings {
    public int displayStyle;
}
