// Stands in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (not served here).
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker would be stored: public or app storage, shared through
 * the FileProvider of the given authority.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
