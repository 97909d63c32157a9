/*
 * Collects a recipient number, an amount and a SIM secret code and turns them into a transfer code
 * dialed with ACTION_CALL. The amount can be typed or chosen from a fixed list in
 * showAmountDialog, and the number can be picked from contacts, with onActivityResult filling
 * phoneInput for the request made with pickRequestCode. When the remember checkbox is on, the code
 * is stored under the operator name in MainActivity.preferences and restored into the field the
 * next time the view is created. The refill click validates the three inputs, saves the checkbox
 * state and code, builds the URI and only then runs the permission checks.
 */
package com.syrelio.sudarefill.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.MainActivity;
import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.util.AppUtils;

public class TopUpFragment extends Fragment implements View.OnClickListener {

    public MainActivity mainActivity;

    EditText phoneInput, amountInput, codeInput;

    /**
     * Index into the amounts list of showAmountDialog; it lives in the fragment, so each reopening
     * preselects the last choice, starting at 0 ("5").
     */
    int selectedAmountIndex = 0;
    CheckBox rememberCheckBox;

    /**
     * Request code for the contact picker; onActivityResult ignores results carrying any other
     * value.
     */
    public static int pickRequestCode = 251;

    public static TopUpFragment newInstance() {
        Bundle bundle = new Bundle();

        TopUpFragment fragment = new TopUpFragment();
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
        View view = inflater.inflate(2131427412, container, false);

        phoneInput = view.findViewById(R.id.topup_phone_input);
        amountInput = view.findViewById(R.id.topup_amount_input);
        codeInput = view.findViewById(R.id.topup_code_input);
        rememberCheckBox = view.findViewById(R.id.top_up_remember_checkbox);

        // The checkbox mirrors the stored flag, and the saved code is looked up under the operator
        // name that getOperatorName returns for its default argument.
        rememberCheckBox.setChecked(MainActivity.preferences.isSaveSimSecretCode());

        if (MainActivity.preferences.isSaveSimSecretCode()) {
            codeInput.setText(MainActivity.preferences.getSimSecretCode(MainActivity.preferences.getOperatorName("zain")));
        }

        Button confirmButton = view.findViewById(R.id.topup_refill_button);
        confirmButton.setOnClickListener(this);

        ImageButton amountButton = view.findViewById(R.id.topup_amount_button);
        amountButton.setOnClickListener(this);

        ImageButton contactButton = view.findViewById(R.id.topup_contact_button);
        contactButton.setOnClickListener(this);

        return view;
    }

    private void showAmountDialog() {
        final CharSequence[] amounts = {"5", "10", "15", "20", "50", "100"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(2131624110));
        // Tapping an item only records its index; the amount field changes on the positive button,
        // so dismissing the dialog after a tap still shifts the preselected item without touching
        // the field.
        builder.setSingleChoiceItems(amounts, selectedAmountIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        selectedAmountIndex = item;
                    }
                });

        builder.setPositiveButton(getString(2131624064), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Copies the chosen amount, e.g. index 2 gives "15".
                amountInput.setText(amounts[selectedAmountIndex].toString());
            }
        });

        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topup_refill_button:
                String phone = phoneInput.getText().toString().trim();
                String amount = amountInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                // A nine-digit entry gets a leading zero, e.g. "912345678" becomes "0912345678",
                // before the ten-digit check.
                if (phone.length() == 9) {
                    phone = "0" + phone;
                }
                if (!AppUtils.isTenDigitNumber(phone)) {
                    Toast.makeText(getActivity(), getString(2131624098), Toast.LENGTH_LONG).show();
                    return;
                }
                // Each failed check shows its own toast and stops before anything is saved or
                // dialed.
                if (amount.equals("")) {
                    Toast.makeText(getActivity(), getString(2131624096), Toast.LENGTH_LONG).show();
                    return;
                }
                if (code.equals("")) {
                    Toast.makeText(getActivity(), getString(2131624101), Toast.LENGTH_LONG).show();
                    return;
                }

                //remember whether the code should be kept
                MainActivity.preferences.setSaveSimSecretCode(rememberCheckBox.isChecked());

                // The flag and code are saved before the permission checks, so they are kept even
                // when no call is started.
                if (rememberCheckBox.isChecked()) {
                    MainActivity.preferences.saveSimSecretCode(code, MainActivity.preferences.getOperatorName("zain"));
                }

                //prepare string and perform action
                if ("mtn".equals(MainActivity.preferences.getOperatorName("zain"))) {
                    // For the operator matched here the amount is scaled by 100, e.g. "5" becomes
                    // "500", before formatting.
                    amount = String.valueOf(Integer.valueOf(amount) * 100);
                }

                // The transfer template receives phone, code and amount as its format arguments in
                // that order, and '#' is appended as %23 by Uri.encode so it stays in the dialed
                // digits instead of being read as the URI fragment.
                String uri = "tel:" + String.format(MainActivity.operatorCodes.getTransferCode(), phone, code, amount) + Uri.encode("#");

                //Check for runtime permissions
                if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Above API 22 call permission is requested at runtime before the check below.
                    MainActivity.permissions.requestCallPermission();
                }

                if (!MainActivity.permissions.hasCallPermission()) {
                    Toast.makeText(getActivity(), getString(2131623969), Toast.LENGTH_LONG).show();
                    return;
                }

                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                dialIntent.setData(Uri.parse(uri));
                // ACTION_CALL needs CALL_PHONE; without it the request is repeated and nothing is
                // dialed.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MainActivity.permissions.requestCallPermission();
                    return;
                }
                getActivity().startActivity(dialIntent);

                break;
            case R.id.topup_amount_button:
                showAmountDialog();
                break;

            case R.id.topup_contact_button:
                //Check for runtime permissions
                if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    MainActivity.permissions.requestContactsPermission();
                }

                if (!MainActivity.permissions.hasContactsPermission()) {
                    Toast.makeText(getActivity(), getString(2131623970), Toast.LENGTH_LONG).show();
                    return;
                }

                // Opens a phone-number picker; its result comes back with pickRequestCode as the
                // request code.
                Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                getActivity().startActivityForResult(intent, pickRequestCode);

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves phoneInput unchanged.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            //the user has selected the contact

            Uri contactUri = data.getData();

            //columns to read from the picked contact
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};
            // Reads the number and display name from the first row of the picked phone entry; only
            // the normalized number reaches phoneInput, and the name is only logged.
            Cursor cursor = getActivity().getContentResolver().query(contactUri, projection, null, null, null);
            cursor.moveToFirst();

            //retrieve the phone number from the NUMBER column
            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int columnName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            String number = cursor.getString(column);

            String myNumber = AppUtils.normalizePhoneNumber(number);
            String name = cursor.getString(columnName);
            cursor.close();
            Log.d("Info", "ZZZ number : " + myNumber + " , name : " + name);

            phoneInput.setText(myNumber);

        }
    }
}
