/*
 * OkHttp callback for a request made on behalf of an AdActionHandler. Both the failure and the
 * response handlers are empty, so the outcome never reaches the owner.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TrackCallback implements Callback {
    public final AdActionHandler owner;

    public TrackCallback(AdActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}
