package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public class Pools2 {
    /**
     * An empty queue with room for size elements before it grows.
     */
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
