package com.syrelio.sudarefill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syrelio.sudarefill.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private static final int[] BUTTONS = {R.id.widgetTopUp, R.id.widgetBalance, R.id.widgetSendTopUp,
            R.id.widgetTakeAppoint, R.id.widgetPay};

    private Application app;
    private PreferenceStore preferences;
    private TelephonyManager telephony;
    private widgetControl activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = new PreferenceStore(app);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperatorName("Zain SD");
    }

    /** The widget as the home screen updates it; a tap on a button starts what it holds. */
    private Intent tap(int button) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(activityWidget.class, R.layout.appwidget);
        shadowOf(manager).getViewFor(widgetId).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void launch(int button) {
        activity = Robolectric.buildActivity(widgetControl.class, tap(button)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static void done() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dialled() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void eachButtonStartsWidgetControlWithItsAction() {
        for (int i = 0; i < BUTTONS.length; i++) {
            Intent intent = tap(BUTTONS[i]);
            assertEquals(widgetControl.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("arg_dialog_action", 0));
        }
    }

    @Test
    public void couponIsDialled() {
        preferences.setOperatorName("zain");
        launch(R.id.widgetTopUp);
        type(R.id.voucherPriceNumber, "12345678901");
        done();
        assertEquals("tel:*888*12345678901%23", dialled());
    }

    @Test
    public void shortCouponIsRefused() {
        launch(R.id.widgetTopUp);
        type(R.id.voucherPriceNumber, "1234567890");
        done();
        assertEquals(app.getString(R.string.InvalidCoupon), ShadowToast.getTextOfLatestToast());
        assertNull(dialled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callRequestDialsTheNumber() {
        preferences.setOperatorName("zain");
        launch(R.id.widgetBalance);
        type(R.id.simSecretCodeNumber, "0912345678");
        done();
        assertEquals("tel:*121*0912345678%23", dialled());
    }

    @Test
    public void callRequestForMtnDialsTheCodeThenTheNumber() {
        preferences.setOperatorName("mtn");
        launch(R.id.widgetBalance);
        type(R.id.simSecretCodeNumber, "0912345678");
        done();
        // the most recent first
        assertEquals("tel:0912345678", dialled());
        assertEquals("tel:*122*1%23", dialled());
    }

    @Test
    public void primaryAndSecondaryNumbersAreDialled() {
        preferences.setOperatorName("zain");
        launch(R.id.widgetSendTopUp);
        assertEquals("tel:*888%23", dialled());
        launch(R.id.widgetPay);
        assertEquals("tel:123", dialled());
    }

    @Test
    public void passwordOpensTheSimSecretTransfer() {
        preferences.setOperatorName("zain");
        preferences.setAppPassword("9999");
        launch(R.id.widgetTakeAppoint);
        type(R.id.default_simSecretPassword, "9999");
        done();
        type(R.id.send_topupnumber, "912345678");
        type(R.id.send_topupCode, "50");
        type(R.id.default_simSecret, "4321");
        ((CheckBox) dialog().findViewById(R.id.save_simsecretCheckBox)).setChecked(true);
        done();
        assertEquals("tel:*200*4321*50*0912345678*0912345678%23", dialled());
        assertEquals("4321", preferences.getSimSecretCode("zain"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        preferences.setAppPassword("9999");
        launch(R.id.widgetTakeAppoint);
        type(R.id.default_simSecretPassword, "1111");
        done();
        assertEquals(app.getString(R.string.InvalidPassword), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCallPermissionNoDialogShows() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        launch(R.id.widgetTopUp);
        assertEquals(app.getString(R.string.CallPermissionRequiredError), ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAppPasswordDoesNotOpenTheSimSecretTransfer() {
        preferences.setAppPassword("");
        launch(R.id.widgetTakeAppoint);
        done();
        assertEquals(app.getString(R.string.ErrorNoPassword) + "\n" + app.getString(R.string.AppNeedAdmin),
                ShadowToast.getTextOfLatestToast());
        assertNull(dialog().findViewById(R.id.send_topupnumber));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void operatorComesFromTheSimWhenNoneIsStored() {
        String[][] sims = {{"MTN Sudan", "mtn", "tel:*141%23"}, {"Zain SD", "zain", "tel:*888%23"},
                {"Sudani One", "sudani", "tel:*222%23"}};
        for (String[] sim : sims) {
            app.getSharedPreferences("ReFill", Context.MODE_PRIVATE).edit().clear().commit();
            shadowOf(telephony).setSimOperatorName(sim[0]);
            launch(R.id.widgetSendTopUp);
            assertEquals(sim[2], dialled());
            assertEquals(sim[1], preferences.getOperatorName(null));
        }
    }
}
