package unnamed;

/**
 * It has a single abstract method, so it can be a lambda target.
 */
public interface ReadyCheck {

    /**
     * @return true ready
     */
    boolean isReady();
}
