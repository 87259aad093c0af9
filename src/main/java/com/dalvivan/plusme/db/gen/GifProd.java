/*
 * Plain bean whose getters and setters only store fields; itemType comes from MultiItemEntity, so
 * a multi-type adapter can pick a row layout from it.
 */
package com.dalvivan.plusme.db.gen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A GIF made in the app. description holds the file path, url the file name, parentId the size
 * and title the path's hash.
 */
public class GifProd implements MultiItemEntity {
    /**
     * A Long, so the id can be null, unlike the primitive fields.
     */
    private Long id;
    private String description;
    private String url;
    /**
     * A long, so sizes beyond the int range still fit; it starts at 0.
     */
    private long parentId;
    private String title;
    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
