/*
 * Acts as the static entry point for showing ads in host FrameLayouts. The show methods pass a
 * type constant to showABS, and the native variants first pack layout values into a Message
 * Bundle. For each call, showABS creates the lazy singleton if it is missing, builds and
 * initializes a new AdMob, and maps native requests to the banner factory. It then shows the ad in
 * a single owner, or through INativeAbsView when several owners are given. Every owner that gets
 * an ad also gets a detach listener that destroys the ad. init only sets a static flag, and
 * checkInit logs an error when init has not been called but does not stop the show.
 */
package com.ad.rc.oneadmob;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.rc.show.IABCallback;
import com.ad.rc.show.IABNativeCallback;
import com.ad.rc.show.IAbView;
import com.ad.rc.show.INativeAbsView;

import java.util.List;

/**
 * 广告展示处理
 */
public class AoLoad {

    /**
     * Type codes read by getAdByType; showABS maps TYPE_NATIVE to TYPE_BANNER before the lookup.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_Interst = 1;
    public static final int TYPE_ICON = 2;
    public static final int TYPE_NATIVE = 3;

    /**
     * Created by the first showABS call, not by init, and kept for the life of the process.
     */
    private static AoLoad instance;
    private Context context;
    /**
     * 是否已初始化
     */
    private static boolean inited;
    /**
     * Read only through absToggle, which returns false while instance is null.
     */
    private boolean toggle;

    public static IAbView showBanner(Context context, FrameLayout owner, IABCallback callback) {
        return showABS(context, owner, null, callback, null, TYPE_BANNER);
    }

    public static IAbView showInterst(Context context, FrameLayout owner, IABCallback callback) {
        return showABS(context, owner, null, callback, null, TYPE_Interst);
    }

    public static IAbView showIcon(Context context, FrameLayout owner, IABCallback callback) {
        return showABS(context, owner, null, callback, null, TYPE_ICON);
    }

    /**
     * native需要戴参数
     */
    private static IAbView showNative(Context context, FrameLayout owner, IABNativeCallback callback) {
        // Delegates with mediaLayoutId 0 to the public overload.
        return showNative(context, owner, 0, callback);
    }

    public static IAbView showNative(Context context, FrameLayout owner, int mediaLayoutId, IABNativeCallback callback) {
        // Leaves gravity and size at 0. For example, mediaLayoutId 5 yields a bundle of type=0,
        // width=0, height=0, mediaLayoutId=5.
        return showNative(context, owner, null, callback, 0, 0, 0, mediaLayoutId);
    }

