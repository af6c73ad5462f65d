package unnamed;

/**
 * Holds the controller of its image.
 */
public interface ControllerHolder {

    void setController(ImageController controller);
}
