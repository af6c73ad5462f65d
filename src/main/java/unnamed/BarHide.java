package unnamed;

/**
 * Which system bars are hidden.
 */
public enum BarHide {
    FLAG_SHOW_BAR
}
