/*
 * Exercises Set1L through the Set interface. It covers element operations and the instances they
 * return, assertion-checked preconditions, newInstance, transferFrom and clear, and the union,
 * difference and subset operations layered on top. Two helpers build sets from literals and copy a
 * set's elements into a HashSet, so contents compare with equals regardless of iteration order.
 */
package components.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Iterator;

import org.junit.Test;

/**
 * Tests for {@code Set1L} and its whole-set operations from
 * {@code SetSecondary}.
 */
public class Set1LTest {

    /**
     * Makes a set holding the given elements.
     *
     * @param elements
     *            the elements
     * @return the set
     */
    private static Set<String> setOf(String... elements) {
        Set<String> s = new Set1L<>();
        for (String x : elements) {
            s.add(x);
        }
        return s;
    }

    /**
     * Returns the elements of {@code s} as a java.util set.
     *
     * @param s
     *            the set
     * @return its elements
     */
    private static java.util.Set<String> elements(Set<String> s) {
        java.util.Set<String> result = new HashSet<>();
        for (String x : s) {
            result.add(x);
        }
        return result;
    }

    @Test
    public void elementOperations() {
        // A separate String instance lets the test tell the stored element from an equal one
        // passed to remove.
        String held = new String("b");
        Set<String> s = setOf("a", held, "c");
        assertEquals(3, s.size());
        assertTrue(s.contains("b"));
        // remove matches by equals but must hand back the very instance that was stored.
        assertSame(held, s.remove(new String("b")));
        assertFalse(s.contains("b"));
        String any = s.removeAny();
        // Which element removeAny picks is unspecified, so either remaining one is accepted.
        assertTrue(any.equals("a") || any.equals("c"));
        assertFalse(s.contains(any));
        assertEquals(1, s.size());
        Iterator<String> it = s.iterator();
        it.next();
        try {
            // The iterator must refuse removal and leave the size at 1.
            it.remove();
            fail("iterator removed an element");
        } catch (UnsupportedOperationException e) {
            assertEquals(1, s.size());
        }
    }

    @Test
    public void preconditionsAreChecked() {
        Set<String> s = setOf("a");
        // These checks fire only when the tests run with assertions enabled, and the messages are
        // matched exactly.
        try {
            s.add("a");
            fail("duplicate added");
        } catch (AssertionError e) {
            assertEquals("Violation of: x is not in this", e.getMessage());
        }
        try {
            s.remove("z");
            fail("absent element removed");
        } catch (AssertionError e) {
            assertEquals("Violation of: x is in this", e.getMessage());
        }
    }

    @Test
    public void lifecycle() {
        Set<String> s = setOf("a", "b");
        Set<String> fresh = s.newInstance();
        assertSame(Set1L.class, fresh.getClass());
        assertEquals(0, fresh.size());

        // transferFrom moves the contents and leaves s empty; the later add to s not showing in
        // fresh shows that the two share no storage.
        fresh.transferFrom(s);
        assertEquals(elements(setOf("a", "b")), elements(fresh));
        assertEquals(0, s.size());
        s.add("c");
        assertFalse(fresh.contains("c"));

        fresh.clear();
        assertEquals(0, fresh.size());
    }

    @Test
    public void wholeSetOperations() {
        Set<String> s = setOf("a", "b");
        Set<String> q = setOf("b", "c");
        // Union with an overlapping q skips the shared b and leaves q unchanged.
        s.add(q);
        assertEquals(elements(setOf("a", "b", "c")), elements(s));
        assertEquals(elements(setOf("b", "c")), elements(q));
        assertTrue(q.isSubset(s));
        assertFalse(s.isSubset(q));

        // Only c is in both, so removed holds c, the absent d is ignored, and the result is a new
        // set.
        Set<String> removed = s.remove(setOf("c", "d"));
        assertEquals(elements(setOf("c")), elements(removed));
        assertEquals(elements(setOf("a", "b")), elements(s));
        assertNotSame(s, removed);

        Set<String> disjoint = setOf("x");
        assertEquals(0, s.remove(disjoint).size());
        s.add(disjoint);
        assertEquals(elements(setOf("a", "b", "x")), elements(s));
        assertFalse(setOf("y").isSubset(s));
    }

}
