package app.client.sdk.ui.questionnaire.question.measurement;

/**
 * Orders options by their order number, lowest first.
 */
public final class MeasurementOptionComparator {
    private MeasurementOptionComparator() {
    }

    public static int compare(MeasurementOption o1, MeasurementOption o2) {
        return Integer.compare(o1.order, o2.order);
    }
}
