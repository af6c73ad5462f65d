package unnamed;

/**
 * Data kept for a screen in a store; told by onCleared when the store lets it go.
 */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
