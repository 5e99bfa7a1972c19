package components.standard;

/**
 * Lifecycle shared by components; T is the component's own interface type, so transferFrom accepts
 * only that kind.
 */
public interface Standard<T> {

    /**
     * Creates and returns a new {@code T} of the same dynamic type as
     * {@code this}, in its initial state.
     *
     * @return the new object
     */
    T newInstance();

    /**
     * Resets {@code this} to its initial state.
     *
     * @updates this
     */
    void clear();

    /**
     * Transfers from {@code source} to {@code this}, i.e., {@code this}
     * object takes over the state of {@code source} and {@code source} is
     * reset to its initial state.
     *
     * @clears source
     * @updates this
     * @requires this /= source
     * @ensures this = #source
     */
    void transferFrom(T source);

}
