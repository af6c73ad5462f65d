package unnamed;

/**
 * Told when the navigation bar is shown or hidden.
 */
public interface NavigationBarListener {
}
