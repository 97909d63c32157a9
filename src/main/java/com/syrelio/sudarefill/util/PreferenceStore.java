/*
 * Wraps the private "ReFill" preferences file, which holds the app password, the chosen operator,
 * per-operator SIM secret codes and a flag for whether to keep those codes. Every setter writes
 * through the one editor made in the constructor and commits at once, so each value is written
 * synchronously before the call returns.
 */
package com.syrelio.sudarefill.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;

    public PreferenceStore(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("ReFill", mode);
        editor = prefs.edit();
    }

    public String getAppPassword() {
        // Callers get "NoPasswordSet" until setAppPassword has stored a value.
        return prefs.getString("app_password", "NoPasswordSet");
    }


    public String getOperatorName(String defaultOperatorName) {
        return prefs.getString("operator_name", defaultOperatorName);
    }

    /**
     * Codes are kept per operator: "mtn" is stored under "sim_secret_codemtn".
     */
    public void saveSimSecretCode(String code, String operatorName) {
        // The key is plain concatenation, so a null operator name is stored under
        // "sim_secret_codenull".
        editor.putString("sim_secret_code" + operatorName, code);
        editor.commit();
    }

    public void setSaveSimSecretCode(boolean save) {
        editor.putBoolean("save_sim_secret_code", save);
        editor.commit();
    }

    public String getSimSecretCode(String operatorName) {
        // Returns "0000" when no code is stored for that operator.
        return prefs.getString("sim_secret_code" + operatorName, "0000");
    }

    public boolean isSaveSimSecretCode() {
        // Defaults to true until setSaveSimSecretCode stores false.
        return prefs.getBoolean("save_sim_secret_code", true);
    }

    public void setAppPassword(String password) {
        editor.putString("app_password", password);
        editor.commit();
    }


    public void setOperatorName(String operatorName) {
        editor.putString("operator_name", operatorName);
        editor.commit();
    }


}
