/*
 * Keeps ViewModels by string key and calls onCleared on each one it drops: the one replaced under
 * the same key by put, and every stored one in clear before the map is emptied.
 */
package unnamed;

import java.util.HashMap;

public class ViewModelStore {
    public final HashMap<String, ViewModel> store = new HashMap<>();

    public final void put(String key, ViewModel viewModel) {
        ViewModel oldViewModel = store.put(key, viewModel);
        // Putting the same instance again under its key still calls onCleared on it, since put
        // returns it as the old value.
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    public final ViewModel get(String key) {
        return store.get(key);
    }

    /**
     * Clear internal storage and notify {@link ViewModel#onCleared()}
     */
    public final void clear() {
        for (ViewModel vm : store.values()) {
            vm.onCleared();
        }
        store.clear();
    }
}
