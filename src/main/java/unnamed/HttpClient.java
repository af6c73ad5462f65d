package unnamed;

import okhttp3.OkHttpClient;

/**
 * okhttp 的客户端：new HttpClient().newCall(request).enqueue(callback)
 */
public class HttpClient extends OkHttpClient {
}
