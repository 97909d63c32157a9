/*
 * Sends a code-confirmation SMS made from a four-character code, a phone number and a PIN entered
 * twice. The text uses the format and destination number of activityEbs.operator. The fields are
 * checked in a fixed order and the first failure shows an error dialog. Only input that passes
 * every check reaches the permission request, the permission check and SmsManager, followed by an
 * info dialog.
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

public class SmsCodeConfirmFragment extends Fragment implements View.OnClickListener {
    EditText codeInput;
    EditText numberInput;
    EditText pinInput;
    EditText pinConfirmInput;

    /**
     * Assigned from getActivity() in onCreateView. The send path uses the static operator and
     * permissionHelper of activityEbs instead.
     */
    public activityEbs mainActivity;

    public SmsCodeConfirmFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainActivity = (activityEbs) getActivity();

        View view = inflater.inflate(R.layout.fragment_sms_code_confirm, container, false);

        codeInput = view.findViewById(R.id.input_code);
        numberInput = view.findViewById(R.id.input_confirm_phone);
        pinInput = view.findViewById(R.id.input_pin);
        pinConfirmInput = view.findViewById(R.id.input_pin_confirm);

        Button sendButton = view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_send) {
            String code = codeInput.getText().toString().trim();
            String phone = numberInput.getText().toString().trim();
            String pin = pinInput.getText().toString().trim();
            String pinConfirm = pinConfirmInput.getText().toString().trim();

            // The PIN match is tested only after both PIN fields are non-empty. For example,
            // "1234" and "1243" fail at the last check with the mismatch message.
            if (code.length() != 4) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_code_length));
            } else if (phone.equals("")) {
                DialogUtils.showError(getActivity(), getString(R.string.empty_phone_number));
            } else if (pin.equals("")) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_pin_number));
            } else if (pinConfirm.equals("")) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_pin_number_confirm));
            } else if (!pinConfirm.equals(pin)) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_pins_not_match));
            } else {

                // Both PIN arguments are equal at this point, so the format receives the same
                // value in its third and fourth places.
                String smsText = String.format(activityEbs.operator.getCodeConfirmFormat(), code, phone, pin, pinConfirm);

                // The runtime request is made only above API 22. The hasSmsPermission check then
                // gates the send.
                if (activityEbs.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    activityEbs.permissionHelper.requestSmsPermission();
                }

                if (!activityEbs.permissionHelper.hasSmsPermission()) {
                    Toast.makeText(getActivity(), getString(R.string.no_sms_permission), Toast.LENGTH_LONG).show();
                    return;
                }

                // No sent or delivery intents are given, so success below only means SmsManager
                // accepted the text.
                SmsManager smgr = SmsManager.getDefault();
                smgr.sendTextMessage(activityEbs.operator.getSmsNumber(), null, smsText, null, null);

                DialogUtils.showInfo(getActivity(), getString(R.string.success_sms_send_message));
            }
        }
    }
}
