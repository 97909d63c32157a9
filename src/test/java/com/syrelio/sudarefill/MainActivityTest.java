package com.syrelio.sudarefill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.fragments.BankRefillFragment;
import com.syrelio.sudarefill.fragments.DialerFragment;
import com.syrelio.sudarefill.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app from its launcher intent, as Android would, with the given operator. */
    private void start(String operator, String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(granted);
        if (operator != null) {
            new PreferenceStore(app).setOperatorName(operator);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle();
    }

    private void show(int index) {
        activity.showFragmentByIndex(index);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String dialled() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void rechargeCardDialsTheCardNumberAndOpensBankRefill() {
        start(null, Manifest.permission.CALL_PHONE);
        assertTrue(shown() instanceof DialerFragment);

        type(R.id.input_dial_phone, "1234567890");
        click(R.id.btn_request);
        assertEquals(activity.getString(R.string.invalid_dial_number), ShadowToast.getTextOfLatestToast());
        assertNull(dialled());

        type(R.id.input_dial_phone, "12345678901");
        click(R.id.btn_request);
        assertEquals("tel:*888*12345678901%23", dialled());

        click(R.id.btn_refill);
        assertTrue(shown() instanceof BankRefillFragment);
    }

    @Test
    public void creditTransferDialsTheTransferCodeAndRemembersTheCode() {
        start("zain", Manifest.permission.CALL_PHONE);
        show(2);
        type(R.id.topup_phone_input, "912345678");
        click(R.id.topup_amount_button);
        AlertDialog amounts = (AlertDialog) ShadowDialog.getLatestDialog();
        amounts.getListView().performItemClick(null, 4, 4);
        amounts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        type(R.id.topup_code_input, "4321");
        click(R.id.topup_refill_button);

        assertEquals("tel:*200*4321*50*0912345678*0912345678%23", dialled());
        assertEquals("4321", MainActivity.preferences.getSimSecretCode("zain"));
    }

    @Test
    public void creditTransferRulesForMtnAndMissingFields() {
        start("mtn", Manifest.permission.CALL_PHONE);
        show(2);
        ((CheckBox) activity.findViewById(R.id.top_up_remember_checkbox)).setChecked(false);
        type(R.id.topup_phone_input, "0912345678");
        type(R.id.topup_code_input, "");
        click(R.id.topup_refill_button);
        assertEquals(activity.getString(2131624096), ShadowToast.getTextOfLatestToast());

        type(R.id.topup_amount_input, "15");
        click(R.id.topup_refill_button);
        assertEquals(activity.getString(2131624101), ShadowToast.getTextOfLatestToast());
        assertNull(dialled());

        type(R.id.topup_code_input, "4321");
        click(R.id.topup_refill_button);
        assertEquals("tel:*121*0912345678*1500*4321%23", dialled());
        assertEquals("0000", MainActivity.preferences.getSimSecretCode("mtn"));
    }

    /** Serves one picked contact, as the phone's contacts provider would. */
    public static class ContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"+249 912 345 678", "Amna"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactFillsTheTransferAndCallRequestFields() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        start(null, Manifest.permission.READ_CONTACTS);
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7"));
        for (int[] screen : new int[][] {{2, R.id.topup_contact_button, R.id.topup_phone_input},
                {3, R.id.phone_call_contacts_button, R.id.phone_call_input}}) {
            show(screen[0]);
            click(screen[1]);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
            assertEquals("0912345678", ((EditText) activity.findViewById(screen[2])).getText().toString());
        }
    }

    @Test
    public void callRequestDialsTheRequestCode() {
        start("zain", Manifest.permission.CALL_PHONE);
        show(3);
        type(R.id.phone_call_input, "091234567");
        click(R.id.phone_call_button);
        assertEquals(activity.getString(2131624098), ShadowToast.getTextOfLatestToast());
        assertNull(dialled());

        type(R.id.phone_call_input, "0912345678");
        click(R.id.phone_call_button);
        assertEquals("tel:*121*0912345678%23", dialled());
    }

    @Test
    public void callRequestForMtnDialsTheCodeThenTheNumber() {
        start("mtn", Manifest.permission.CALL_PHONE);
        show(3);
        type(R.id.phone_call_input, "0912345678");
        click(R.id.phone_call_button);
        // the most recent first
        assertEquals("tel:0912345678", dialled());
        assertEquals("tel:*122*1%23", dialled());
    }

    @Test
    public void callsWithoutThePermissionShowTheirMessage() {
        start("zain");
        show(4);
        click(R.id.call_button);
        assertEquals(activity.getString(2131623969), ShadowToast.getTextOfLatestToast());
        assertNull(dialled());
    }

    @Test
    public void operatorNumberFollowsTheChosenOperatorAndBalanceDialsItsCode() {
        start("zain", Manifest.permission.CALL_PHONE);
        show(4);
        TextView number = activity.findViewById(R.id.call_phone_input);
        assertEquals("123", number.getText().toString());
        click(R.id.call_button);
        assertEquals("tel:123", dialled());

        ((Spinner) activity.findViewById(R.id.operator_spinner)).setSelection(1);
        idle();
        assertEquals("111", number.getText().toString());
        assertEquals("mtn", MainActivity.preferences.getOperatorName("zain"));

        show(5);
        click(R.id.alt_call_button);
        assertEquals("tel:*141%23", dialled());
    }

    @Test
    public void appPasswordChange() {
        start(null);
        show(7);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(2131624052), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.dismiss();
        assertEquals("NoPasswordSet", ((EditText) activity.findViewById(R.id.old_password)).getText().toString());

        type(R.id.new_password, "1111");
        type(R.id.confirm_password, "2222");
        click(R.id.change_button);
        assertEquals(activity.getString(2131624082), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        type(R.id.confirm_password, "1111");
        click(R.id.change_button);
        assertEquals(activity.getString(2131624081), ShadowToast.getTextOfLatestToast());
        assertEquals("1111", MainActivity.preferences.getAppPassword());

        type(R.id.old_password, "wrong");
        type(R.id.new_password, "3333");
        type(R.id.confirm_password, "3333");
        click(R.id.change_button);
        assertEquals(activity.getString(2131624066), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("1111", MainActivity.preferences.getAppPassword());
    }

    @Test
    public void firstInfoPageShowsTheVersion() {
        start(null);
        show(8);
        assertEquals(activity.getString(2131624158, "1.0"),
                ((TextView) activity.findViewById(R.id.app_version_text)).getText().toString());
    }

    @Test
    public void menuOpensTheOtherScreensAndTheStore() {
        start(null);
        shadowOf(activity).clickMenuItem(R.id.action_sms_banking);
        assertEquals(activityEbs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_internet_offers);
        assertEquals(activityInternetOffers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_rate_app);
        assertEquals("market://details?id=com.syrelio.sudarefill", dialled());
        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
        assertEquals("market://search?q=ExampleDev", dialled());
        shadowOf(activity).clickMenuItem(6);
        idle();
        assertEquals("com.syrelio.sudarefill.fragments.OperatorBillFragment", shown().getClass().getName());
    }

    @Test
    public void secondBackPressLeaves() {
        start(null);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_twice_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
