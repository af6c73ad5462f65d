package unnamed;

/**
 * Writes values as JSON into its out.
 */
public class JsonWriter {
    public final JsonStringWriter out = new JsonStringWriter();
}
