package unnamed;

/**
 * What a controller needs from outside.
 */
public class ControllerDependencies {
}
