package com.ss.android.socialbase.downloader.g;

/**
 * Stand-in for the ss downloader's download-task info (no registry serves the library): a download's id, the
 * folder and name of its file, its title, url, package name and extra. The one-letter getters are the names the
 * tree calls.
 */
public class c {
    public int id;
    public String savePath;
    public String name;
    public String title;
    public String url;
    public String packageName;
    public String extra;

    public int Ra() {
        return id;
    }

    public String Va() {
        return savePath;
    }

    public String Sa() {
        return name;
    }

    public String Ua() {
        return title;
    }

    public String ab() {
        return url;
    }

    public String jb() {
        return packageName;
    }

    public String xa() {
        return extra;
    }
}
