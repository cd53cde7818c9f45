// Stand-in for Realm's Java library (io.realm.RealmObject): base class of the stored models.
// Rows are plain objects here, so it has no members.
package io.realm;

public abstract class RealmObject {
}
