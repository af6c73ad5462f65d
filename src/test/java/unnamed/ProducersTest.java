/*
 * Exercises the producers that turn an image request into results for a consumer. They are local
 * file fetch, EXIF thumbnail, video thumbnail, a handoff that defers its delegate onto a queue,
 * and a shared request group's cancellation handling. Tasks run on the calling thread, so each
 * result is already recorded when produceResults returns. A RecordingConsumer keeps copies of each
 * result and event. The images and buffers come from TestImages, whose pool events show what was
 * allocated and freed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProducersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final TestImages images = new TestImages();
    /**
     * Runs each task at once on the caller's thread, so results are synchronous.
     */
    final Executor now = Runnable::run;

    /** Keeps a copy of each result, since a producer disposes of its own after handing it on. */
    static class RecordingConsumer<T> implements Consumer<T> {
        final List<Object> events = new ArrayList<>();

        public void onNewResult(T result, boolean isLast) {
            // Results that are neither images nor references, such as null, are kept as they are.
            events.add(result instanceof EncodedImage ? ((EncodedImage) result).clone()
                    : result instanceof CloseableReference ? ((CloseableReference<?>) result).clone() : result);
        }

        public void onFailure(Throwable t) {
            events.add(t);
        }

        public void onCancellation() {
            events.add("cancelled");
        }
    }

    BaseProducerContext request(String id, File file, int width, int height) {
        // Uses a listener that does nothing and a request for the file's URI; width and height 0
        // are passed where no resize is wanted.
        return new BaseProducerContext(id, (requestId, producer, extra) -> { }, new ImageRequest(Uri.fromFile(file), width, height));
    }

    @Test
    public void localFileFetchReadsThePooledImageOrFailsForAMissingFile() throws IOException {
        byte[] png = TestImages.encode(12, 7, Bitmap.CompressFormat.PNG);
        LocalFileFetchProducer producer = new LocalFileFetchProducer(now, images.factory);
        RecordingConsumer<EncodedImage> consumer = new RecordingConsumer<>();
        producer.produceResults(consumer, request("1", TestImages.write(folder.newFile("a.png"), png), 0, 0));
        EncodedImage image = (EncodedImage) consumer.events.get(0);
        assertSame(ImageFormats.PNG, image.getImageFormat());
        assertEquals(12, image.getWidth());
        // Format, width and size are all read from the fetched PNG's bytes.
        assertEquals(png.length, image.getSize());
        image.close();
        // After the recorded copy is closed, the pool shows one buffer of the file's length
        // allocated and then freed.
        assertEquals(Arrays.asList("alloc " + png.length, "freed " + png.length), images.poolEvents);

        RecordingConsumer<EncodedImage> missing = new RecordingConsumer<>();
        producer.produceResults(missing, request("2", new File(folder.getRoot(), "none.png"), 0, 0));
        // A missing file ends in onFailure with the FileNotFoundException.
        assertTrue(missing.events.get(0) instanceof FileNotFoundException);
    }

    @Test
    public void exifThumbnailBecomesARotatedJpegWhenBigEnough() throws IOException {
        byte[] thumbnail = TestImages.encode(16, 8, Bitmap.CompressFormat.JPEG);
        byte[] main = TestImages.encode(64, 32, Bitmap.CompressFormat.JPEG);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        jpeg.write(main, 0, 2);
        // The EXIF segment goes right after the two-byte SOI marker, ahead of the rest of the main
        // image.
        jpeg.write(exifSegment(6, thumbnail));
        jpeg.write(main, 2, main.length - 2);
        File file = TestImages.write(folder.newFile("t.jpg"), jpeg.toByteArray());

        LocalExifThumbnailProducer producer = new LocalExifThumbnailProducer(now, images.factory, RuntimeEnvironment.getApplication().getContentResolver());
        assertTrue(producer.canHandle(new ResizeOptions(100, 100)));
        // A 100 by 100 target can be served from the thumbnail, but a 600-wide one cannot.
        assertFalse(producer.canHandle(new ResizeOptions(600, 100)));
        RecordingConsumer<EncodedImage> consumer = new RecordingConsumer<>();
        producer.produceResults(consumer, request("1", file, 100, 100));
        EncodedImage image = (EncodedImage) consumer.events.get(0);
        assertSame(ImageFormats.JPEG, image.getImageFormat());
        assertEquals(16, image.getWidth());
        assertEquals(8, image.getHeight());
        // EXIF orientation 6 becomes a 90-degree rotation. The result is the embedded 16 by 8
        // thumbnail, not the 64 by 32 main image.
        assertEquals(90, image.getRotationAngle());
        assertEquals(1, image.getSampleSize());
        assertEquals(thumbnail.length, image.getSize());
    }

    @Test
    public void videoThumbnailIsAFrameOfALocalVideoAndNothingForOtherUris() throws IOException {
        // The file's bytes do not matter, because the metadata and the frame come from the shadow
        // retriever registered for this path.
        File video = TestImages.write(folder.newFile("v.mp4"), new byte[] {0, 0, 0, 0});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is registered at one second in microseconds, half of the 2000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000L, Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        VideoThumbnailProducer producer = new VideoThumbnailProducer(now, RuntimeEnvironment.getApplication().getContentResolver());

        RecordingConsumer<CloseableReference<CloseableImage>> consumer = new RecordingConsumer<>();
        producer.produceResults(consumer, request("1", video, 200, 100));
        CloseableReference<CloseableImage> ref = (CloseableReference<CloseableImage>) consumer.events.get(0);
        Bitmap frame = ((CloseableStaticBitmap) ref.get()).getUnderlyingBitmap();
        assertEquals(64, frame.getWidth());
        ref.close();
        // Closing the reference recycles the frame bitmap.
        assertTrue(frame.isRecycled());
        assertEquals(MediaStore.Video.Thumbnails.MINI_KIND, VideoThumbnailProducer.getMiniKind(new ImageRequest(null, 97, 50)));
        // A request wider than 96 asks for MINI_KIND; one of 96 by 96 asks for MICRO_KIND.
        assertEquals(MediaStore.Video.Thumbnails.MICRO_KIND, VideoThumbnailProducer.getMiniKind(new ImageRequest(null, 96, 96)));

        RecordingConsumer<CloseableReference<CloseableImage>> remote = new RecordingConsumer<>();
        producer.produceResults(remote, new BaseProducerContext("2", (r, p, e) -> { }, new ImageRequest(Uri.parse("https://example.org/v.mp4"), 96, 96)));
        // A remote URI gives a single null result rather than a failure.
        assertEquals(Arrays.asList((Object) null), remote.events);
    }

    @Test
    public void handoffRunsTheDelegateLaterUnlessCancelledFirst() throws IOException {
        List<Runnable> queued = new ArrayList<>();
        // The queue only collects runnables, so the test decides when the deferred delegate runs.
        HandoffProducer<EncodedImage> handoff = new HandoffProducer<>(new LocalFileFetchProducer(now, images.factory), new HandoffQueue(queued::add));
        File file = TestImages.write(folder.newFile("a.png"), TestImages.encode(4, 4, Bitmap.CompressFormat.PNG));

        RecordingConsumer<EncodedImage> consumer = new RecordingConsumer<>();
        handoff.produceResults(consumer, request("1", file, 0, 0));
        // Nothing is produced until the queued runnable runs.
        assertTrue(consumer.events.isEmpty());
        queued.get(0).run();
        assertEquals(4, ((EncodedImage) consumer.events.get(0)).getWidth());

        RecordingConsumer<EncodedImage> cancelled = new RecordingConsumer<>();
        BaseProducerContext context = request("2", file, 0, 0);
        handoff.produceResults(cancelled, context);
        context.cancel();
        // The context was cancelled before its runnable ran, so the consumer gets only a
        // cancellation and no image.
        queued.get(1).run();
        assertEquals(Arrays.asList("cancelled"), cancelled.events);
    }

    @Test
    public void cancellingOneConsumerOfASharedRequestRemovesItAndTheLastCancelsTheRequest() {
        final List<String> upstream = new ArrayList<>();
        BaseProducerContext shared = new BaseProducerContext("shared", null, null);
        // Records which changes the group passes on to the shared upstream context.
        shared.addCallbacks(new BaseProducerContextCallbacks() {
            public void onCancellationRequested() { upstream.add("cancel"); }
            public void onPrefetchChanged() { upstream.add("prefetch"); }
            public void onPriorityChanged() { upstream.add("priority"); }
            public void onIntermediateResultChanged() { upstream.add("intermediate"); }
        });
        SharedRequestProducer.RequestGroup group = new SharedRequestProducer.RequestGroup(shared);
        RecordingConsumer<Object> first = new RecordingConsumer<>();
        RecordingConsumer<Object> second = new RecordingConsumer<>();
        BaseProducerContext firstContext = new BaseProducerContext("1", null, null);
        BaseProducerContext secondContext = new BaseProducerContext("2", null, null);
        group.add(first, firstContext);
        group.add(second, secondContext);

        firstContext.cancel();
        // A second cancel of the same context adds nothing, and the consumer sees one
        // cancellation.
        firstContext.cancel();
        assertEquals(Arrays.asList("cancelled"), first.events);
        assertEquals(1, group.pairs.size());
        // With one consumer left, the group updates prefetch, priority and intermediate state
        // upstream but does not cancel it.
        assertEquals(Arrays.asList("prefetch", "priority", "intermediate"), upstream);

        secondContext.cancel();
        assertEquals(Arrays.asList("cancelled"), second.events);
        assertTrue(shared.cancelled);
        // Cancelling the last consumer cancels the shared context, and the cancel reaches its
        // callbacks.
        assertEquals(Arrays.asList("prefetch", "priority", "intermediate", "cancel"), upstream);
    }

    /** An APP1 segment: orientation in IFD0, the thumbnail's offset and length in IFD1. */
    static byte[] exifSegment(int orientation, byte[] thumbnail) {
        // The fixed part is 56 bytes: an 8-byte header, IFD0 of 2 + 12 + 4 = 18 bytes ending at
        // 26, and IFD1 of 2 + 2 * 12 + 4 = 30 bytes ending at 56, where the thumbnail starts.
        java.nio.ByteBuffer tiff = java.nio.ByteBuffer.allocate(56 + thumbnail.length);
        // ByteBuffer writes big-endian, matching "MM". This is followed by the TIFF magic 42 and
        // IFD0's offset 8.
        tiff.put(new byte[] {'M', 'M', 0, 42}).putInt(8);
        // Orientation is tag 0x0112, type SHORT, count 1. Its value is left-justified in the
        // 4-byte field with a zero pad, and the next-IFD offset 26 points to IFD1.
        tiff.putShort((short) 1).putShort((short) 0x0112).putShort((short) 3).putInt(1).putShort((short) orientation).putShort((short) 0).putInt(26);
        // IFD1 has two entries, and tag 0x0201 gives the thumbnail's offset, 56, counted from the
        // TIFF header.
        tiff.putShort((short) 2).putShort((short) 0x0201).putShort((short) 4).putInt(1).putInt(56);
        // Tag 0x0202 gives the thumbnail's length, and a next-IFD offset of 0 ends the chain.
        tiff.putShort((short) 0x0202).putShort((short) 4).putInt(1).putInt(thumbnail.length).putInt(0);
        tiff.put(thumbnail);
        // The segment length counts its own two length bytes, the six-byte "Exif\0\0" header and
        // the TIFF block.
        int length = 2 + 6 + tiff.capacity();
        // Two more bytes hold the 0xFFE1 marker, which the length does not count.
        java.nio.ByteBuffer app1 = java.nio.ByteBuffer.allocate(2 + length);
        app1.put((byte) 0xFF).put((byte) 0xE1).putShort((short) length).put(new byte[] {'E', 'x', 'i', 'f', 0, 0}).put(tiff.array());
        return app1.array();
    }
}
