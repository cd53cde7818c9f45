/*
 * Declares Realm getter and setter pairs for a medication log record: id, name, reason, start and
 * end dates, and last-updated date.
 */
package io.realm;

public interface com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_MedicationLogDBModelRealmProxyInterface {
    public String realmGet$endDate();
    public String realmGet$id();
    /**
     * The last-updated date is a String like the other dates, so comparing two of them as strings
     * orders them by time only if they share one fixed format.
     */
    public String realmGet$lastUpdatedDate();
    public String realmGet$name();
    public String realmGet$reason();
    public String realmGet$startDate();
    public void realmSet$endDate(String value);
    public void realmSet$id(String value);
    public void realmSet$lastUpdatedDate(String value);
    public void realmSet$name(String value);
    public void realmSet$reason(String value);
    public void realmSet$startDate(String value);
}
