/*
 * Callback pair signalling either completion or failure, the failure carrying an error message.
 */
package unnamed;

public interface Listener {
    void onFinish();
    void onFailure(String error);
}
