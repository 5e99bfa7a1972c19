/*
 * Implements the set kernel over a java.util.HashSet held in a private field, which clear and
 * transferFrom replace with a new one rather than emptying. Every contract check is an assertion,
 * so the checks only run when assertions are enabled. Iteration goes through a wrapper whose
 * remove always throws, so contents change only through add, remove and removeAny.
 */
package components.set;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Set1L<T> extends SetSecondary<T> {

    /**
     * Private members --------------------------------------------------------
     */

    /**
     * Representation of {@code this}.
     */
    private java.util.Set<T> rep;

    /**
     * Creator of initial representation.
     */
    private void createNewRep() {
        this.rep = new HashSet<T>();
    }

    /**
     * Constructor.
     */
    public Set1L() {
        this.createNewRep();
    }

    /*
     * Standard methods -------------------------------------------------------
     */

    @Override
    public final Set<T> newInstance() {
        try {
            // Reflective no-argument construction gives a fresh, empty set of the same dynamic
            // class, subclasses included.
            return this.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(
                    "Cannot construct object of type " + this.getClass());
        }
    }

    @Override
    public final void clear() {
        this.createNewRep();
    }

    @Override
    public final void transferFrom(Set<T> source) {
        assert source != null : "Violation of: source is not null";
        assert source != this : "Violation of: source is not this";
        assert source instanceof Set1L<?> : ""
                + "Violation of: source is of dynamic type Set1L<?>";
        Set1L<T> localSource = (Set1L<T>) source;
        // The source's HashSet is handed over, not copied; giving the source a new rep right after
        // keeps the two objects from sharing one HashSet.
        this.rep = localSource.rep;
        localSource.createNewRep();
    }

    /*
     * Kernel methods ---------------------------------------------------------
     */

    @Override
    public final void add(T x) {
        assert x != null : "Violation of: x is not null";
        // Adding an element that is already present breaks the contract here; it is not treated as
        // a harmless no-op.
        assert !this.contains(x) : "Violation of: x is not in this";

        this.rep.add(x);
    }

    @Override
    public final T remove(T x) {
        assert x != null : "Violation of: x is not null";
        assert this.contains(x) : "Violation of: x is in this";

        T itemRemoved = null;
        // The loop scans linearly for an element equal to x and returns the stored instance, which
        // may be a different object that is merely equal to x.
        Iterator<T> it = this.rep.iterator();
        while (it.hasNext()) {
            itemRemoved = it.next();
            if (itemRemoved.equals(x)) {
                it.remove();
                break;
            }
        }
        return itemRemoved;
    }

    @Override
    public final T removeAny() {
        assert this.size() > 0 : "Violation of: this /= empty_set";

        // HashSet iteration order is unspecified, so which element comes out is arbitrary; the
        // size precondition lets next succeed.
        Iterator<T> it = this.rep.iterator();
        T x = it.next();
        it.remove();

        return x;
    }

    @Override
    public final boolean contains(T x) {
        assert x != null : "Violation of: x is not null";

        return this.rep.contains(x);
    }

    @Override
    public final int size() {
        return this.rep.size();
    }

    /*
     * Other non-kernel methods
     * ---------------------------------------------------------
     */

    @Override
    public final Iterator<T> iterator() {
        return new Set1LIterator();
    }

    /**
     * Read-only iterator over the elements of {@code this}.
     */
    private final class Set1LIterator implements Iterator<T> {

        /**
         * The rep's iterator.
         */
        private final Iterator<T> iterator;

        private Set1LIterator() {
            this.iterator = Set1L.this.rep.iterator();
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public T next() {
            // The assertion reports the contract breach when assertions are on, and the explicit
            // check still throws NoSuchElementException, as Iterator requires, when they are off.
            assert this.hasNext() : "Violation of: ~this.unseen /= <>";
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            }
            return this.iterator.next();
        }

        @Override
        public void remove() {
            // Refusing removal keeps iteration from changing the rep outside the kernel methods.
            throw new UnsupportedOperationException(
                    "remove operation not supported");
        }

    }

}
