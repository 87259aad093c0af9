/*
 * Initializes the ad loader with a fixed key and always returns false.
 */
package com.ad.rc.abs;

import android.content.Context;

import com.ad.rc.oneadmob.AoLoad;

public class AbsLib {

    public static boolean init(Context context) {
        AoLoad.init(context, "7228");
        return false;
    }
}
