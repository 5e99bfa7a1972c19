/*
 * Extends the kernel set with whole-set add, remove and subset checks.
 */
package components.set;

public interface Set<T> extends SetKernel<T> {

    void add(Set<T> q);

    Set<T> remove(Set<T> q);

    boolean isSubset(Set<T> q);

}
