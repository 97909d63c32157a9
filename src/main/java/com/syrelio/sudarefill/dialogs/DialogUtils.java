/*
 * Shows Alerter banners over the calling activity; showError and showInfo differ only in the
 * title, icon and background colour resources they set.
 */
package com.syrelio.sudarefill.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.tapadoo.alerter.Alerter;

public class DialogUtils {

    public static void showError(Context context, String message) {
        // The context is cast to AppCompatActivity, so passing any other kind of Context throws
        // ClassCastException.
        Alerter builder = Alerter.create((AppCompatActivity) context);
        builder.setTitle(2131624020);
        builder.setText(message);
        builder.setIcon(2131165331);
        builder.setBackgroundColorRes(2131034150);
        builder.show();
    }

    public static void showInfo(Context context, String message) {
        Alerter builder = Alerter.create((AppCompatActivity) context);
        builder.setTitle(2131624051);
        builder.setText(message);
        builder.setIcon(2131165333);
        builder.setBackgroundColorRes(2131034140);
        builder.show();
    }
}
