/*
 * Holds int ad type codes; only one full-window code is defined.
 */
package com.ad.rc.show;

public class AbType {
    public static final int FULL_WINDOWS_1 = 1001;
}
