package com.syrelio.sudarefill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsBankingTest {

    private activityEbs activity;

    /** Starts SMS banking on the page at index, with SEND_SMS granted or not. */
    private void start(int index, boolean smsGranted) {
        if (smsGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        }
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        activity = Robolectric.buildActivity(activityEbs.class).setup().get();
        activity.showFragmentByIndex(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowSmsManager.TextSmsParams sent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /** The texts of the alert banner over the window, or "" when none shows. */
    private String banner() {
        View view = activity.getWindow().getDecorView().findViewWithTag("alerter_banner");
        return view == null ? "" : texts(view);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private void assertSent(String text) {
        assertEquals("2999", sent().getDestinationAddress());
        assertEquals(text, sent().getText());
        assertEquals(activity.getString(0x7f0e0073) + "\n" + activity.getString(R.string.success_sms_send_message) + "\n", banner());
    }

    @Test
    public void rechargeSendsTheCodeAndPhone() {
        start(0, true);
        type(R.id.input_code, "123");
        type(R.id.input_sms_phone, "0912345678");
        click(R.id.btn_send);
        assertEquals(activity.getString(0x7f0e0054) + "\n" + activity.getString(R.string.invalid_code_length) + "\n", banner());
        assertNull(sent());

        type(R.id.input_code, "1234");
        click(R.id.btn_send);
        assertSent("*3131*1234*0912345678#");
    }

    @Test
    public void balanceSendsTheReferenceFormat() {
        start(1, true);
        type(R.id.input_code, "1234");
        type(R.id.input_balance_phone, "0912345678");
        type(R.id.input_id, "555");
        click(R.id.btn_send);
        assertSent("*3333*1234*0912345678*555#");
    }

    @Test
    public void paymentSendsAmountNumberCodeAndPhone() {
        start(2, true);
        type(R.id.input_code, "1234");
        type(R.id.input_sms_phone, "12345");
        type(R.id.input_payment_amount, "150");
        type(R.id.input_id, "777");
        click(R.id.btn_send);
        assertEquals(activity.getString(0x7f0e0054) + "\n" + activity.getString(R.string.invalid_phone_number) + "\n", banner());
        assertNull(sent());

        type(R.id.input_sms_phone, "0912345678");
        click(R.id.btn_send);
        assertSent("*9200*150*1234*777*0912345678#");
    }

    @Test
    public void pinConfirmNeedsEqualPins() {
        start(3, true);
        type(R.id.input_code, "1234");
        type(R.id.input_confirm_phone, "0912345678");
        type(R.id.input_pin, "4321");
        type(R.id.input_pin_confirm, "4322");
        click(R.id.btn_send);
        assertTrue(banner().contains(activity.getString(R.string.invalid_pins_not_match)));
        assertNull(sent());

        type(R.id.input_pin_confirm, "4321");
        click(R.id.btn_send);
        assertSent("*0000*1234*0912345678*4321*4321#");
    }

    @Test
    public void serialNeedsFifteenCharacters() {
        start(4, true);
        type(R.id.input_code, "12345678901234");
        click(R.id.btn_send_serial);
        assertTrue(banner().contains(activity.getString(R.string.invalid_serial_card_number)));
        assertNull(sent());

        type(R.id.input_code, "123456789012345");
        click(R.id.btn_send_serial);
        assertSent("*1000*123456789012345*أ#");
    }

    @Test
    public void smsTopUpSendsPinAndAmount() {
        start(5, true);
        type(R.id.etTniMbk, "1234");
        click(R.id.btnTniSms);
        assertTrue(banner().contains(activity.getString(R.string.error_amount_empty)));
        assertNull(sent());

        type(R.id.etTniAmount, "20");
        click(R.id.btnTniSms);
        assertEquals("*3131*1234*20#", sent().getText());
        assertTrue(banner().contains(activity.getString(R.string.message_sent)));
    }

    @Test
    public void withoutSmsPermissionNothingIsSent() {
        start(0, false);
        type(R.id.input_code, "1234");
        type(R.id.input_sms_phone, "0912345678");
        click(R.id.btn_send);
        assertEquals(activity.getString(R.string.no_sms_permission), ShadowToast.getTextOfLatestToast());

        activity.showFragmentByIndex(5);
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.etTniMbk, "1234");
        type(R.id.etTniAmount, "20");
        click(R.id.btnTniSms);
        assertEquals(activity.getString(R.string.must_allow_sms), ShadowToast.getTextOfLatestToast());
        assertNull(sent());
    }
}
