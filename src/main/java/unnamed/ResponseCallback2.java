package unnamed;

import java.io.IOException;

/**
 * Both callbacks do nothing, so results and failures are dropped.
 */
public class ResponseCallback2 implements HttpCallback {
    public final AdActionHandler owner;

    public ResponseCallback2(AdActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {

    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {

    }
}
