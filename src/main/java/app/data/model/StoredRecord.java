package app.data.model;

/**
 * Base type of every entity kept in the local store. The store keeps each entity as a JSON document
 * under its class and the value of its idKey ("Id" unless the entity names another key).
 */
public abstract class StoredRecord {
    /** The stored key that identifies a record of this type. */
    public String idKey() {
        return "Id";
    }
}