    public static IAbView showNatives(Context context, List<FrameLayout> owners, int mediaLayoutId, IABNativeCallback callback) {
        // Any exception thrown while building or showing the multi-owner native ad is printed, and
        // null is returned.
        try {
            return showNative(context, null, owners, callback, 0, 0, 0, mediaLayoutId);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IAbView showNative(Context context, FrameLayout owner, IABCallback callback, int gravity, int deltaW, int deltaH) {
        // Passes a single owner with mediaLayoutId 0, so only the gravity and size values reach
        // the ad.
        return showNative(context, owner, null, callback, gravity, deltaW, deltaH, 0);
    }

    /**
     * native原生广告展示方法
     */
    private static IAbView showNative(Context context, FrameLayout owner, List<FrameLayout> owners, IABCallback callback, int gravity, int deltaW, int deltaH, int mediaLayoutId) {
        Message msg =new Message();
        Bundle bundle =new Bundle();
        // The gravity value is stored under the key "type", not under a key named after gravity.
        bundle.putInt("type", gravity);
        bundle.putInt("width", deltaW);
        bundle.putInt("height", deltaH);
        bundle.putInt("mediaLayoutId", mediaLayoutId);
        msg.setData(bundle);

        // A non-null owners list takes priority, and the single owner is then passed as null.
        if (owners != null ) {
            return showABS(context, null, owners, callback, msg, TYPE_NATIVE);
        }else {
            return showABS(context, owner, null, callback, msg, TYPE_NATIVE);
        }
    }

    /**
     * @param type 广告类型
     */
    public static IAbView getAdByType(Context ctx, AdMob mob, int type) {
        IAbView ab = null;
        // An unknown type leaves ab null, which makes showABS return null.
        switch (type) {
            case TYPE_BANNER:
                ab = mob.ban();
                break;
            case TYPE_Interst:
                ab = mob.interst(ctx);
                break;
            case TYPE_ICON:
                ab = mob.icon(ctx);
                break;
            case TYPE_NATIVE:
                ab = mob.ban();
                break;

        }
        return ab;
    }

    /**
     * @param type     广告显示类型
     */
    private static IAbView showABS(Context ctx, FrameLayout owner, List<FrameLayout> owners, IABCallback callback, Message msg, int type) {
        // Creation of the singleton depends on instance being null, not on the inited flag.
        if (!checkInit(ctx)) {
            AoLoad.instance = getInstance(ctx);
        }

        // A new AdMob is built on every call, but MobInitiator ensures MobileAds.initialize runs
        // once per process.
        AdMob adMob = new AdMob();
        adMob.init(ctx, null);

        int finallyType = type;
        // The ad is looked up as a banner; the requested type still picks the multi-owner branch.
        if (type == TYPE_NATIVE) {
            // native 使用banner
            finallyType = TYPE_BANNER;
        }

        IAbView ab = getAdByType(ctx, adMob, finallyType);
        // 没有配置对应的广告
        if (ab == null) {
            // An early return here registers no detach listener.
            return null;
        }

        // A native request with a single owner skips this branch and uses the three-argument show
        // with its Message.
        if (type == TYPE_NATIVE && owners != null) {
            // native所用的模式
            advanceHandleNative(ctx, ab, owners, callback, msg);
        } else {
            // 非高级广告方式
            if (msg!=null) {
                // Only the native entry points build a Message, so banner, interstitial and icon
                // requests reach the two-argument show.
                ab.show(owner, callback, msg);
            }else {
                ab.show(owner, callback);
            }

            // The ad is destroyed when the owner leaves the window.
            registerDestroy(ab, owner);
        }

        return ab;
    }

    /**
     * 高级广告处理方式
     */
    private static boolean advanceHandleNative(Context ctx, IAbView ab, List<FrameLayout> owners, IABCallback callback, Message msg) {
        INativeAbsView nativeView;
        try {
            // If the ad does not implement INativeAbsView, the ClassCastException is caught and
            // nothing is shown or registered.
            nativeView = (INativeAbsView) ab;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        nativeView.show(ctx, owners, callback, msg);

        // Each owner gets its own listener, so destroy can run once for every owner that detaches.
        for (FrameLayout owner : owners) {
            registerDestroy(ab, owner);
        }
        // Returns false on both paths, and showABS does not read the result.
        return false;
    }

    private static void registerDestroy(final IAbView ab, FrameLayout owner) {
        // The listener is never removed, so each later detach of the same owner calls destroy
        // again.
        owner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // ab cannot be null here, because showABS returns before registering when the
                // lookup yields null.
                if (ab != null) {
                    ab.destroy();
                }
            }
        });
    }

    public static boolean absToggle() {
        if (AoLoad.instance == null) {
            return false;
        }
        // Reports the toggle of the singleton created on the first show call.
        return AoLoad.instance.toggle;
    }

    /**
     * 广告相关信息初始化
     */
    public static boolean init(Context ctx, String kid) {
        System.out.println("ao init " + inited);
        // Repeated calls return true at once. The method neither creates the singleton nor starts
        // MobileAds.
        if (inited) return true;

        inited = true;
        return true;
    }

    private static AoLoad getInstance(Context context) {
        if (instance == null) {
            // Double-checked creation; instance is not volatile.
            synchronized (AoLoad.class) {
                if (instance == null) {
                    instance = new AoLoad(context);
                }
            }
        }
        // The context from the first successful creation is kept, and contexts passed in later
        // calls are ignored.
        return instance;
    }

    private static boolean checkInit(Context context) {
        if (!inited) {
                Log.e("ERROR", " not init yet !!!");
        }
        // Returns whether the singleton exists, which is independent of whether init was called.
        return instance != null;
    }

    public static void reInit() {
        if (instance == null) {
                Log.e("ERROR", " not init yet !!!");

            return;
        }
    }

    private AoLoad(Context context) {
        this.context = context;
    }

}
