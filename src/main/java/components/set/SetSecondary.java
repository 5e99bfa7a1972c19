/*
 * Builds whole-set union, difference and subset tests on the single-element kernel operations,
 * iterating q or this and calling contains, add, remove and newInstance.
 */
package components.set;

/**
 * Layered implementations of secondary methods for {@code Set}, built on the
 * kernel methods alone.
 */
public abstract class SetSecondary<T> implements Set<T> {

    /*
     * Other non-kernel methods
     * ---------------------------------------------------------
     */

    @Override
    public void add(Set<T> q) {
        assert q != null : "Violation of: q is not null";

        for (T x : q) {
            // Elements already in this are skipped, since the kernel add
            // requires x not in this.
            if (!this.contains(x)) {
                this.add(x);
            }
        }
    }

    @Override
    public Set<T> remove(Set<T> q) {
        assert q != null : "Violation of: q is not null";
        // Elements are taken out of this while q is iterated, so q being this would change the set
        // under its own iteration.
        assert q != this : "Violation of: q is not this";

        Set<T> removed = this.newInstance();
        for (T x : q) {
            if (this.contains(x)) {
                // The kernel remove returns the element held by this, so removed gets that
                // instance rather than q's equal one.
                removed.add(this.remove(x));
            }
        }
        return removed;
    }

    @Override
    public boolean isSubset(Set<T> q) {
        assert q != null : "Violation of: q is not null";

        // An empty this passes the loop untouched and is reported a subset of every q.
        for (T x : this) {
            if (!q.contains(x)) {
                return false;
            }
        }
        return true;
    }

}
