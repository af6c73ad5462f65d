package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {
    /**
     * A copy of the collection, unchanged by later changes to it.
     */
    public static <T> List<T> snapshot(Collection<T> items) {
        return new ArrayList<>(items);
    }
}
