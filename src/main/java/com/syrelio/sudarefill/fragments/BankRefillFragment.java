/*
 * Collects a phone number, an amount and an operator choice, checks them, asks the user to confirm
 * in a dialog, and then posts them through ServerRequest. The JSON reply's redirect_url is opened
 * with an ACTION_VIEW intent. A tap on the submit button runs onClick, which checks the raw fields
 * and then calls submitPayment. submitPayment trims the fields, checks them again and builds the
 * dialog. The spinner listener keeps selectedOperator in step with the spinner, so the confirm
 * handler can send it as operator_code. The view fields are assigned in onCreateView, so every
 * handler depends on that having run first.
 */
package com.syrelio.sudarefill.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.MainActivity;
import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.adapters.StringListAdapter;
import com.syrelio.sudarefill.util.AppUtils;
import com.syrelio.sudarefill.util.ServerRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BankRefillFragment extends Fragment implements View.OnClickListener {
    EditText phoneInput;
    EditText amountInput;
    Spinner operatorSpinner;

    /**
     * Holds the operator code, which is the spinner position plus one. It stays 0, the default
     * value of an int field, until the listener fires.
     */
    int selectedOperator;

    /**
     * Assigned in onCreateView by casting the host activity. The cast throws ClassCastException if
     * any other activity hosts this fragment. The request and the toasts inside the callbacks use
     * this field.
     */
    public MainActivity mainActivity;

    public BankRefillFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static BankRefillFragment newInstance() {

        Bundle args = new Bundle();

        BankRefillFragment fragment = new BankRefillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the spinner with three fixed entries and turns each selection into a code. For
     * example, position 0 gives 1 and position 2 gives 3. It must run after operatorSpinner has
     * been looked up.
     */
    void setupOperatorSpinner() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Zain");
        arrayList.add("MTN");
        arrayList.add("Sudani");

        StringListAdapter adapter = new StringListAdapter(getActivity(), arrayList);
        operatorSpinner.setAdapter(adapter);

        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedOperator = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainActivity = (MainActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_bank_refill, container, false);

        phoneInput = view.findViewById(R.id.input_phone);
        amountInput = view.findViewById(R.id.input_amount);
        operatorSpinner = view.findViewById(R.id.spinner_operator);

        Button payButton = view.findViewById(R.id.btn_submit);
        payButton.setOnClickListener(this);

        // Called last because it needs operatorSpinner from the lookup above.
        setupOperatorSpinner();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Trims both fields, so surrounding spaces never reach the checks or the request. On the first
     * failing check it shows a short toast and returns without building a dialog.
     */
    void submitPayment() {
        final String phone = phoneInput.getText().toString().trim();
        final String amount = amountInput.getText().toString().trim();
        // Captured in a final local, so the code sent is the one selected when the dialog was
        // built. Changing the spinner while the dialog is open does not change it.
        final String operator = String.valueOf(selectedOperator);

        if (!AppUtils.isTenDigitNumber(phone)) {
            Toast.makeText(getActivity(), getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!AppUtils.isDigitsOnly(amount)) {
            Toast.makeText(getActivity(), getString(R.string.invalid_amount), Toast.LENGTH_SHORT).show();
            return;
        }

        // Created with create() so buttons can be set on this instance. The listeners refer to
        // dialog, which is why it is final.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        dialog.setTitle(getString(R.string.title_confirm));
        dialog.setMessage(getString(R.string.message_confirm));

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.hide();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The request is built only after Confirm is pressed. Its three parameters are the
                // values captured above, and the progress and error display are switched on.
                final ServerRequest serverRequest = new ServerRequest(mainActivity, "rechage_by_bank", "https://payments.example/api_payment.php?do=balance_refill");
                serverRequest.addParam("phone_number", phone);
                serverRequest.addParam("amount", amount);
                serverRequest.addParam("operator_code", operator);
                serverRequest.setShowProgress(true);
                serverRequest.setShowErrors(true);
                try {
                    // Any exception thrown while sending is caught below and shown as a toast with
                    // its message. The listener handles only a reply that arrives as JSON.
                    serverRequest.sendRequest(new ServerRequest.ResponseListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // If the reply has no redirect_url, getString throws
                                // JSONException, and the catch below turns it into a toast.
                                Uri webpage = Uri.parse(response.getString("redirect_url"));
                                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mainActivity, getString(R.string.error_try_again) + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mainActivity, getString(R.string.error_try_again) + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {

        // Checks the untrimmed text and uses a long toast. submitPayment repeats the checks on
        // trimmed text, so the input must pass both rounds.
        if (!AppUtils.isTenDigitNumber(phoneInput.getText().toString())) {
            Toast.makeText(getActivity(), getString(R.string.invalid_phone_number), Toast.LENGTH_LONG).show();
            return;
        }

        if (!AppUtils.isDigitsOnly(amountInput.getText().toString())) {
            Toast.makeText(getActivity(), getString(R.string.invalid_amount), Toast.LENGTH_LONG).show();
            return;
        }

        // Only the submit button is given this listener in onCreateView. The id check still limits
        // payment to that button.
        if (v.getId() == R.id.btn_submit) {
            submitPayment();
        }
    }
}
