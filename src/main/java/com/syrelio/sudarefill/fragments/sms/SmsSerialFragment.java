/*
 * Sends a card-serial SMS once the trimmed serial has at least 15 characters. It uses the serial
 * format and the destination number of activityEbs.operator. A short serial shows an error dialog.
 * Otherwise the SMS permission is requested and checked, the text is handed to SmsManager and an
 * info dialog is shown.
 */
package com.syrelio.sudarefill.fragments.sms;

import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.activityEbs;
import com.syrelio.sudarefill.dialogs.DialogUtils;

public class SmsSerialFragment extends Fragment implements View.OnClickListener {
    EditText serialInput;

    /**
     * Assigned from the host activity in onCreateView. The send path reads static members of
     * activityEbs instead.
     */
    public activityEbs mainActivity;

    public SmsSerialFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainActivity = (activityEbs) getActivity();

        View view = inflater.inflate(R.layout.fragment_sms_serial, container, false);

        serialInput = view.findViewById(R.id.input_code);

        Button sendButton = view.findViewById(R.id.btn_send_serial);
        sendButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_send_serial) {
            String serial = serialInput.getText().toString().trim();

            // Only a lower bound applies: 14 characters after trimming are rejected, and 15 or
            // more are accepted with no upper limit.
            if (serial.length() < 15) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_serial_card_number));
            } else {
                // Permission is handled before the text is built here, the reverse of the sibling
                // SMS fragments. The order does not change the text that is sent.
                if (activityEbs.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    activityEbs.permissionHelper.requestSmsPermission();
                }

                if (!activityEbs.permissionHelper.hasSmsPermission()) {
                    Toast.makeText(getActivity(), getString(R.string.no_sms_permission), Toast.LENGTH_LONG).show();
                    return;
                }

                String smsText = String.format(activityEbs.operator.getSerialFormat(), serial);

                // No sent or delivery intents are given, so the info dialog below does not confirm
                // delivery.
                SmsManager smgr = SmsManager.getDefault();
                smgr.sendTextMessage(activityEbs.operator.getSmsNumber(), null, smsText, null, null);

                DialogUtils.showInfo(getActivity(), getString(R.string.success_sms_send_message));
            }
        }
    }
}
