/*
 * Declares the core set operations, plus the standard lifecycle and iteration.
 */
package components.set;

import components.standard.Standard;

public interface SetKernel<T> extends Standard<Set<T>>, Iterable<T> {

    void add(T x);

    T remove(T x);

    T removeAny();

    boolean contains(T x);

    int size();

}
