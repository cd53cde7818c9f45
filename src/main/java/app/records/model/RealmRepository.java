/*
 * Sets up an encrypted Realm database and reads still-open records from it. initRealm must run
 * first: it builds the static realmConfig, with an encryption key derived from the app's signing
 * certificate, and getRealm hands that config to Realm for every read. Each query method opens its
 * own Realm instance, keeps only rows whose endDate is null, maps them to model objects and closes
 * the instance when its try block ends.
 */
package app.records.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.jaldevio.sdk.baselineapp.san10905.sanRepository.SANRealmModule;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.AdverseEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.HospitalEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.MedicationLogDBModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.stream.Collectors;

public final class RealmRepository implements AnswerHolder {

    /**
     * Shared single instance; realmConfig is static, so every instance reads the same
     * configuration.
     */
    public static final RealmRepository instance = new RealmRepository();

    public static RealmConfiguration realmConfig;

    // Deletes the realm when migration required
    /**
     * It initializes the Realm framework by getting the Android context, and configures the Realm
     * Database
     *
     * @param context An Android application context
     */
    public final void initRealm(Context context) {
        // Realm.init has to run before any configuration is built or any instance is opened.
        Realm.init(context);

        // This is key required to to encrypt data stored in Realm Database
        byte[] key = new byte[64];
        try {
            // GET_SIGNATURES returns the package's signing certificates, and the first one seeds
            // the key, so the key is the same on every launch while the certificate is unchanged.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            if (info.signatures.length != 0) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(info.signatures[0].toByteArray());

                // SHA-256 yields 32 bytes, and Base64.DEFAULT turns them into 44 characters plus a
                // trailing newline, so 45 bytes are copied into the first 45 positions of the
                // 64-byte key and the rest stay as allocated.
                byte[] encryptionKey = Base64.encode(md.digest(), Base64.DEFAULT);
                String encryptionKeyString = new String(encryptionKey, StandardCharsets.UTF_8);

                for (int i = 0; i < encryptionKey.length; i++) {
                    key[i] = encryptionKeyString.getBytes(StandardCharsets.UTF_8)[i];
                }
            }
        } catch (Exception e) {
            // A failure here is only logged, and the key array is then used as it stands.
            Log.e("ContentValues", "getInstance: Failed to get key for Realm Config with error message: " + e.getMessage());
        }

        // deleteRealmIfMigrationNeeded discards the stored file instead of migrating when the
        // schema from SANRealmModule no longer matches it, so stored records are lost on such a
        // change.
        realmConfig = new RealmConfiguration.Builder()
                .modules(new SANRealmModule())
                .name("san.realm")
                .encryptionKey(key)
                .deleteRealmIfMigrationNeeded()
                .build();

    }

    public List<AdverseEvent> getAdverseEvents() {
        // The mapping runs inside the try block because the Realm instance, and the results it
        // produced, are closed when the block ends.
        try (Realm r = getRealm()) {
            return r.where(AdverseEventDBModel.class)
                    .equalTo("endDate", (String) null)
                    .findAll()
                    .stream()
                    .map(AdverseEventDBModel::toModel)
                    .collect(Collectors.toList());
        }
    }

    /**
     * Returns the first open record with the given id, or null when none matches or the record has
     * an endDate.
     */
    public AdverseEvent getAdverseEvent(String id) {
        try (Realm r = getRealm()) {
            return r.where(AdverseEventDBModel.class)
                    .equalTo("endDate", (String) null)
                    .equalTo("id", id)
                    .findAll()
                    .stream()
                    .map(AdverseEventDBModel::toModel)
                    .findFirst()
                    .orElse(null);
        }
    }

    public List<HospitalLog> getHospitalEvents() {
        try (Realm r = getRealm()) {
            return r.where(HospitalEventDBModel.class)
                    .equalTo("endDate", (String) null)
                    .findAll()
                    .stream()
                    .map(HospitalEventDBModel::toModel)
                    .collect(Collectors.toList());
        }
    }

    public List<MedicationLog> getMedicationLogs() {
        try (Realm r = getRealm()) {
            return r.where(MedicationLogDBModel.class)
                    .equalTo("endDate", (String) null)
                    .findAll()
                    .stream()
                    .map(MedicationLogDBModel::toModel)
                    .collect(Collectors.toList());
        }
    }

    public MedicationLog getMedicationLog(String id) {
        try (Realm r = getRealm()) {
            return r.where(MedicationLogDBModel.class)
                    .equalTo("endDate", (String) null)
                    .equalTo("id", id)
                    .findAll()
                    .stream()
                    .map(MedicationLogDBModel::toModel)
                    .findFirst()
                    .orElse(null);
        }
    }

    /**
     * Opens a Realm for realmConfig; callers must close it, as the query methods do with
     * try-with-resources.
     */
    public final Realm getRealm() {
        return Realm.getInstance(realmConfig);
    }
}
