package unnamed;

import android.content.Context;

/**
 * What a request is known by: its id, listener, app context and the caller's own context.
 */
public interface ProducerContext2 {

    String getId();

    ProducerListener getListener();

    Context getContext();

    Object getCallerContext();
}
