/*
 * Sends a top-up request by SMS. onCreateView inflates the tni_sms layout, keeps the PIN and
 * amount fields and makes the fragment the send button's click handler. onClick checks both
 * fields, fills the operator's SMS format with them, asks for SMS permission on newer Android
 * versions and hands the text to SmsManager. The operator, SDK version and permission helper are
 * read from static members of activityEbs, so they must be set before the button is pressed.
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

public class TopUpFragment extends Fragment implements View.OnClickListener {

    public activityEbs activity;

    EditText pinField;
    EditText amountField;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnTniSms) {
            String serialNumber = pinField.getText().toString().trim();
            String amount = amountField.getText().toString().trim();
            // Only the trimmed length is tested, so any four characters pass; three or five
            // characters show the PIN error and nothing is sent.
            if (serialNumber.length() != 4) {
                DialogUtils.showError(getActivity(), getString(R.string.error_pin_digits));
                return;
            }
            if (amount.equals("")) {
                DialogUtils.showError(getActivity(), getString(R.string.error_amount_empty));
                return;
            }
            String message = String.format(activityEbs.operator.getSmsFormat(), serialNumber, amount);
            // Above API 22 the permission is requested on every press; if it is still not granted
            // at the check below, a toast is shown and the user has to press again.
            if (activityEbs.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                activityEbs.permissionHelper.requestSmsPermission();
            }
            if (activityEbs.permissionHelper.hasSmsPermission() == false) {
                Toast.makeText(getActivity(), getString(R.string.must_allow_sms), Toast.LENGTH_LONG).show();
                return;
            }
            //SMS SECTION
            SmsManager smsManager = SmsManager.getDefault();
            // With null service-centre and sent/delivery intents no delivery result comes back, so
            // the dialog below only confirms that the text was handed to SmsManager.
            smsManager.sendTextMessage(activityEbs.operator.getSmsNumber(), null, message, null, null);
            DialogUtils.showInfo(getActivity(), getString(R.string.message_sent));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (activityEbs) getActivity();
        View myView = inflater.inflate(R.layout.tni_sms, container, false);

        pinField = myView.findViewById(R.id.etTniMbk);
        amountField = myView.findViewById(R.id.etTniAmount);

        Button sendBtn = myView.findViewById(R.id.btnTniSms);
        sendBtn.setOnClickListener(this);

        return myView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
