/*
 * Declares one getter and one setter for each stored field of an adverse event record, following
 * Realm's realmGet$/realmSet$ naming, so that reads and writes can be routed through Realm's
 * object proxy. Realm model classes use this pattern so a managed object reads and writes its
 * values in the database rather than in plain Java fields.
 */
package io.realm;

public interface com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_AdverseEventDBModelRealmProxyInterface {
    public String realmGet$endDate();
    public String realmGet$id();
    /**
     * Boxed Boolean, so null is a possible value here and is distinct from false; unboxing the
     * getter's result directly into a boolean throws on null.
     */
    public Boolean realmGet$isReactionRecorded();
    public String realmGet$lastUpdatedDate();
    public String realmGet$location();
    public String realmGet$name();
    public String realmGet$reactionAnswer();
    public String realmGet$reactionOption();
    /**
     * Dates are plain Strings, so this interface applies no date format or ordering.
     */
    public String realmGet$startDate();
    public void realmSet$endDate(String value);
    public void realmSet$id(String value);
    public void realmSet$isReactionRecorded(Boolean value);
    public void realmSet$lastUpdatedDate(String value);
    public void realmSet$location(String value);
    public void realmSet$name(String value);
    public void realmSet$reactionAnswer(String value);
    public void realmSet$reactionOption(String value);
    public void realmSet$startDate(String value);
}
