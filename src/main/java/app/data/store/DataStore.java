package app.data.store;

import app.data.type.DeleteMode;
import app.data.query.QueryBuilder;

import java.util.List;

import io.reactivex.Flowable;

/**
 * The app's local store of entities.
 */
public interface DataStore {
    /** Inserts the entity, or replaces the stored one with the same id. */
    void save(Object entity);

    void saveAll(List<?> entities);

    /** Removes the stored entity with the entity's id; null deletes nothing. */
    void delete(Object entity, DeleteMode mode);

    /** Up to limit stored entities of the type. */
    <T> List<T> getAll(Class<T> type, int limit);

    /** Up to limit stored entities of the type, emitted again after each change of that type. */
    <T> Flowable<List<T>> findAll(Class<T> type, int limit);

    /** The first entity the query finds, or null. */
    <T> T findFirst(QueryBuilder query);
}
