/*
 * Stores each entity as a JSON document in one SQLite table, keyed by its class name and its id.
 * Queries load every document of the queried type in row order, then filter, sort and limit them
 * in memory. One static subject carries the class name of each saved or deleted type, and observe
 * re-runs its query whenever its type passes. An entity saved without an id gets a random UUID,
 * which is also written into the object.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.study.diary.data.query.Operator;

import app.data.model.StoredRecord;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.data.type.DeleteMode;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The local store on Android SQLite: one table of JSON documents (type, id, json). Queries load the
 * documents of their type and apply filters, order and limit to the stored field names. observe
 * emits a query's result at once and again after each save or delete of that type.
 */
public class DatabaseImpl implements DataStore {
    /**
     * Dates become epoch millisecond numbers, so compare orders and filters them numerically.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, c) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, c) -> new Date(json.getAsLong()))
            .create();

    /**
     * Shared by all instances. toSerialized lets saves on several threads emit without overlapping
     * calls to observers.
     */
    private static final Subject<String> CHANGES = PublishSubject.<String>create().toSerialized();
    private static Helper helper;

    private final SQLiteDatabase db;

    public DatabaseImpl(Context context) {
        this.db = helper(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * One helper is kept for the process. A new one is made only when a different application
     * context arrives.
     */
    private static synchronized Helper helper(Context context) {
        if (helper == null || helper.context != context) {
            helper = new Helper(context);
        }
        return helper;
    }

    @Override
    public void save(Object entity) {
        write(entity);
        CHANGES.onNext(entity.getClass().getName());
    }

    @Override
    public void saveAll(List<?> entities) {
        // One transaction covers the whole list, so a failing write rolls back every write and
        // throws before any notification. After the commit, each entity announces its type, so
        // three entities of one type emit that name three times.
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                write(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (Object entity : entities) {
            CHANGES.onNext(entity.getClass().getName());
        }
    }

    @Override
    public void delete(Object entity, DeleteMode mode) {
        if (entity == null) {
            return; // nothing found to delete
        }
        // Gson leaves out null fields, so an entity whose id was never set has no id member, and
        // nothing is deleted or announced.
        JsonElement id = GSON.toJsonTree(entity).getAsJsonObject().get(idKey(entity));
        if (id != null) {
            db.delete("documents", "type = ? AND id = ?", new String[]{entity.getClass().getName(), id.getAsString()});
            CHANGES.onNext(entity.getClass().getName());
        }
    }

    public void deleteByIds(Class<?> type, List<String> ids, DeleteMode mode) {
        // Each id is deleted on its own, outside a transaction. The type is announced once, even
        // when the list is empty.
        for (String id : ids) {
            db.delete("documents", "type = ? AND id = ?", new String[]{type.getName(), id});
        }
        CHANGES.onNext(type.getName());
    }

    /** Deletes every stored document, telling the observers of each type that was stored. */
    public void clear() {
        List<String> types = new ArrayList<>();
        // The distinct types are collected before the delete, because afterwards no rows remain to
        // name them.
        try (Cursor cursor = db.query(true, "documents", new String[]{"type"}, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                types.add(cursor.getString(0));
            }
        }
        db.delete("documents", null, null);
        for (String type : types) {
            CHANGES.onNext(type);
        }
    }

    @Override
    public <T> List<T> getAll(Class<T> type, int limit) {
        QueryBuilder query = QueryBuilder.of(type);
        query.limit = limit;
        return query(query);
    }

    @Override
    public <T> Flowable<List<T>> findAll(Class<T> type, int limit) {
        QueryBuilder query = QueryBuilder.of(type);
        query.limit = limit;
        return observe(query);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T findFirst(QueryBuilder query) {
        List<T> found = query(query);
        // The first element after filtering and ordering, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> query(QueryBuilder query) {
        List<JsonObject> documents = new ArrayList<>();
        try (Cursor cursor = db.query("documents", new String[]{"json"}, "type = ?",
                new String[]{query.type.getName()}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                JsonObject document = GSON.fromJson(cursor.getString(0), JsonObject.class);
                if (matches(document, query)) {
                    documents.add(document);
                }
            }
        }
        if (query.orderBy != null) {
            // Documents without the field sort first in ascending order. List.sort is stable, so
            // equal keys keep their row order.
            Comparator<JsonObject> order = (a, b) -> compare(a.get(query.orderBy), b.get(query.orderBy));
            documents.sort(query.descending ? order.reversed() : order);
        }
        List<T> result = new ArrayList<>();
        for (JsonObject document : documents) {
            // The limit is applied after sorting; a limit of 0 returns an empty list.
            if (result.size() >= query.limit) {
                break;
            }
            result.add((T) GSON.fromJson(document, query.type));
        }
        return result;
    }

    public <T> Flowable<List<T>> observe(QueryBuilder query) {
        String type = query.type.getName();
        // startWith emits the type at once, so a subscriber gets the current result straight away.
        // LATEST keeps only the newest pending change for a slow consumer. Later re-queries run on
        // the thread that saved, unless the subscriber moves them.
        return CHANGES.filter(type::equals)
                .startWith(type)
                .toFlowable(BackpressureStrategy.LATEST)
                .map(changed -> this.<T>query(query));
    }

    private void write(Object entity) {
        JsonObject document = GSON.toJsonTree(entity).getAsJsonObject();
        String key = idKey(entity);
        // The generated id is written into the entity too, so saving the same object again
        // replaces this row instead of adding one.
        if (document.get(key) == null) {
            String id = UUID.randomUUID().toString();
            setId(entity, key, id);
            document.addProperty(key, id);
        }
        ContentValues values = new ContentValues();
        values.put("type", entity.getClass().getName());
        values.put("id", document.get(key).getAsString());
        values.put("json", document.toString());
        // The (type, id) primary key turns a save of an existing id into an overwrite.
        db.insertWithOnConflict("documents", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Gives an entity without id the generated one, so a later save replaces the same row. */
    private static void setId(Object entity, String key, String id) {
        // Only a String field whose SerializedName equals the id key is set. A field matched by
        // its Java name alone is not found, and the object keeps a null id.
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (name != null && name.value().equals(key) && field.getType() == String.class) {
                    try {
                        field.setAccessible(true);
                        field.set(entity, id);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    private static String idKey(Object entity) {
        return entity instanceof StoredRecord ? ((StoredRecord) entity).idKey() : "Id";
    }

    private static boolean matches(JsonObject document, QueryBuilder query) {
        for (QueryBuilder.Filter filter : query.filters) {
            JsonElement stored = document.get(filter.field);
            // A collection value lists candidates. EQUAL passes when any candidate matches, and
            // every other operator only when all of them do. A filter of Type EQUAL [1, 2] keeps a
            // document with Type 2. An empty collection fails EQUAL and passes every other
            // operator.
            Collection<?> values = filter.value instanceof Collection ? (Collection<?>) filter.value : java.util.Collections.singletonList(filter.value);
            boolean any = false;
            boolean all = true;
            for (Object value : values) {
                // The operator receives the result of comparing the stored value with the
                // candidate.
                boolean holds = filter.operator.holds(compare(stored, GSON.toJsonTree(value)));
                any |= holds;
                all &= holds;
            }
            if (filter.operator == Operator.EQUAL ? !any : !all) {
                return false;
            }
        }
        return true;
    }

    /** Orders JSON values: missing or null first, numbers by value, others by their text. */
    private static int compare(JsonElement a, JsonElement b) {
        boolean aNull = a == null || a.isJsonNull();
        boolean bNull = b == null || b.isJsonNull();
        if (aNull || bNull) {
            // Two missing values count as equal; one missing value sorts before any present one.
            return aNull == bNull ? 0 : (aNull ? -1 : 1);
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber() && pb.isNumber()) {
                // Numbers are compared as BigDecimal from their text, so 2 and 2.0 are equal and
                // long values keep full precision.
                return new BigDecimal(pa.getAsString()).compareTo(new BigDecimal(pb.getAsString()));
            }
            if (pa.isBoolean() && pb.isBoolean()) {
                return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
            }
            // Strings, and mixed kinds such as a number against a string, are compared by text, so
            // "10" sorts before "9".
            return pa.getAsString().compareTo(pb.getAsString());
        }
        // Objects and arrays are compared by their JSON text.
        return a.toString().compareTo(b.toString());
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            // Version 1 with an empty onUpgrade: the table is created on first open and never
            // changed.
            super(context, "ediary.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE documents (type TEXT NOT NULL, id TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY (type, id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
