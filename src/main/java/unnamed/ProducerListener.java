package unnamed;

import java.util.Map;

/**
 * Told when a producer starts work for a request.
 */
public interface ProducerListener {

    void onProducerStart(String requestId, String producerName, Map<String, String> extraMap);
}
