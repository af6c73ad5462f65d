/*
 * Produces video thumbnails for image requests. produceResults wraps the work in a cancellable
 * runnable, registers a cancellation listener on the context, and then hands the runnable to the
 * executor. On the executor, the request is resolved to a local file path and a micro or mini
 * thumbnail is created, depending on the requested size. The file's EXIF orientation is attached
 * to the resulting bitmap. The result is null when no path or no thumbnail can be obtained.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;

import java.util.concurrent.Executor;

/**
 * Produces video thumbnail images.
 */
public class VideoThumbnailProducer implements Producer<CloseableReference<CloseableImage>> {
  public final Executor mExecutor;
  public final ContentResolver mContentResolver;

  public VideoThumbnailProducer(Executor executor, ContentResolver contentResolver) {
    mExecutor = executor;
    mContentResolver = contentResolver;
  }

  @Override
  public void produceResults(
      final Consumer<CloseableReference<CloseableImage>> consumer,
      final ProducerContext context) {
    String requestId = context.getId();
    ProducerListener listener = context.getListener();
    ImageRequest request = context.getImageRequest();

    // The runnable reports results and failures to the consumer and listener under the producer
    // name "VideoThumbnailProducer".
    StatefulProducerRunnable<CloseableReference<CloseableImage>> cancellableThumbnailProducerRunnable =
        new StatefulProducerRunnable<CloseableReference<CloseableImage>>(
            consumer, listener, "VideoThumbnailProducer", requestId) {

          @Override
          protected @Nullable CloseableReference<CloseableImage> getResult() throws Exception {
            // A source that cannot be resolved to a path yields a null result rather than an
            // exception.
            String filePath = getLocalFilePath(request);
            if (filePath == null) {
              return null;
            }
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, getMiniKind(request));
            if (bitmap == null) {
              return null;
            }

            ExifInterface exif = new ExifInterface(filePath);
            // The bitmap is released through SimpleBitmapReleaser. Its EXIF orientation, read as
            // undefined when the tag is absent, is converted by DefaultExifOrientationHelper.
            CloseableStaticBitmap result =
                CloseableStaticBitmap.of(
                    bitmap,
                    SimpleBitmapReleaser.getInstance(),
                    DefaultExifOrientationHelper.get(exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED)),
                    0);

            return CloseableReference.<CloseableImage>of(result);
          }

          @Override
          protected void disposeResult(@Nullable CloseableReference<CloseableImage> result) {
            // Closes a result that was produced but not delivered; closeSafely accepts null.
            CloseableReference.closeSafely(result);
          }
        };

    // The listener is added before execute, so a cancellation can reach the runnable as soon as it
    // is queued.
    context.addCallbacks(
        new ThumbnailCancellationListener(this, cancellableThumbnailProducerRunnable));
    mExecutor.execute(cancellableThumbnailProducerRunnable);
  }

  @Nullable
  public final String getLocalFilePath(ImageRequest request) {
    Uri uri = request.getSourceUri();

    // File URIs name the path directly.
    if (UriUtil.isLocalFileUri(uri)) {
      return request.getSourceFile().getPath();
    }

    if (UriUtil.isLocalContentUri(uri)) {
      String selection = null;
      String[] selectionArgs = null;
      // Media-document URIs carry an ID such as "video:42"; the part after the colon is looked up
      // by _ID in the external video table.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
          && "com.android.providers.media.documents".equals(uri.getAuthority())) {
        String docId = DocumentsContract.getDocumentId(uri);
        String[] split = docId.split(":");
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        selection = MediaStore.Video.Media._ID + "=?";
        selectionArgs = new String[] { split[1] };
      }

      Cursor cursor = null;
      try {
        // Only the DATA column is requested; other content URIs are queried with no selection.
        cursor = mContentResolver.query(
            uri,
            new String[] { MediaStore.Video.VideoColumns.DATA },
            selection,
            selectionArgs,
            null);
        if (cursor == null) {
          return null;
        }
        // The path comes from the first row; an empty result falls through to null.
        if (cursor.moveToFirst()) {
          return cursor.getString(cursor.getColumnIndexOrThrow(
              MediaStore.Video.VideoColumns.DATA));
        }
      } finally {
        // The cursor is closed on every return path.
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    // Other URI schemes have no local path.
    return null;
  }

  // Small requests get the micro thumbnail, larger ones the mini thumbnail.
  public static int getMiniKind(ImageRequest request) {
    // Both sides must be 96 or less; for example, 96x80 gets MICRO_KIND while 120x80 gets
    // MINI_KIND.
    return request.getWidth() <= 96 &&
            request.getHeight() <= 96
        ? MediaStore.Video.Thumbnails.MICRO_KIND
        : MediaStore.Video.Thumbnails.MINI_KIND;
  }
}
