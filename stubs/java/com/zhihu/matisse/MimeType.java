// Stands in for Matisse's com.zhihu.matisse.MimeType (not served here).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Kinds of media the picker may offer.
 */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
