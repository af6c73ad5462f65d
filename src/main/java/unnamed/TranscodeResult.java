package unnamed;

/**
 * The status of a transcode: 0 resized, 1 not resized, 2 failed.
 */
public class TranscodeResult {

    public final int transcodeStatus;

    public TranscodeResult(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }
}
