package com.jz.experiment.module.share.model;

/** One entry of the shared folder: name, path from the shared root (for download), size, time, folder or not. */
public class FileInfo {
    private String name;
    private String path;
    private long size;
    private long lastModified;
    private boolean directory;

    public FileInfo(String name, String path, long size, long lastModified, boolean directory) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
        this.directory = directory;
    }
}
