package components.map;

/**
 * Map from keys to values, each key held once; iteration yields its pairs.
 */
public interface Map<K, V> extends Iterable<Map.Pair<K, V>> {

    /**
     * A key of a {@code Map} as seen while iterating over it.
     */
    interface Pair<K, V> {

        /**
         * Returns the key of this pair.
         *
         * @return the key
         */
        K key();

    }

    /**
     * Adds the pair ({@code key}, {@code value}) to {@code this}.
     *
     * @param key
     *            the key to be added
     * @param value
     *            the associated value to be added
     *
     * @requires key is not in DOMAIN(this)
     */
    void add(K key, V value);

    /**
     * Reports whether there is a pair in {@code this} whose first component is
     * {@code key}.
     *
     * @param key
     *            the key to be checked
     * @return true iff there is a pair in {@code this} with key {@code key}
     */
    boolean hasKey(K key);

    /**
     * Reports the value associated with {@code key} in {@code this}.
     *
     * @param key
     *            the key whose associated value is to be reported
     * @return the value associated with key
     *
     * @requires key is in DOMAIN(this)
     */
    V value(K key);

}
