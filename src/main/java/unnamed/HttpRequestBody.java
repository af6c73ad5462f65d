package unnamed;

import okhttp3.RequestBody;

/**
 * okhttp 的请求体：HttpRequestBody.create(mediaType, content)
 */
public abstract class HttpRequestBody extends RequestBody {
}
