/*
 * Shows the operator call number in an editable field and a button that calls it. The field is
 * refreshed whenever MainActivity reports a new network index through the registered
 * IndexSelectionListener. A click runs the same permission steps as the other call screens and
 * dials MainActivity.operatorCodes.getCallNumber(); the text in the field is not what gets dialed.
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.MainActivity;
import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.listeners.IndexSelectionListener;

public class CallFragment extends Fragment implements View.OnClickListener {

    public MainActivity mainActivity;

    public static CallFragment newInstance() {
        Bundle bundle = new Bundle();

        CallFragment fragment = new CallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        View view = inflater.inflate(2131427409, container, false);

        final EditText number = view.findViewById(R.id.call_phone_input);
        number.setText(MainActivity.operatorCodes.getCallNumber());
        // The anonymous listener holds the EditText from this view, so a network index change
        // rewrites the field with the current getCallNumber value.
        MainActivity.setIndexSelectionListener(new IndexSelectionListener() {
            @Override
            public void onIndexSelected(int networkIndex) {
                number.setText(MainActivity.operatorCodes.getCallNumber());
            }
        });

        Button button = view.findViewById(R.id.call_button);
        button.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call_button) {

            //Check for runtime permissions
            if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Only above API 22 are permissions requested at runtime; older devices go
                // straight to the check below.
                MainActivity.permissions.requestCallPermission();
            }

            if (!MainActivity.permissions.hasCallPermission()) {
                Toast.makeText(getActivity(), getString(2131623969), Toast.LENGTH_LONG).show();
                return;
            }

            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            // The number is read again at click time, so it follows the latest network selection
            // rather than the field's text.
            dialIntent.setData(Uri.parse("tel:" + MainActivity.operatorCodes.getCallNumber()));
            // ACTION_CALL needs CALL_PHONE; if it is still not granted the request is made again
            // and the call is skipped.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.permissions.requestCallPermission();
                return;
            }
            getActivity().startActivity(dialIntent);
        }
    }
}
