package com.ss.android.socialbase.appdownloader;

/**
 * Stand-in for the ss app downloader's download handler service (no registry serves the library); the tree uses it
 * as a type.
 */
public interface DownloadHandlerService {
}
