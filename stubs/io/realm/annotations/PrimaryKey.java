// Stand-in for Realm's Java library (io.realm.annotations.PrimaryKey): marks the field that
// Realm.copyToRealmOrUpdate matches rows on. Kept at run time so the stand-in can find it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
