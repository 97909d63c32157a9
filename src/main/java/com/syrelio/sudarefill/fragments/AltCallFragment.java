/*
 * Shows a single button that places a phone call to the number from
 * MainActivity.operatorCodes.getAltCallNumber(). A click first asks for call permission on newer
 * Android versions, stops with a toast if the permission check fails, and only then starts an
 * ACTION_CALL intent through the host activity.
 */
package com.syrelio.sudarefill.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.MainActivity;
import com.syrelio.sudarefill.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AltCallFragment extends Fragment implements View.OnClickListener {

    public MainActivity mainActivity;


    public static AltCallFragment newInstance() {
        Bundle bundle = new Bundle();

        AltCallFragment fragment = new AltCallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the fragment is hosted by MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        View view = inflater.inflate(2131427411, container, false);


        Button button = view.findViewById(R.id.alt_call_button);
        button.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alt_call_button) {

            //Check for runtime permissions
            if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Runtime permissions exist only above API 22 (LOLLIPOP_MR1), so older devices
                // skip the request and go straight to the check below.
                MainActivity.permissions.requestCallPermission();
            }

            if (!MainActivity.permissions.hasCallPermission()) {
                Toast.makeText(getActivity(), getString(2131623969), Toast.LENGTH_LONG).show();
                return;
            }

            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            dialIntent.setData(Uri.parse("tel:" + MainActivity.operatorCodes.getAltCallNumber()));
            // ACTION_CALL needs CALL_PHONE, so CALL_PHONE is checked once more here; without it
            // the request is repeated and no intent is started.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.permissions.requestCallPermission();
                return;
            }
            getActivity().startActivity(dialIntent);
        }
    }
}
