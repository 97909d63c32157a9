package com.syrelio.sudarefill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syrelio.payments.PaymentsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private PaymentsServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new PaymentsServer(0);
        PaymentsServer.routeHere(server.getPort());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the bank refill (1) or bill (6) screen for MTN and presses its button. */
    private void submit(int index, String phone, String amount) {
        activity.showFragmentByIndex(index);
        idle();
        ((Spinner) activity.findViewById(R.id.spinner_operator)).setSelection(1);
        ((EditText) activity.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_amount)).setText(amount);
        idle();
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the dialog that follows the confirmation and the progress, once the answer is handled. */
    private static String awaitMessage(Dialog confirmation) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != confirmation && !(latest instanceof ProgressDialog)) {
                return ((TextView) latest.findViewById(android.R.id.message)).getText().toString();
            }
            Thread.sleep(50);
            idle();
        }
        return null;
    }

    /** The page opened (ACTION_VIEW) once the stand-in's answer is handled; the permission request is passed over. */
    private Intent awaitOpened() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
            Thread.sleep(50);
            idle();
        }
        return null;
    }

    private void assertPaid(String action) throws InterruptedException {
        Intent opened = awaitOpened();
        Map<String, String> posted = server.getReceived().get(0);
        assertEquals(action, posted.get("do"));
        assertEquals("0912345678", posted.get("phone_number"));
        assertEquals("50", posted.get("amount"));
        assertEquals("2", posted.get("operator_code"));
        assertEquals("https://payments.example/checkout.php?do=" + action + "&phone_number=0912345678&amount=50&operator_code=2",
                opened.getDataString());
    }

    @Test
    public void bankRefillOpensTheCheckout() throws Exception {
        submit(1, "0912345678", "50");
        confirm();
        assertPaid("balance_refill");
    }

    @Test
    public void billPaymentOpensTheCheckout() throws Exception {
        submit(6, "0912345678", "50");
        confirm();
        assertPaid("pay_operator_bill");
    }

    @Test
    public void badInputIsRefusedBeforePosting() {
        submit(1, "091234567", "50");
        assertEquals(activity.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast());
        submit(1, "0912345678", "5O");
        assertEquals(activity.getString(R.string.invalid_amount), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.getReceived().isEmpty());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        submit(1, "0912345678", "0");
        Dialog confirmation = ShadowDialog.getLatestDialog();
        confirm();
        assertEquals("amount must be more than zero", awaitMessage(confirmation));
    }

    @Test
    public void withoutNetworkNothingIsPosted() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(6, "0912345678", "50");
        confirm();
        assertEquals(activity.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(server.getReceived().isEmpty());
    }
}
