package com.ss.android.socialbase.downloader.g;

/**
 * Stand-in for the ss downloader's request header (no registry serves the library); the tree uses it as a type.
 */
public interface e {
}
