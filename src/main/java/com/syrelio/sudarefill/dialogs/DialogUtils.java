package com.syrelio.sudarefill.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.b_2;

/**
 * Both helpers need the context to be an AppCompatActivity; any other context makes this cast
 * throw ClassCastException.
 */
public class DialogUtils {

    public static void showError(Context context, String message) {
        b_2 builder = b_2.b((AppCompatActivity) context);
        builder.c(2131624020);
        builder.a(message);
        builder.b(2131165331);
        builder.a(2131034150);
        builder.a();
    }

    /**
     * Same sequence as showError; only the resource ids passed differ.
     */
    public static void showInfo(Context context, String message) {
        b_2 builder = b_2.b((AppCompatActivity) context);
        builder.c(2131624051);
        builder.a(message);
        builder.b(2131165333);
        builder.a(2131034140);
        builder.a();
    }
}
