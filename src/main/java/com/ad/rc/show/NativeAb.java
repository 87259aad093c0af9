/*
 * Plain holder filled through five setters: each setter overwrites its field, nothing in this
 * class reads the fields back, and an unset field stays null.
 */
package com.ad.rc.show;

/**
 * The texts and image links of a loaded native ad.
 */
public class NativeAb {

    private String title;
    private String icon;
    private String description;
    private String largeImage;
    private String buttonStr;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }
}
