package unnamed;

import java.lang.reflect.Type;

/**
 * Reads one kind of value from JSON; getFastMatchToken is the kind of token that value starts with.
 */
public interface JsonTypeAdapter {
    <T> T deserialize(JsonReader reader, Type type, Object instance);

    int getFastMatchToken();
}
