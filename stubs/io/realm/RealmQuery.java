// Stand-in for Realm's Java library (io.realm.RealmQuery): filters the stored rows of one class
// by field equality (a null value matches rows whose field is null).
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<JsonElement> rows;

    RealmQuery(Class<E> clazz, List<JsonElement> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        JsonElement wanted = value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
        rows.removeIf(row -> !wanted.equals(row.getAsJsonObject().get(fieldName)));
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (JsonElement row : rows) {
            found.add(Realm.GSON.fromJson(row, clazz));
        }
        return new RealmResults<>(found);
    }
}
