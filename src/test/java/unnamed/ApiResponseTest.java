/*
 * Checks that ApiResponse turns an OkHttp response into a status and an optional JSON body, using
 * the StandInServer's echo and missing paths. Three cases are covered: OK with a parsed body,
 * HTTP_ERROR with a null body, and RESPONSE_FORMAT_ERROR for a body that does not parse as
 * expected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {
    static ApiResponse get(String url) throws IOException {
        // The call runs synchronously on the test thread, so the response is complete when
        // ApiResponse wraps it.
        return new ApiResponse(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute());
    }

    @Test
    public void okGivesTheJsonBodyAndHttpErrorsAndBadJsonGiveTheirStatus() throws IOException {
        StandInServer server = StandInServer.start(RuntimeEnvironment.getApplication());
        ApiResponse ok = get(server.baseUrl + "ip.json");
        assertEquals(ApiResponse.Status.OK, ok.getStatus());
        assertEquals("127.0.0.1", ok.getBody().getAsJsonObject("data").get("ip").getAsString());

        // The server answers the unknown path "gone" with an HTTP error status, and no body is
        // kept.
        ApiResponse missing = get(server.baseUrl + "gone");
        assertEquals(ApiResponse.Status.HTTP_ERROR, missing.getStatus());
        assertNull(missing.getBody());

        // The "ip" path answers successfully, but its body does not parse as the expected JSON.
        assertEquals(ApiResponse.Status.RESPONSE_FORMAT_ERROR, get(server.baseUrl + "ip").getStatus());
    }
}
