/*
 * Shows a number field and two buttons. One button places a call whose tel: URI is built from the
 * entered number and the dial format in MainActivity.operatorCodes. The other asks MainActivity to
 * show the fragment at index 1. Before ACTION_CALL starts, the call path runs a format check, a
 * permission request on newer SDKs and two separate permission checks.
 */
package com.syrelio.sudarefill.fragments;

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
import com.syrelio.sudarefill.util.AppUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class DialerFragment extends Fragment implements View.OnClickListener {
    EditText phoneInput;

    /**
     * Assigned in onCreateView from the host activity. Only the refill branch of onClick uses it.
     */
    public MainActivity mainActivity;

    public DialerFragment() {
        // Required empty public constructor
    }

    public static DialerFragment newInstance() {

        Bundle args = new Bundle();

        DialerFragment fragment = new DialerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainActivity = (MainActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_dialer, container, false);

        phoneInput = view.findViewById(R.id.input_dial_phone);
        Button request = view.findViewById(R.id.btn_request);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        request.setOnClickListener(this);

        Button refillButton = view.findViewById(R.id.btn_refill);
        refillButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_request:

                // Checks the raw, untrimmed text. On failure it shows a toast and no URI is built.
                if (!AppUtils.isLongNumeric(phoneInput.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.invalid_dial_number), Toast.LENGTH_LONG).show();
                    return;
                }

                // "#" is encoded as "%23" because a bare "#" in a tel: URI starts the fragment
                // part and would be dropped from the dialled string. The dial format comes from
                // the operator currently held in MainActivity.operatorCodes.
                String number = "tel:" + String.format(MainActivity.operatorCodes.getDialFormat(), phoneInput.getText().toString()) + Uri.encode("#");
                // Asks at runtime only above API 22 (LOLLIPOP_MR1), because from API 23 dangerous
                // permissions are granted at runtime. Older versions rely on the install-time
                // grant.
                if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    MainActivity.permissions.requestCallPermission();
                }

                // If the permission is still missing, the call is dropped with a toast. This
                // handler does not retry after a later grant.
                if (!MainActivity.permissions.hasCallPermission()) {
                    Toast.makeText(getActivity(), getString(R.string.no_phone_permission), Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(number));
                // Checks the platform permission state directly for CALL_PHONE. If it is denied,
                // it asks again and returns without calling.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MainActivity.permissions.requestCallPermission();
                    return;
                }
                getActivity().startActivity(intent);


                break;

            case R.id.btn_refill:
                // Navigation is left to the host activity, which decides what index 1 shows.
                mainActivity.showFragmentByIndex(1);

                break;
        }
    }
}
