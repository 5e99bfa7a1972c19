package components.sequence;

/**
 * Sequence of entries, each at a position from 0 to its length less one.
 */
public interface Sequence<T> {

    /**
     * Adds {@code x} at position {@code pos} of {@code this}, moving later
     * entries up by one.
     *
     * @param pos
     *            the position at which to add
     * @param x
     *            the entry to be added
     *
     * @requires 0 <= pos <= |this|
     */
    void add(int pos, T x);

    /**
     * Reports the length of {@code this}.
     *
     * @return the length of {@code this}
     */
    int length();

    /**
     * Reports the entry at position {@code pos} of {@code this}.
     *
     * @param pos
     *            the position of the entry
     * @return the entry at position {@code pos}
     *
     * @requires 0 <= pos < |this|
     */
    T entry(int pos);

}
