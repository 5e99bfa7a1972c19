/*
 * Stores entries in an ArrayList whose indices are the sequence positions, with assertions
 * guarding each position before it reaches the list.
 */
package components.sequence;

import java.util.ArrayList;

/**
 * Sequence kept in a java.util.ArrayList.
 */
public class Sequence1L<T> implements Sequence<T> {

    /**
     * Private members --------------------------------------------------------
     */

    /**
     * Representation of {@code this}.
     */
    private java.util.List<T> rep;

    /**
     * Constructor.
     */
    public Sequence1L() {
        this.rep = new ArrayList<T>();
    }

    /*
     * Kernel methods ---------------------------------------------------------
     */

    @Override
    public final void add(int pos, T x) {
        assert x != null : "Violation of: x is not null";
        assert 0 <= pos : "Violation of: 0 <= pos";
        assert pos <= this.length() : "Violation of: pos <= |this|";

        // Later entries shift up one place: add(1, x) on [a, b] gives [a, x, b], and pos equal to
        // the length appends, giving [a, b, x] for add(2, x).
        this.rep.add(pos, x);
    }

    @Override
    public final int length() {
        return this.rep.size();
    }

    @Override
    public final T entry(int pos) {
        assert 0 <= pos : "Violation of: 0 <= pos";
        assert pos < this.length() : "Violation of: pos < |this|";

        return this.rep.get(pos);
    }

}
