/*
 * Builds a balance-query SMS from a four-character code, a phone number and a transfer number. The
 * text format and the destination come from activityEbs.operator. It sends the SMS with SmsManager
 * once the permission checks pass. The checks stop at the first failing field and show an error
 * dialog. A sent message is followed by an info dialog.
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

public class SmsBalanceFragment extends Fragment implements View.OnClickListener {

    EditText codeInput;
    EditText numberInput;
    EditText idInput;

    /**
     * Assigned from the host activity in onCreateView. The send path reads static members of
     * activityEbs instead of this reference.
     */
    public activityEbs mainActivity;

    public SmsBalanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainActivity = (activityEbs) getActivity();

        View view = inflater.inflate(R.layout.fragment_sms_balance, container, false);

        codeInput = view.findViewById(R.id.input_code);
        numberInput = view.findViewById(R.id.input_balance_phone);
        idInput = view.findViewById(R.id.input_id);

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
            String number = idInput.getText().toString().trim();

            // The length is measured after trimming, so " 1234 " passes while "123" or "12345"
            // fail. Phone and transfer number only need to be non-empty.
            if (code.length() != 4) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_code_length));
            } else if (phone.equals("")) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_phone_number_for_balance));
            } else if (number.equals("")) {
                DialogUtils.showError(getActivity(), getString(R.string.invalid_service_transfer_number));
            } else {

                // The arguments fill the format in the order code, phone, number. The operator
                // held in activityEbs when the button is tapped decides the text.
                String smsText = String.format(activityEbs.operator.getBalanceFormat(), code, phone, number);

                // Asks at runtime only above API 22, where SMS permission is a runtime grant. The
                // check below then decides whether to send.
                if (activityEbs.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    activityEbs.permissionHelper.requestSmsPermission();
                }

                if (!activityEbs.permissionHelper.hasSmsPermission()) {
                    Toast.makeText(getActivity(), getString(R.string.no_sms_permission), Toast.LENGTH_LONG).show();
                    return;
                }

                // The sent and delivery intents are null, so no delivery report comes back. The
                // info dialog only confirms that SmsManager accepted the message.
                SmsManager smgr = SmsManager.getDefault();
                smgr.sendTextMessage(activityEbs.operator.getSmsNumber(), null, smsText, null, null);

                DialogUtils.showInfo(getActivity(), getString(R.string.success_sms_send_message));
            }
        }
    }
}
