/*
 * Static helpers that check runtime grant state, read the permissions the app's manifest requests,
 * and map a group name to its member permissions. AppPermission uses all three: the manifest list
 * and group mapping to build its declared set, and hasPermission to sort permissions into granted,
 * pending and denied.
 */
package com.cydenia.framework.permission;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.cydenia.framework.utils.AppUtil;
import com.cydenia.framework.utils.ArrayUtil;

import java.util.Collections;
import java.util.List;

public class AppPermissionUtil {

    private AppPermissionUtil() {
        throw new UnsupportedOperationException("Cannot be instantiated.");
    }

    /**
     * Granted only when checkSelfPermission returns PERMISSION_GRANTED against the application
     * context.
     */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(AppUtil.getApp(),permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only if every permission is granted; null or empty input gives false, and the loop
     * stops at the first missing one.
     */
    public static boolean hasPermission(String... permissions) {
        if (ArrayUtil.isEmpty(permissions)) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the permissions the package's manifest requests; if the package is not found it
     * returns an empty list, so AppPermission declares nothing.
     */
    public static List<String> getPermissionList(String packageName) {
        PackageManager packageManager = AppUtil.getApp().getPackageManager();
        try {
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return ArrayUtil.array2List(packageInfo.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * The argument must be non-null, since switching on a null String throws NullPointerException.
     */
    public static String[] getPermissionsOfGroup(String permissionGroup){
        switch (permissionGroup) {
            case AppPermissionConstant.D_CALENDAR_GROUP:
                return AppPermissionConstant.CALENDAR_GROUP;
            case AppPermissionConstant.D_CAMERA_GROUP:
                return AppPermissionConstant.CAMERA_GROUP;
            case AppPermissionConstant.D_CONTACTS_GROUP:
                return AppPermissionConstant.CONTACTS_GROUP;
            case AppPermissionConstant.D_LOCATION_GROUP:
                return AppPermissionConstant.LOCATION_GROUP;
            case AppPermissionConstant.D_MICROPHONE_GROUP:
                return AppPermissionConstant.MICROPHONE_GROUP;
            case AppPermissionConstant.D_PHONE_GROUP:
                return AppPermissionConstant.PHONE_GROUP;
            case AppPermissionConstant.D_SENSORS_GROUP:
                return AppPermissionConstant.SENSORS_GROUP;
            case AppPermissionConstant.D_SMS_GROUP:
                return AppPermissionConstant.SMS_GROUP;
            case AppPermissionConstant.D_STORAGE_GROUP:
                return AppPermissionConstant.STORAGE_GROUP;
        }
        // Unknown names pass through unchanged, e.g. a plain CAMERA permission string yields a
        // one-element array.
        return new String[] { permissionGroup };
    }
}
