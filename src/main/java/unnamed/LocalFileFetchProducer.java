/*
 * Produces an encoded image for a request by opening its source file as a stream and passing it,
 * with the file's byte length cast to int, to the base producer's getEncodedImage; the name string
 * identifies this producer.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class LocalFileFetchProducer extends BaseLocalProducer {

  public LocalFileFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory) {
    super(executor, pooledByteBufferFactory);
  }

  @Override
  public EncodedImage produceResult(ImageRequest imageRequest) throws IOException {
    return getEncodedImage(new FileInputStream(imageRequest.getSourceFile().toString()), (int) imageRequest.getSourceFile().length());
  }

  @Override
  public String getProducerName() {
      return "LocalFileFetchProducer";
  }
}
