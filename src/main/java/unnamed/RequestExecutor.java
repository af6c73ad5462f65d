package unnamed;

import com.ss.android.socialbase.downloader.g.e;

import java.io.IOException;
import java.util.List;

public interface RequestExecutor {
    /**
     * Performs one request for url with the given headers. I/O failures surface as IOException.
     */
    RequestResult execute(int inspection, String url, List<e> headers) throws IOException;
}
