package com.dalvivan.plusme.db.gen;

/**
 * The like state of one feed item, keyed by the item's id.
 */
public class Like {
    private String id;
    private int haveLiked;
    private int likeFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHaveLiked() {
        return haveLiked;
    }

    public void setHaveLiked(int haveLiked) {
        this.haveLiked = haveLiked;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }
}
