/*
 * Keeps key-to-value pairs in a HashMap and checks the interface preconditions with assertions
 * before each call reaches it. Iteration hands out only keys, each wrapped in an immutable pair
 * object, so a caller reads values back through value(key).
 */
package components.map;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Map kept in a java.util.HashMap, so keys are matched by equals and hashCode
 * and iteration order is unspecified.
 */
public class Map1L<K, V> implements Map<K, V> {

    /**
     * Private members --------------------------------------------------------
     */

    /**
     * Representation of {@code this}.
     */
    private java.util.Map<K, V> rep;

    /**
     * Constructor.
     */
    public Map1L() {
        this.rep = new HashMap<K, V>();
    }

    /**
     * A key of {@code this}, as handed out by the iterator.
     */
    private static final class Pair1L<K, V> implements Pair<K, V> {

        /**
         * The key.
         */
        private final K key;

        /**
         * Constructor.
         *
         * @param key
         *            the key
         */
        private Pair1L(K key) {
            // The key is fixed at construction, so a pair always reports the key it was made from.
            this.key = key;
        }

        @Override
        public K key() {
            return this.key;
        }

    }

    /*
     * Kernel methods ---------------------------------------------------------
     */

    @Override
    public final void add(K key, V value) {
        assert key != null : "Violation of: key is not null";
        assert value != null : "Violation of: value is not null";
        // put would silently replace an existing value, so the duplicate check must come first; it
        // is enforced only when assertions are enabled.
        assert !this.hasKey(key) : "Violation of: key is not in DOMAIN(this)";

        this.rep.put(key, value);
    }

    @Override
    public final boolean hasKey(K key) {
        assert key != null : "Violation of: key is not null";

        return this.rep.containsKey(key);
    }

    @Override
    public final V value(K key) {
        assert key != null : "Violation of: key is not null";
        // get returns null for a missing key, which is why presence is asserted rather than
        // inferred from the result.
        assert this.hasKey(key) : "Violation of: key is in DOMAIN(this)";

        return this.rep.get(key);
    }

    /*
     * Other non-kernel methods
     * ---------------------------------------------------------
     */

    @Override
    public final Iterator<Pair<K, V>> iterator() {
        // A stream's iterator refuses remove, so callers cannot change this
        // through it.
        return this.rep.keySet().stream().<Pair<K, V>>map(Pair1L::new)
                .iterator();
    }

}
