/*
 * Declares Realm getter and setter pairs for a hospital event record, with the same fields as the
 * medication log plus a free-text reason.
 */
package io.realm;

public interface com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_HospitalEventDBModelRealmProxyInterface {
    public String realmGet$endDate();
    public String realmGet$id();
    public String realmGet$lastUpdatedDate();
    public String realmGet$name();
    /**
     * The reason is a free String with no fixed set of allowed values declared here.
     */
    public String realmGet$reason();
    public String realmGet$startDate();
    public void realmSet$endDate(String value);
    public void realmSet$id(String value);
    public void realmSet$lastUpdatedDate(String value);
    public void realmSet$name(String value);
    public void realmSet$reason(String value);
    public void realmSet$startDate(String value);
}
