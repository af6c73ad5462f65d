/*
 * Checks ObjectPool's reuse and its cap, and ViewModelStore's calls to onCleared. Both tests
 * record into the shared calls list, which JUnit recreates for each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolsAndStoresTest {
    final List<String> calls = new ArrayList<>();

    static class Item implements Poolable {
    }

    @Test
    public void poolMakesReusesAndDropsPastItsSize() {
        ObjectPool<Item> pool = new ObjectPool<Item>() {
            public Item create() {
                calls.add("create");
                return new Item();
            }
        };
        Item item = pool.obtain();
        pool.recycle(item);
        // The recycled item comes back without create being called again.
        assertSame(item, pool.obtain());
        for (int i = 0; i < 21; i++) {
            pool.recycle(new Item());
        }
        // All 21 recycles arrive while the pool is empty, and only 20 are kept.
        assertEquals(20, pool.pool.size());
        assertEquals(Arrays.asList("create"), calls);
    }

    class Model extends ViewModel {
        final String name;

        Model(String name) {
            this.name = name;
        }

        protected void onCleared() {
            calls.add("cleared " + name);
        }
    }

    @Test
    public void viewModelStoreClearsAReplacedModelAndAllOnClear() {
        ViewModelStore store = new ViewModelStore();
        store.put("a", new Model("a1"));
        store.put("a", new Model("a2"));
        store.put("b", new Model("b"));
        // Putting a second model under "a" clears the model it replaces.
        assertEquals(Arrays.asList("cleared a1"), calls);
        store.clear();
        // clear() calls onCleared on both remaining models, making three calls in all, and empties
        // the store.
        assertEquals(3, calls.size());
        assertEquals(null, store.get("a"));
    }
}
