/*
 * Checks and requests the call, contacts, phone-state and SMS runtime permissions for one
 * activity. Below Marshmallow, where these permissions are granted at install, every check answers
 * true and every request does nothing. A request only starts the system dialog. The user's answer
 * arrives later in the activity's permission-result callback, and the has methods reflect it only
 * after that.
 */
package com.syrelio.sudarefill.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * Both permissions are asked for together, but the request is made only when CALL_PHONE is
     * missing. Once CALL_PHONE is granted, READ_CALL_LOG is never asked for here.
     */
    private static String[] callPermissions = new String[] { Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG };

    private static String[] phoneStatePermissions = new String[] { Manifest.permission.READ_PHONE_STATE };
    private static String[] contactsPermissions = new String[] { Manifest.permission.READ_CONTACTS };
    private static String[] smsPermissions = new String[] { Manifest.permission.SEND_SMS };
    private Activity activity;
    /**
     * Read once at construction; all eight methods compare against it.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * The activity serves as the context for the checks and as the host that receives request
     * results.
     */
    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCallPermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true;
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
    }

    public boolean hasContactsPermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true;
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
    }

    public boolean hasPhoneStatePermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true;
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public boolean hasSmsPermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true;
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
    }

    public void requestCallPermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Every request uses code 1, so a result handler has to look at the returned
            // permission names to tell the groups apart.
            ActivityCompat.requestPermissions(activity, callPermissions, 1);
        }
    }

    public void requestContactsPermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, contactsPermissions, 1);
        }
    }

    public void requestPhoneStatePermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, phoneStatePermissions, 1);
        }
    }

    public void requestSmsPermission() {
        if (sdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, smsPermissions, 1);
        }
    }

}
