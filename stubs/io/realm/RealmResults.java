// Stand-in for Realm's Java library (io.realm.RealmResults): the rows a query found, as a plain
// list that stays usable after its Realm is closed.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(List<E> rows) {
        super(rows);
    }
}
