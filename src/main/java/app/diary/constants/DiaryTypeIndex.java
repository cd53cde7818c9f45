/*
 * Maps four questionnaire ids to display positions 1 to 4 and exposes getOrder through a singleton
 * Companion. Events always get 0, placing them before every listed questionnaire. A lookup scans
 * idToOrder in order and returns the position of the first pair whose id equals the argument.
 */
package app.diary.constants;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class DiaryTypeIndex {

    /**
     * This single instance is how callers reach getOrder.
     */
    public static final Companion Companion = new Companion();

    /**
     * The display order of each questionnaire id.
     */
    public static final List<Pair<String, Integer>> idToOrder = CollectionsKt.listOf(new Pair[]{
            new Pair("eade8455-420e-4a33-931d-38ff280c4e82", Integer.valueOf(1)),
            new Pair("6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d", Integer.valueOf(2)),
            new Pair("e21b9546-484b-4108-b976-ff7c77380be6", Integer.valueOf(3)),
            new Pair("1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6", Integer.valueOf(4))
    });

    public static final class Companion {

        private Companion() {}

        /**
         * Returns 0 for events, otherwise the order of the given questionnaire id
         */
        public final int getOrder(String globalId, boolean isEvent) {
            int order;
            if (isEvent) {
                // Events skip the lookup entirely, so their id is never checked.
                order = 0;
            } else {
                Iterator<Pair<String, Integer>> iterator = idToOrder.iterator();
                Pair<String, Integer> pair;
                do {
                    if (!iterator.hasNext()) {
                        // An id missing from idToOrder throws instead of receiving a default, so
                        // any new questionnaire shown with this ordering must be added there.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    pair = iterator.next();
                } while (!Objects.equals(pair.getFirst(), globalId));
                order = ((Number) pair.getSecond()).intValue();
            }
            return order;
        }
    }
}
