/*
 * Supplies AdMob ad objects to the loader. init fills each unit id that is still empty, logs the
 * ids, and starts the MobileAds SDK through MobInitiator when the app id has at least two
 * characters. ban, interst and icon each check their unit id and then pair it with the processor
 * class that renders that format through AbView.create. These factory methods must run after init,
 * because the id fields start out null and would make each of them return null. nativ always
 * returns null, so native requests reach this class only through ban.
 */
package com.ad.rc.oneadmob;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ad.rc.show.AbView;
import com.ad.rc.show.IAbView;
import com.ad.rc.show.IMain;

public class AdMob implements IMain {

    private String bUnitId;
    private String iUnitId;
    private String nUnitId;

    public static final boolean FACEBOOK = false;

    public static final boolean ADMOB = true;

    public static final boolean APPNEXT = false;

    @Override
    public void init(Context ctx, Message msg) {
        String aid = null;
        if (TextUtils.isEmpty(aid)) {
            aid ="YOUR_ADMOB_APP_ID";
        }

        if (TextUtils.isEmpty(bUnitId)) {
            bUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
        }

        if (TextUtils.isEmpty(iUnitId)) {
            iUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        }

        // An empty native unit id makes icon() return null, so no icon ad is built.
        if (TextUtils.isEmpty(nUnitId)) {
            nUnitId = "";
        }

        Log.i("ddg", " ads.admob.aid = " + aid);
        Log.i("ddg", " ads.admob.bid = " + bUnitId);
        Log.i("ddg", " ads.admob.iid = " + iUnitId);
        Log.i("ddg", " ads.admob.nid = " + nUnitId);

        // The same two-character minimum guards each factory method, so a one-character id counts
        // as unconfigured.
        if ((TextUtils.isEmpty(aid) || aid.length() < 2)) {
            return;
        }
        MobInitiator.init(ctx, aid);
    }

    @Override
    public IAbView ban() {

        // With an id such as "x" (length 1), ban returns null and AoLoad.showABS returns null
        // without showing anything.
        if (TextUtils.isEmpty(bUnitId) || bUnitId.length() < 2) {
            return null;
        }

        return AbView.create(bUnitId, MobBanProcessor.class);
    }

    @Override
    public IAbView nativ(Context context) {
        return null;
    }

    @Override
    public IAbView interst(Context context) {
          if (TextUtils.isEmpty(iUnitId) || iUnitId.length() < 2) {
            return null;
          }

          return AbView.create(iUnitId, MobInterstProcessor.class);
    }

    @Override
    public IAbView icon(Context context) {
          // Because init sets nUnitId to "", this check fails on every instance built by AoLoad,
          // and icon returns null.
          if (TextUtils.isEmpty(nUnitId) || nUnitId.length() < 2) {
            return null;
          }

        return AbView.create(nUnitId, MobIconProcessor.class);
    }

    @Override
    public String getName() {
        return "AdMob-V1.0";
    }
}
