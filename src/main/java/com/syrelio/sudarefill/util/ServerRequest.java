/*
 * Builds one form-encoded POST, sends it through Volley and hands the JSON reply to a
 * ResponseListener. The constructor fills a header map with the API code and a parameter map with
 * device and app details. Callers then add parameters and set the progress and error flags before
 * calling sendRequest, because Volley reads headers and params from those live maps when the
 * request goes out. sendRequest checks connectivity, queues the request under its tag through the
 * application's queue and shows the spinner. The callbacks hide the spinner again and route
 * success and error replies to the listener, a dialog or a toast.
 */
package com.syrelio.sudarefill.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.syrelio.sudarefill.MyApplication;
import com.syrelio.sudarefill.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest {

    Context context;
    String url;
    String appVersion;
    int appVersionCode;
    String packageName;
    String requestTag;
    StringRequest request;

    /**
     * All three start false; notifyOnError decides whether server and network errors also reach
     * the listener.
     */
    boolean showProgress, showErrors, notifyOnError;

    private ProgressDialog progressDialog;

    Map<String, String> params, headers;
    PermissionHelper permissions;

    String logTag;

    private int sdkVersion = Build.VERSION.SDK_INT;

    @SuppressLint("MissingPermission")
    public ServerRequest(Context context, String requestTag, String url) {
        this.url = url;
        showProgress = false;
        showErrors = false;
        //send a notification on error in onResponse of the ResponseListener
        notifyOnError = false;
        this.context = context;
        this.requestTag = requestTag;
        // Error logs carry the class name of the context that built the request.
        logTag = this.context.getClass().getSimpleName();
        TelephonyManager telephonyManager;
        // The cast means the context must be an Activity; any other context throws
        // ClassCastException here.
        permissions = new PermissionHelper((Activity) this.context);

        progressDialog = new ProgressDialog(this.context);
        // Not cancelable, so the spinner stays until a callback hides it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.context.getString(R.string.progress_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        headers = new HashMap<>();

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "1.0";
            appVersionCode = 1;
            packageName = "com.example.sudarefill";
        }
        headers.put("APICODE", context.getString(R.string.restclient_api_code));
        params = new HashMap<>();
        // Below Marshmallow the device id and software version are read directly. From Marshmallow
        // on, the device id is sent only when the phone-state permission is already held.
        // Otherwise the permission is requested and this request goes out without a device id,
        // while requests built after a grant include it. software_version is sent only on the
        // older path.
        if (sdkVersion < Build.VERSION_CODES.M) {
            params.put("device_id", telephonyManager.getDeviceId());
            params.put("software_version", Build.VERSION.SDK_INT + " - " + telephonyManager.getDeviceSoftwareVersion());
        } else if (permissions.hasPhoneStatePermission()) {
            try {
                params.put("device_id", telephonyManager.getDeviceId());
            } catch (SecurityException e) {
                // From Android 10 the device id is refused to ordinary apps even with the
                // permission, so this request goes out without device_id.
            }
        } else {
            permissions.requestPhoneStatePermission();
        }
        params.put("package_name", packageName);
        params.put("app_version_code", String.valueOf(appVersionCode));
        params.put("app_version", appVersion);
        params.put("apiClientVersion", "1.1");
        params.put("device_type", Build.DEVICE);
        params.put("system_version", System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")");
    }

    /**
     * Shaped like a failed server reply with "error" set to true, so a listener can handle network
     * failures the same way. The text sits under "message" rather than the server's "error_msg" or
     * "msg_return".
     */
    private JSONObject buildErrorResponse(String message) {
        JSONObject response = new JSONObject();
        try {
            response.put("message", message);
            response.put("error", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    private void hideProgressDialog() {
        // Does nothing unless showProgress is set. dismiss is wrapped because it can throw when
        // the window's activity has already gone away.
        if (showProgress) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showProgressDialog() {
        if (showProgress && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void sendRequest(final ResponseListener listener) {

        // With no network the listener is never called, even with notifyOnError set, and a toast
        // appears only when showErrors is on.
        if (!isNetworkAvailable()) {
            if (showErrors) {
                Toast.makeText(context, context.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("Response", response);

                // Hidden first so the spinner goes away on every parse path, including the JSON
                // failure below.
                hideProgressDialog();

                try {
                    // this will remove the weired characters standing in the begining of the string
                    response = response.replace("ï»¿", "");
                    JSONObject jsonObject = new JSONObject(response);

                    // A reply without a boolean "error" field throws here and lands in the catch,
                    // so the listener gets nothing.
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {
                        listener.onResponse(jsonObject);
                    } else {
                        //this (error_msg) is because the backend code not consistent
                        String errorMessage = jsonObject.optString("error_msg", null);
                        if (errorMessage == null) {
                            errorMessage = jsonObject.getString("msg_return");
                        }
                        // The listener receives the server's error object itself, so it has to
                        // check the "error" field.
                        if (notifyOnError) {
                            listener.onResponse(jsonObject);
                        }
                        // only if progress dialog is disabled then show error in toast
                        if (showProgress && showErrors) {
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setTitle(context.getString(R.string.dialog_title_message));
                            dialog.setMessage(errorMessage);
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.dialog_button_close), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (showErrors) {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        Log.e("responseError", errorMessage);
                    }

                } catch (JSONException e) {
                    Log.e("ErrorRestClientUrl", url + "\nContent: \n" + response);
                    e.printStackTrace();
                    Log.e("responseError", "Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A Volley error with no message gets the generic server text; otherwise the
                // message is appended to the generic client error text.
                if (error.getMessage() == null) {
                    if (notifyOnError) {
                        listener.onResponse(buildErrorResponse(context.getString(R.string.server_error)));
                    }
                    if (showErrors)
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } else {
                    String errorMessage = error.getMessage();
                    Log.e(logTag, "RestClient Error: " + errorMessage);
                    if (notifyOnError) {
                        listener.onResponse(buildErrorResponse(context.getString(R.string.restclient_error_message) + "\n" + error.getMessage()));
                    }
                    if (showErrors)
                        Toast.makeText(context, context.getString(R.string.restclient_error_message) + "\n" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                hideProgressDialog();
            }


        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        // A 60000 ms timeout, zero retries and a 1.0 backoff multiplier mean the POST is tried
        // exactly once and never resent.
        request.setRetryPolicy(new DefaultRetryPolicy(60000,
                0,
                1.0f));

        MyApplication.getInstance().addToRequestQueue(request, requestTag);
        // Shown after queuing. When sendRequest runs on the main thread, Volley's main-thread
        // callbacks come later, so the spinner is up before any callback hides it.
        showProgressDialog();
    }

    public void addParam(String key, String value) {
        // A key set in the constructor, such as package_name, is overwritten.
        params.put(key, value);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false when the connectivity service is unavailable; otherwise the active network
        // has to be both connected and available.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    public interface ResponseListener {
        void onResponse(JSONObject response);
    }

}
