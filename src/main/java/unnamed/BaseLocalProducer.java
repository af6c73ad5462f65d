/*
 * Runs a subclass's local read on the executor and passes the encoded image to the consumer
 * through a StatefulProducerRunnable. The runnable calls produceResult for the result and
 * disposeResult to close it. A subclass can use getEncodedImage to copy a stream into a pooled
 * buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Produces an encoded image from a local source on an executor.
 */
public abstract class BaseLocalProducer implements Producer<EncodedImage> {

    public final Executor executor;
    public final PooledByteBufferFactory pooledByteBufferFactory;

    public BaseLocalProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }

    public abstract EncodedImage produceResult(ImageRequest imageRequest) throws IOException;

    public abstract String getProducerName();

    @Override
    public void produceResults(Consumer<EncodedImage> consumer, ProducerContext context) {
        // The request is taken out before the runnable is built, because the anonymous class needs
        // it as a final local.
        final ImageRequest imageRequest = context.getImageRequest();
        StatefulProducerRunnable<EncodedImage> runnable = new StatefulProducerRunnable<EncodedImage>(
                consumer, context.getListener(), getProducerName(), context.getId()) {
            @Override
            protected EncodedImage getResult() throws Exception {
                return produceResult(imageRequest);
            }

            @Override
            protected void disposeResult(EncodedImage result) {
                // Closes a result through EncodedImage.closeSafely whenever the runnable hands one
                // back for disposal.
                EncodedImage.closeSafely(result);
            }
        };
        // The callbacks link this runnable to the request's context before execute queues it, so
        // they are in place before the read can run.
        context.addCallbacks(new HandoffCallbacks(this, runnable));
        executor.execute(runnable);
    }

    /**
     * Reads length bytes of the stream into a pooled buffer, and closes the stream.
     */
    public EncodedImage getEncodedImage(InputStream is, int length) throws IOException {
        CloseableReference<PooledByteBuffer> ref = null;
        try {
            // newByteBuffer reads length bytes of the stream into pooled memory, and the new
            // reference owns that buffer.
            ref = CloseableReference.of(pooledByteBufferFactory.newByteBuffer(is, length));
            return new EncodedImage(ref);
        } finally {
            // The stream is closed on every path, whether the copy succeeds or throws.
            is.close();
            CloseableReference.closeSafely(ref);
        }
    }
}
