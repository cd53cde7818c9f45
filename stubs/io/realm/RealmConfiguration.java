// Stand-in for Realm's Java library (io.realm.RealmConfiguration): file name, encryption key,
// schema (the model classes of the module and their fields) and the delete-on-migration flag.
package io.realm;

import io.realm.annotations.RealmModule;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Collects the builder's settings and turns the module's classes and their non-static fields into
 * one sorted schema string.
 */
public class RealmConfiguration {
    final String name;
    final byte[] encryptionKey;
    final boolean deleteRealmIfMigrationNeeded;
    final String schema;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        encryptionKey = builder.encryptionKey;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        schema = Arrays.stream(builder.module.getClass().getAnnotation(RealmModule.class).classes())
                .map(c -> c.getName() + Arrays.stream(c.getDeclaredFields())
                        .filter(f -> !Modifier.isStatic(f.getModifiers()))
                        .map(f -> f.getType().getName() + " " + f.getName())
                        .sorted()
                        .collect(Collectors.joining(",", "(", ")")))
                .sorted()
                .collect(Collectors.joining(";"));
    }

    public static class Builder {
        private Object module;
        private String name = "default.realm";
        private byte[] encryptionKey;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder modules(Object module) {
            this.module = module;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Accepts a key of any length here, unlike Realm, which rejects keys that are not 64 bytes
         * long.
         */
        public Builder encryptionKey(byte[] key) {
            encryptionKey = key.clone();
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
