/*
 * Plain bean for one download record, with an id that can be null and a size that is 0 until set.
 */
package com.dalvivan.plusme.db.gen;

/**
 * A finished download: the source URL, the saved file and its size.
 */
public class Download {
    /**
     * A Long rather than a long, so the id can be left null.
     */
    private Long id;
    private String url;
    private String path;
    private long totalBytes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
