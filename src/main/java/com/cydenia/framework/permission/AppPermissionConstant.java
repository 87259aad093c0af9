/*
 * Holds the permission-group names that callers pass to AppPermission.permission(), a source-only
 * annotation that lets lint restrict String parameters to those names, and one array of member
 * permissions per group. AppPermissionUtil.getPermissionsOfGroup maps each group name to its
 * array, and AppPermission then keeps only the entries the app's manifest requests. A class
 * holding only constants, it throws if instantiated.
 */
package com.cydenia.framework.permission;

import android.Manifest;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppPermissionConstant {

    /**
     * Throws rather than just being private, so even reflective construction fails.
     */
    private AppPermissionConstant() {
        throw new UnsupportedOperationException("Cannot be instantiated.");
    }

    /**
     * SOURCE retention means it is checked by lint and the compiler tools only and is not kept in
     * class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            D_CALENDAR_GROUP,
            D_CAMERA_GROUP,
            D_CONTACTS_GROUP,
            D_LOCATION_GROUP,
            D_MICROPHONE_GROUP,
            D_PHONE_GROUP,
            D_SENSORS_GROUP,
            D_SMS_GROUP,
            D_STORAGE_GROUP
    })
    public @interface PermissionGroupEnumDef {

    }

    /**
     * Keys that getPermissionsOfGroup switches on; an unlisted string is treated as a single
     * permission name instead.
     */
    public static final String D_CALENDAR_GROUP = "android.permission-group.CALENDAR";
    public static final String D_CAMERA_GROUP = "android.permission-group.CAMERA";
    public static final String D_CONTACTS_GROUP = "android.permission-group.CONTACTS";
    public static final String D_LOCATION_GROUP = "android.permission-group.LOCATION";
    public static final String D_MICROPHONE_GROUP = "android.permission-group.MICROPHONE";
    public static final String D_PHONE_GROUP = "android.permission-group.PHONE";
    public static final String D_SENSORS_GROUP = "android.permission-group.SENSORS";
    public static final String D_SMS_GROUP = "android.permission-group.SMS";
    public static final String D_STORAGE_GROUP = "android.permission-group.STORAGE";

    /**
     * Member permissions per group; entries the manifest does not request are filtered out by
     * AppPermission, so listing extra ones asks for nothing more.
     */
    public static final String[] CALENDAR_GROUP =
            { Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR };
    public static final String[] CAMERA_GROUP = { Manifest.permission.CAMERA };
    public static final String[] CONTACTS_GROUP = { Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS };
    public static final String[] LOCATION_GROUP =
            { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    public static final String[] MICROPHONE_GROUP = { Manifest.permission.RECORD_AUDIO };
    public static final String[] PHONE_GROUP = { Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS };
    public static final String[] SENSORS_GROUP = { Manifest.permission.BODY_SENSORS };
    public static final String[] SMS_GROUP =
            { Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS };
    public static final String[] STORAGE_GROUP = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

}
