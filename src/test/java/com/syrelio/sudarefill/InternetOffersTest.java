package com.syrelio.sudarefill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelio.sudarefill.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetOffersTest {

    private activityInternetOffers start(String operator) {
        new PreferenceStore(RuntimeEnvironment.getApplication()).setOperatorName(operator);
        activityInternetOffers activity = Robolectric.buildActivity(activityInternetOffers.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int rows(activityInternetOffers activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Taps the first row's button and answers the confirmation with the given button. */
    private static void subscribeToFirst(activityInternetOffers activity, int answer) {
        View row = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        row.findViewById(R.id.offer_action_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscribe to Local day for 1.31 SDG?\n40 minutes and SMS, 1 day",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listFollowsTheStoredOperator() {
        assertEquals(23, rows(start("zain")));
        assertEquals(11, rows(start("mtn")));
        assertEquals(10, rows(start("sudani")));
    }

    @Test
    public void confirmedOfferDialsItsCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activityInternetOffers activity = start("zain");
        View row = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("1.31 SDG", ((TextView) row.findViewById(R.id.offer_count_text)).getText().toString());

        subscribeToFirst(activity, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        subscribeToFirst(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals("tel:*110*1%23", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutCallPermissionNothingIsDialled() {
        activityInternetOffers activity = start("zain");
        subscribeToFirst(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.CallPermissionRequiredError), ShadowToast.getTextOfLatestToast());
        // only the permission request starts
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upArrowLeavesAndTheFailedAdHides() {
        activityInternetOffers activity = start("zain");
        assertEquals(View.GONE, activity.findViewById(R.id.adView_landscape).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
