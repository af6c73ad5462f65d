package unnamed;

/**
 * The options a config builder sets.
 */
public interface TimerConfig {
}
