package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes one kind of value as JSON.
 */
public interface JsonSerializer {
    void write(JsonWriter writer, Object data, Object context, Type type, int flag) throws IOException;
}
