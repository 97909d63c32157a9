/*
 * Lets the user place a call-request code for a number typed in or picked from contacts. The
 * contacts button starts a phone-number picker through the host activity with pickRequestCode, and
 * onActivityResult reads the chosen number, passes it through AppUtils.normalizePhoneNumber and
 * puts it in the input. The call button checks call permission and the number, builds a tel: URI
 * from MainActivity.operatorCodes.getCallRequestCode() in one of two ways depending on the stored
 * operator name, and starts ACTION_CALL; for one operator a second call to the typed number
 * follows.
 */
package com.syrelio.sudarefill.fragments;

import android.Manifest;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.MainActivity;
import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.util.AppUtils;

public class PhoneCallFragment extends Fragment implements View.OnClickListener {

    public MainActivity mainActivity;

    EditText phoneInput;
    /**
     * Request code for the contact picker; onActivityResult ignores results carrying any other
     * value.
     */
    public static int pickRequestCode = 1;


    public static PhoneCallFragment newInstance() {
        Bundle bundle = new Bundle();

        PhoneCallFragment fragment = new PhoneCallFragment();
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
        View view = inflater.inflate(2131427408, container, false);

        phoneInput = view.findViewById(R.id.phone_call_input);

        Button callButton = view.findViewById(R.id.phone_call_button);
        callButton.setOnClickListener(this);

        ImageButton contactsButton = view.findViewById(R.id.phone_call_contacts_button);
        contactsButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.phone_call_contacts_button:

                //Check for runtime permissions
                if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Above API 22 contacts permission is requested at runtime before the check
                    // below.
                    MainActivity.permissions.requestContactsPermission();
                }

                if (!MainActivity.permissions.hasContactsPermission()) {
                    Toast.makeText(getActivity(), getString(2131623970), Toast.LENGTH_LONG).show();
                    return;
                }

                // ACTION_PICK with the phone content type lets the user choose one phone entry,
                // whose URI comes back as the result data.
                Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                getActivity().startActivityForResult(intent, pickRequestCode);

                break;
            case R.id.phone_call_button:

                //Check for runtime permissions
                if (MainActivity.sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    MainActivity.permissions.requestCallPermission();
                }

                if (!MainActivity.permissions.hasCallPermission()) {
                    Toast.makeText(getActivity(), getString(2131623969), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!AppUtils.isTenDigitNumber(phoneInput.getText().toString())) {
                    Toast.makeText(getActivity(), getString(2131624098), Toast.LENGTH_LONG).show();
                    return;
                }

                String uri = null;
                // getOperatorName gets the same default string in every call here; the result
                // chooses between dialing the code alone and dialing it with the number formatted
                // in.
                if ("mtn".equals(MainActivity.preferences.getOperatorName("zain"))) {
                    // For this operator the code is dialed as is, without the typed number or a
                    // trailing '#'; the number is called separately afterwards.
                    uri = "tel:" + MainActivity.operatorCodes.getCallRequestCode();
                } else {
                    // The number fills the code's format placeholder, and '#' is appended as %23
                    // via Uri.encode, because a raw '#' would be parsed as the URI's fragment
                    // rather than part of the dialed digits.
                    uri = "tel:" + String.format(MainActivity.operatorCodes.getCallRequestCode(), phoneInput.getText().toString()) + Uri.encode("#");
                }

                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                dialIntent.setData(Uri.parse(uri));
                // Starting ACTION_CALL needs CALL_PHONE; if it is not granted, permission is
                // requested again and nothing is dialed.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MainActivity.permissions.requestCallPermission();
                    return;
                }
                getActivity().startActivity(dialIntent);

                //run normal number
                if ("mtn".equals(MainActivity.preferences.getOperatorName("zain"))) {
                    // Runs only after the request-code call has been started, so the two calls are
                    // launched one after the other.
                    dialIntent = new Intent(Intent.ACTION_CALL);
                    dialIntent.setData(Uri.parse("tel:" + phoneInput.getText().toString()));
                    getActivity().startActivity(dialIntent);
                }

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, leaving the input unchanged.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            //the user has selected the contact

            Uri contactUri = data.getData();

            //columns to read from the picked contact
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};
            // Queries only the NUMBER and DISPLAY_NAME columns of the picked phone entry, then
            // reads them from its first row.
            Cursor cursor = getActivity().getContentResolver().query(contactUri, projection, null, null, null);
            cursor.moveToFirst();

            //retrieve the phone number from the NUMBER column
            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int columnName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            String number = cursor.getString(column);

            // Only the normalized number reaches the input; the display name is read just for the
            // log line.
            String myNumber = AppUtils.normalizePhoneNumber(number);
            String name = cursor.getString(columnName);
            cursor.close();
            Log.d("Info", "ZZZ number : " + myNumber + " , name : " + name);
            phoneInput.setText(myNumber);

        }
    }

}
