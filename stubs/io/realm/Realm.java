// Stand-in for Realm's Java library (io.realm.Realm), whose native core cannot load off a device.
// Each configuration keeps its rows as Gson JSON in a file named by RealmConfiguration.name under
// the app's files dir, encrypted with AES-GCM under the first 32 bytes of the configuration's key.
// A file written under another schema is dropped when deleteRealmIfMigrationNeeded is set.
// Writes made between beginTransaction and commitTransaction reach the file on commit; one write
// transaction runs at a time.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Realm implements Closeable {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static Context applicationContext;

    private final RealmConfiguration configuration;
    private final File file;
    private JsonObject tables;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        file = new File(applicationContext.getFilesDir(), configuration.name);
        load();
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /** Deletes the configuration's file with all its rows. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return new File(applicationContext.getFilesDir(), configuration.name).delete();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        JsonArray table = tables.getAsJsonArray(clazz.getName());
        ArrayList<JsonElement> rows = new ArrayList<>();
        if (table != null) {
            table.forEach(rows::add);
        }
        return new RealmQuery<>(clazz, rows);
    }

    /** Waits for any other write transaction, then reads the latest rows. */
    public void beginTransaction() {
        writeLock.lock();
        load();
    }

    /** Replaces the row whose @PrimaryKey field equals the object's, or adds the object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        String key = null;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field.getName();
            }
        }
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        JsonArray table = tables.getAsJsonArray(object.getClass().getName());
        if (table == null) {
            table = new JsonArray();
            tables.add(object.getClass().getName(), table);
        }
        for (int i = 0; i < table.size(); i++) {
            if (row.get(key).equals(table.get(i).getAsJsonObject().get(key))) {
                table.remove(i);
                break;
            }
        }
        table.add(row);
        return (E) GSON.fromJson(row, object.getClass());
    }

    public void commitTransaction() {
        JsonObject root = new JsonObject();
        root.addProperty("schema", configuration.schema);
        root.add("tables", tables);
        try {
            Files.write(file.toPath(), crypt(Cipher.ENCRYPT_MODE, GSON.toJson(root).getBytes(StandardCharsets.UTF_8)));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Could not write " + file, e);
        } finally {
            writeLock.unlock();
        }
    }

    /** A write transaction left open is dropped: its rows never reach the file. */
    @Override
    public void close() {
        if (writeLock.isHeldByCurrentThread()) {
            writeLock.unlock();
        }
    }

    private void load() {
        tables = new JsonObject();
        if (!file.exists()) {
            return;
        }
        JsonObject root;
        try {
            byte[] text = crypt(Cipher.DECRYPT_MODE, Files.readAllBytes(file.toPath()));
            root = JsonParser.parseString(new String(text, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Could not open " + file, e);
        }
        if (configuration.schema.equals(root.get("schema").getAsString())) {
            tables = root.getAsJsonObject("tables");
        } else if (configuration.deleteRealmIfMigrationNeeded) {
            file.delete();
        } else {
            throw new IllegalStateException("Migration is required for " + file);
        }
    }

    /** AES-GCM; the 12-byte nonce is written before the cipher text. */
    private byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec key = new SecretKeySpec(configuration.encryptionKey, 0, 32, "AES");
        if (mode == Cipher.DECRYPT_MODE) {
            cipher.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
            return cipher.doFinal(data, 12, data.length - 12);
        }
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        cipher.init(mode, key, new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = new byte[12 + sealed.length];
        System.arraycopy(nonce, 0, out, 0, 12);
        System.arraycopy(sealed, 0, out, 12, sealed.length);
        return out;
    }
}
