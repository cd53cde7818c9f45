package app.data.model;

/**
 * Base type of every entity kept in the local store. The store keeps each entity as a JSON document
 * under its class and its "Id" value.
 */
public abstract class StoredRecord {
}
