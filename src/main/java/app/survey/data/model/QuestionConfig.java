package app.survey.data.model;

import com.vendor.sdk.config.model.DateTimeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A question's configuration for one target (the target id it is for): the validation rules whose
 * messages the run shows, the limits of a number, the range of a measurement, the display style and
 * the date/time settings.
 */
public class QuestionConfig {
    public String id;
    public List<ValidationRule> rules = new ArrayList<>();
    public Limits limits;
    public Range range;
    public Display display;
    public DateTimeConfig dateTimeConfig;

    /** The bounds of a number, as shown in its error messages. */
    public static class Limits {
        public String max;
        public String min;
    }

    /** The bounds, step and decimals of a measurement. */
    public static class Range {
        public Number max;
        public Number min;
        public Number step;
        public Number decimals;
    }

    /** 1 scroll, 2 horizontal, -1 none. */
    public static class Display {
        public int style;
    }
}
