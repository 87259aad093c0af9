/*
 * Expands the requested permission groups into the permissions the app's manifest also requests,
 * and on request() splits them into granted and pending. For pending ones it starts
 * PermissionProxyActivity, optionally after a rationale callback. The proxy reaches this instance
 * again through a FunctionManager function keyed by requestId. That function re-checks each
 * pending permission, reports granted, denied and denied-forever lists to the RequestListener,
 * then clears all state and unregisters itself. Calls go permission(), then rationale() and
 * listen(), then request(); listen() must come first because results are delivered through the
 * listener.
 */
package com.cydenia.framework.permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cydenia.framework.struct.FunctionManager;
import com.cydenia.framework.struct.FunctionNoParamNoResult;
import com.cydenia.framework.utils.AppUtil;
import com.cydenia.framework.utils.ArrayUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InlinedApi")
public class AppPermission {

    /**
     * Only permissions that are both in a requested group and requested by the manifest, e.g. the
     * LOCATION group with only ACCESS_FINE_LOCATION in the manifest yields just that one.
     */
    private ArrayList<String> declaredPermissions = new ArrayList<>();
    /**
     * Declared permissions not granted when request() ran; the proxy asks for exactly these and
     * classifyPendingPermissions re-checks them afterwards.
     */
    ArrayList<String> pendingPermissions = new ArrayList<>();
    private ArrayList<String> grantedPermissions = new ArrayList<>();
    private ArrayList<String> deniedPermissions = new ArrayList<>();
    /**
     * Always a subset of deniedPermissions: those whose rationale check returned false after the
     * request.
     */
    private ArrayList<String> deniedForeverPermissions = new ArrayList<>();

    private RationaleCallBack rationaleCallBack;
    private RequestListener requestListener;

    private FunctionNoParamNoResult permissionFunction;
    /**
     * Key under which permissionFunction is registered; the proxy gets it so its result is routed
     * back to this instance.
     */
    String requestId;

    private AppPermission(String... permissions) {
        List<String> manifestPermissions = AppPermissionUtil
                .getPermissionList(AppUtil.getApp().getPackageName());
        if (!ArrayUtil.isEmpty(permissions)) {
            for (String permissionOfGroup : permissions) {
                // Group names expand to their member permissions; any other string comes back as a
                // one-element array of itself, so single permissions can be passed too.
                for (String permission : AppPermissionUtil
                        .getPermissionsOfGroup(permissionOfGroup)) {
                    if (manifestPermissions.contains(permission)) {
                        declaredPermissions.add(permission);
                    }
                }
            }
        }
        requestId = String.valueOf(hashCode());
        permissionFunction = new FunctionNoParamNoResult(requestId) {
            @Override
            public void function() {
                onProxyResult();
            }
        };
        FunctionManager.getInstance().addFunction(permissionFunction);
    }

    public static AppPermission permission(String... permissions) {
        return new AppPermission(permissions);
    }

    public AppPermission rationale(RationaleCallBack rationaleCallBack) {
        this.rationaleCallBack = rationaleCallBack;
        return this;
    }

    public AppPermission listen(RequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API level 23 permissions are granted at install time, so every declared
            // permission counts as granted without asking.
            grantedPermissions.addAll(declaredPermissions);
            notifyResult();
        } else {
            for (String permission : declaredPermissions) {
                if (AppPermissionUtil.hasPermission(permission)) {
                    grantedPermissions.add(permission);
                } else {
                    pendingPermissions.add(permission);
                }
            }
            // Nothing to ask for, either all already granted or none declared, so results are
            // reported without starting the proxy.
            if (pendingPermissions.isEmpty()) {
                notifyResult();
            } else {
                String permission = findRationalePermission();
                if (permission != null) {
                    // The callback chooses: request() launches the proxy for all pending
                    // permissions, while cancel() classifies them as they stand, so they come out
                    // denied, and reports.
                    rationaleCallBack.onRationale(permission, new RequestExecutor() {
                        @TargetApi(Build.VERSION_CODES.M) @Override public void request() {
                            PermissionProxyActivity.startNewActivity(AppUtil.getApp(), requestId,
                                    pendingPermissions);
                        }

                        @Override public void cancel() {
                            classifyPendingPermissions();
                            notifyResult();
                        }
                    });
                } else {
                    PermissionProxyActivity.startNewActivity(AppUtil.getApp(), requestId, pendingPermissions);
                }
            }
        }
    }

    /**
     * Returns the first pending permission, in declaration order, that wants a rationale, or null
     * if none does.
     */
    private String findRationalePermission() {
        for (String permission : pendingPermissions) {
            if (shouldShowRationale(permission)) {
                return permission;
            }
        }
        return null;
    }

    /**
     * Invoked by the proxy through the registered function; it re-queries grant state instead of
     * reading the dialog's result array.
     */
    protected void onProxyResult() {
        classifyPendingPermissions();
        notifyResult();
    }

    protected void classifyPendingPermissions() {
        for (String permission : pendingPermissions) {
            if (AppPermissionUtil.hasPermission(permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
                // E.g. CAMERA still not granted with a false rationale check lands in both denied
                // lists.
                if (!shouldShowRationale(permission)) {
                    deniedForeverPermissions.add(permission);
                }
            }
        }
    }

    private boolean shouldShowRationale(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        // Any exception from the lookup or call yields false, which also puts every denied
        // permission into deniedForeverPermissions.
        try {
            // Looked up reflectively on the PackageManager instance
            PackageManager pm = AppUtil.getApp().getPackageManager();
            Method method = PackageManager.class
                    .getMethod("shouldShowRequestPermissionRationale", String.class);
            return (Boolean) method.invoke(pm, permission);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Neither, either or both callbacks may fire; the lists passed in are cleared by reset() right
     * after they return, so a listener that keeps them must copy them.
     */
    final void notifyResult() {
        if (!grantedPermissions.isEmpty()) {
            requestListener.onGranted(grantedPermissions);
        }
        if (!deniedPermissions.isEmpty() || !deniedForeverPermissions.isEmpty()) {
            requestListener.onDenied(deniedPermissions, deniedForeverPermissions);
        }
        reset();
        this.requestListener = null;
    }

    /**
     * Clears declaredPermissions too and unregisters the function, so calling request() again on
     * the same instance finds nothing to ask for.
     */
    private void reset() {
        declaredPermissions.clear();
        pendingPermissions.clear();
        grantedPermissions.clear();
        deniedPermissions.clear();
        deniedForeverPermissions.clear();
        FunctionManager.getInstance().removeFunction(permissionFunction);
    }
}
