package com.cydenia.framework.utils;

import android.content.Context;

import com.dalvivan.ui.FunApplication;

public class AppUtil {

    /**
     * The application context, which FunApplication sets in onCreate before any other thread
     * starts.
     */
    public static Context getApp() {
        return FunApplication.getAppContext();
    }
}
