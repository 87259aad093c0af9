package com.dalvivan.plusme.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One feed item, filled by fastjson from the feed JSON. itemType is not in the JSON: 17 image,
 * 18 video, 19 ad placeholder.
 */
public class FunBean implements Serializable, MultiItemEntity {
    private String id;
    private String imgurl;
    private String tags;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
