/*
 * Declares Realm getter and setter pairs for a concomitant medication record's id, name, start,
 * end and last-updated values, all held as Strings.
 */
package io.realm;

public interface com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_ConcomitantMedicationDBModelRealmProxyInterface {
    /**
     * No check relates the end date to the start date here, and either may be null.
     */
    public String realmGet$endDate();
    public String realmGet$id();
    public String realmGet$lastUpdatedDate();
    public String realmGet$name();
    public String realmGet$startDate();
    public void realmSet$endDate(String value);
    public void realmSet$id(String value);
    public void realmSet$lastUpdatedDate(String value);
    public void realmSet$name(String value);
    public void realmSet$startDate(String value);
}
