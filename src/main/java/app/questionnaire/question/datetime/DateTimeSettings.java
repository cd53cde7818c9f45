/*
 * Gson-mapped date and time settings. buildTimeFormat adjusts the format pattern to the clock:
 * with clockFormat "24", hh becomes HH and mma becomes mm; otherwise HH becomes hh and mm becomes
 * mma. For example, "dd/MM/yyyy HH:mm" in 12-hour mode becomes "dd/MM/yyyy hh:mma"; MM is
 * untouched because replace is case-sensitive.
 */
package app.questionnaire.question.datetime;

import com.google.gson.annotations.SerializedName;

public class DateTimeSettings {
    @SerializedName("Behaviour")
    public int behaviour = 3;

    @SerializedName("Format")
    public String format = "";

    @SerializedName("ClockFormat")
    public String clockFormat = "";

    public String buildTimeFormat() {
        String format;
        // A null or empty clockFormat counts as 12-hour, because only the exact text "24" selects
        // 24-hour.
        boolean isTwentyFourHour = clockFormat != null && clockFormat.equals("24");
        if (isTwentyFourHour) {
            format = this.format.replace("hh", "HH");
            format = format.replace("mma", "mm");
        } else {
            format = this.format.replace("HH", "hh");
            format = format.replace("mm", "mma");
            if (!format.contains("mma")) {
                format = format.replace("mm", "mma");
            }
        }

        return format;
    }
}
