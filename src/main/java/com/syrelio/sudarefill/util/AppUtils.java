/*
 * Static helpers used across the app: phone-number normalizing and digit checks for user input,
 * version-dependent color and drawable lookup, a message dialog, a two-tap exit check, a
 * connectivity test and store links. The methods don't call one another. confirmDoubleTap is the
 * only one with state, a static timestamp shared by every caller in the process.
 */
package com.syrelio.sudarefill.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.syrelio.sudarefill.R;

public class AppUtils {

    private static long lastToastTime;

    /**
     * Marshmallow and later go through ContextCompat; older releases read the color straight from
     * Resources.
     */
    public static final int getColorCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Strips all whitespace and plus signs, then one country prefix, then puts a leading zero back
     * on nine-digit results. For example "+249 912 345 678" becomes "249912345678", loses "249" to
     * give "912345678" and comes back as "0912345678". Only exactly nine digits get the zero;
     * other lengths are returned as they are. A null number throws NullPointerException at trim.
     */
    public static String normalizePhoneNumber(String number) {
        String normalizedNumber = number.trim().replaceAll("\\s+", ""). replace(" ","").replace("+","");
        // removes +249
        if (normalizedNumber.startsWith("00249")) {
            normalizedNumber = normalizedNumber.substring(5);
        }

        if (normalizedNumber.startsWith("249")) {
            normalizedNumber = normalizedNumber.substring(3);
        }

        if (normalizedNumber.length()==9){
            normalizedNumber = "0"+ normalizedNumber;
        }
        return normalizedNumber;
    }

    public static void showMessageDialog(Context context, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(context.getString(R.string.dialog_title_message));
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dialog_button_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The first tap shows the toast and returns false, and a second tap within 2000 ms returns
     * true. Because lastToastTime starts at 0, the first call always takes the toast branch. A
     * true result leaves the timestamp unchanged, so further taps inside the same window keep
     * returning true.
     */
    public static boolean confirmDoubleTap(Context context) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastToastTime > 2000) {
            lastToastTime = currentTime;
            Toast.makeText(context, context.getString(R.string.click_twice_to_exit), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Below Lollipop the lookup goes through ContextCompat, because Context.getDrawable only
     * exists from that release.
     */
    public static Drawable getDrawableCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getDrawable(id);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    // regex to validate that a String contains only numbers
    public static boolean isDigitsOnly(String str) {
        // matches requires the whole string to fit, so an empty string or one with any non-digit
        // gives false.
        return str.matches("[0-9]+");
    }

    public static void openStoreDeveloperPage(Context context) {
        Uri uri = Uri.parse("market://search?q=ExampleDev");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The context may not be an activity, and starting an activity from another kind of
        // context requires a new task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=%E2%81%A0%E2%81%A0%E2%81%A0ExampleDev")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isTenDigitNumber(String str) {
        // Exactly ten ASCII digits, so "0912345678" passes and "912345678" fails.
        return str.matches("^[0-9]{10}$");
    }

    public static void openStoreAppPage(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // No-history keeps the store page off the back stack, and new-document with multiple-task
        // opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    public static boolean isLongNumeric(String text) {
        // Eleven or more digits: "0912345678" gives false here, while "09123456789" gives true.
        return text.matches("[0-9]+") && text.length() > 10;
    }
}
