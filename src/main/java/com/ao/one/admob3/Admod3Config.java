/*
 * Default AdMob ids that the views fall back on when the message supplies none, plus ABS_NAME, the
 * log tag used by the banner view and the listener.
 */
package com.ao.one.admob3;

public class Admod3Config {
    public static final String ABS_NAME = "AdMob3";
    public static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final  String BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    public static final  String INSTST_ID = "ca-app-pub-0000000000000000/0000000002";
    public static final  String NATIVE_ID = "ca-app-pub-0000000000000000/0000000003";
}
