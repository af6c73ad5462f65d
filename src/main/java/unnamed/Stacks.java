package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Stacks {
    /**
     * The throwable's stack trace as text, with its causes.
     */
    public static String getStackTrace(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
