/*
 * Shows a list of offers picked by the stored operator key and, when a row is tapped, asks for
 * confirmation and dials the offer's dial code with ACTION_CALL. onCreate sets the static
 * preferences and permissions helpers before loadOffers reads them, then starts a banner ad that
 * hides itself if loading fails. The item callback is handed to the adapter, so each row tap
 * reaches onItemClick with its InternetOffer. The dialog's Done button runs the permission checks
 * before the call starts.
 */
package com.syrelio.sudarefill;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syrelio.sudarefill.adapters.ContactAdapter;
import com.syrelio.sudarefill.listeners.ItemClickListener;
import com.syrelio.sudarefill.models.InternetOffer;
import com.syrelio.sudarefill.models.PlanCatalog;
import com.syrelio.sudarefill.util.PermissionHelper;
import com.syrelio.sudarefill.util.PreferenceStore;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class activityInternetOffers extends AppCompatActivity
{
        /**
         * Static and assigned in onCreate; loadOffers and the click callback both read it, so
         * neither may run before onCreate has set it.
         */
        public static PreferenceStore preferences;
        /**
         * Also assigned in onCreate; the Done button uses it to request and then test call
         * permission.
         */
        public static PermissionHelper permissions;
        /**
         * Read once when the class loads and compared with LOLLIPOP_MR1 (API 22), so only API 23
         * and up, where runtime permissions exist, trigger a permission request.
         */
        public static int sdkVersion = Build.VERSION.SDK_INT;

        private RecyclerView recyclerView;
        private ContactAdapter adapter;

        /**
         * Passed to every ContactAdapter built in loadOffers, so whichever of the three lists is
         * shown reports its taps here.
         */
        private ItemClickListener.ItemClickCallback itemClickCallback = new ItemClickListener.ItemClickCallback()
        {
                @Override
                public void onItemClick(View view, InternetOffer offer)
                {
                        // Creating an AlertDialog Builder with the caller's context
                        AlertDialog.Builder builder = new AlertDialog.Builder(activityInternetOffers.this);

                        // ConfirmOfferText takes four arguments in the order name, price, volume,
                        // duration; the price is turned into a String first, so its placeholder in
                        // the resource must accept a string.
                        builder.setMessage(String.format(getString(R.string.ConfirmOfferText),
                                offer.getName(),
                                String.valueOf(offer.getPrice()),
                                offer.getVolume(),
                                offer.getDuration()));

                        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                        {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                        //Closes the AlertDialog without performing any action
                                        dialog.dismiss();
                                }
                        });

                        // Done is the only button that dials; Cancel just closes the dialog.
                        builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener()
                        {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                        // For devices SDK > 22 ask for call permissions
                                        if (sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1)
                                                permissions.requestCallPermission();

                                        // If we don't have call permissions show message and stop
                                        if (!permissions.hasCallPermission())
                                        {
                                                // Returns before any intent is built, so without the
                                                // permission the offer is never dialled.
                                                Toast.makeText(getApplicationContext(),
                                                        getString(R.string.CallPermissionRequiredError),
                                                        Toast.LENGTH_LONG).show();
                                                return;
                                        }

                                        // Redirects the user to the Dialer app to make call 

                                        Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                                        // The dial code goes into the tel: URI exactly as
                                        // getDialCode returns it, with no Uri.encode step.
                                        intent.setData(Uri.parse("tel:" + offer.getDialCode()));
                                        // Request permission if it is not granted yet
                                        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                                        {
                                                // ACTION_CALL needs CALL_PHONE granted; this second
                                                // check reads the platform state directly and
                                                // returns before startActivity when the permission
                                                // is missing.
                                                permissions.requestCallPermission();
                                                return;
                                        }
                                        startActivity(intent);
                                }
                        });
                        //Shows the alert dialog
                        builder.show();
                }
        };

        /**
         * Picks one of three PlanCatalog lists from the operator key: "zain" gives getCallPlans,
         * "mtn" gives getTopUpPlans and any other value gives getDataPlans. The chosen list is
         * wrapped in a new ContactAdapter and bound to the RecyclerView with a vertical
         * LinearLayoutManager.
         */
        private void loadOffers()
        {
                recyclerView = findViewById(R.id.recycler_view);

                // Logs the operator key at error level under the tag "Internet offers" every time
                // the list loads.
                Log.e("Internet offers", "Of " + preferences.getOperatorName("zain"));

                if (preferences.getOperatorName("zain").equals("zain"))
                        adapter = new ContactAdapter(PlanCatalog.getCallPlans(getApplicationContext()), itemClickCallback);
                else if (preferences.getOperatorName("zain").equals("mtn"))
                        adapter = new ContactAdapter(PlanCatalog.getTopUpPlans(getApplicationContext()), itemClickCallback);
                else
                        adapter = new ContactAdapter(PlanCatalog.getDataPlans(getApplicationContext()), itemClickCallback);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
        }

        @Override
        protected void attachBaseContext(Context newBase)
        {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }


        @Override
        public void onBackPressed()
        {
                super.onBackPressed();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activityinternetoffers);
                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(false);

                // Both helpers must be assigned before loadOffers on the next lines, which reads
                // preferences at once.
                preferences = new PreferenceStore(this);
                permissions = new PermissionHelper(this);

                loadOffers();
               
                final AdView adView = findViewById(R.id.adView_landscape);
                AdRequest adRequest = new AdRequest.Builder().build();

// Load banner ad
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener()
                {
                        @Override
                        public void onAdLoaded()
                        {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode)
                        {
                                adView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdOpened()
                        {
                        }

                        @Override
                        public void onAdLeftApplication()
                        {
                        }

                        @Override
                        public void onAdClosed()
                        {
                        }

                });
                // loadAd returns at once and the listener runs later, so this line runs first; a
                // later load failure then sets the banner to GONE.
                adView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
                switch (item.getItemId())
                {
                        // The up arrow enabled in onCreate reports android.R.id.home and is
                        // handled as a back press; returning true marks the item as consumed.
                        case android.R.id.home:
                        onBackPressed();
                        return true;

                default:
                        return super.onOptionsItemSelected(item);
                }
        }

}
