/*
 * Runs as a transparent activity opened from the home-screen widget: for the action number in its
 * arg_dialog_action extra it shows one dialog or places one call, and finishes when that flow
 * ends. onCreate creates the static preferences and permissions helpers, runs detectOperator to
 * pick the operator key and the UssdReply carrier, and only then calls handleAction. handleAction
 * checks call permission and dispatches to a dialog or dialer method. The dialogs build tel: URIs
 * from carrier format strings and user input and start ACTION_CALL; the password dialog leads on
 * to the SIM secret dialog.
 */
package com.syrelio.sudarefill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.syrelio.sudarefill.models.UssdReply;
import com.syrelio.sudarefill.util.AppUtils;
import com.syrelio.sudarefill.util.OperatorConfigFactory;
import com.syrelio.sudarefill.util.PermissionHelper;
import com.syrelio.sudarefill.util.PreferenceStore;

public class widgetControl extends Activity
{
        /**
         * Static and reassigned in every onCreate; the dialog button listeners read it after
         * onCreate has returned.
         */
        public static PreferenceStore preferences;
        public static PermissionHelper permissions;

        /**
         * Set by detectOperator; every dial and dialog method reads its numbers or format strings
         * from it, so it must be set before handleAction runs.
         */
        public static UssdReply carrier;
        /**
         * Holds the final operator key chosen by detectOperator; during detection it also holds
         * the intermediate lower-cased and mapped names.
         */
        public static String simOperator;
        public static int sdkVersion = Build.VERSION.SDK_INT;


        /**
         * Requests call permission on API 23 and up, then finishes with a toast if
         * hasCallPermission is still false. Values 1 to 5 pick the flow as the widget buttons set
         * them; any other value matches no case, so no dialog is shown and finish is not called
         * here.
         */
        private void handleAction(int action)
        {
                // For devices SDK > 22 ask for call permissions
                if (sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1)
                        permissions.requestCallPermission();

                // If we don't have call permissions show message and finish
                if (!permissions.hasCallPermission())
                {
                        Toast.makeText(this,
                                getString(R.string.CallPermissionRequiredError),
                                Toast.LENGTH_LONG).show();
                        finish();
                        return;
                }

                switch (action)
                {
                        case 1:
                                showNumberDialog();
                                break;
                        case 2:
                                showCodeDialog();
                                break;

                        case 3:
                                dialPrimary();
                                break;

                        case 4:
                                showPasswordDialog();
                                break;

                        case 5:
                                dialSecondary();
                                break;
                }
        }

        /**
         * Action 3: dials getAltCallNumber straight away, with no dialog or user input.
         */
        private void dialPrimary()
        {
                // Redirects the user to the Dialer app to make call 

                Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + carrier.getAltCallNumber()));
                // Request permission if it is not granted yet
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                        // When CALL_PHONE is missing the activity requests it and closes without
                        // dialling.
                        permissions.requestCallPermission();
                        this.finish();
                        return;
                }
                startActivity(intent);
        }

        /**
         * Reached only after showPasswordDialog accepts the password. It stops with a toast,
         * joining the no-password and admin-needed messages, when getAppPassword is empty or
         * equals "NoPasswordSet".
         */
        private void showSimSecretDialog()
        {
                if (preferences.getAppPassword().equals("") || preferences.getAppPassword().equals("NoPasswordSet"))
                {
                        Toast.makeText(this,
                                getString(R.string.ErrorNoPassword)
                                        + "\n" + getString(R.string.AppNeedAdmin), Toast.LENGTH_LONG).show();
                        finish();
                        return;
                }

                View view =
                        LayoutInflater.from(this).inflate(R.layout.simsecretconfig, null);


                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext());
                // With cancelling disabled, Back and outside touches do nothing, so the two
                // buttons are the only way out, and each path ends in finish or a call.
                builder.setCancelable(false);
                builder.setView(view);

                final CheckBox saveCheckBox = view.findViewById(R.id.save_simsecretCheckBox);
                final EditText numberInput = view.findViewById(R.id.send_topupnumber);

                final EditText codeInput = view.findViewById(R.id.send_topupCode);
                final EditText secretInput = view.findViewById(R.id.default_simSecret);

                // The checkbox mirrors the stored save flag; when the flag is on, the secret saved
                // under the current operator key is filled in.
                saveCheckBox.setChecked(preferences.isSaveSimSecretCode());
                if (preferences.isSaveSimSecretCode())
                        secretInput.setText(preferences.getSimSecretCode(preferences.getOperatorName("zain")));

                builder.setTitle(getString(R.string.ActionDefaultDialer));
                builder.setMessage(getString(R.string.SendTopUpHint));

                builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                // Get user entered number
                                String number = numberInput.getText().toString().trim();
                                String code = codeInput.getText().toString().trim();
                                String simSecret = secretInput.getText().toString().trim();

                                // Prepend the leading zero to nine digit numbers
                                if (number.length() == 9)
                                        number = "0" + number;

                                // Validate user entered a valid number
                                if (!AppUtils.isTenDigitNumber(number))
                                {
                                        // Example: "912345678" has nine characters and became
                                        // "0912345678" before this check; any entry
                                        // isTenDigitNumber rejects ends the flow with a toast and
                                        // finish.
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.InvalidSubscriberNumber),
                                                Toast.LENGTH_LONG).show();
                                        finish();
                                        return;
                                }

                                // An empty code or an empty secret each end the flow here, before
                                // anything is written to preferences.
                                if (code.equals(""))
                                {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.NoPriceProvided),
                                                Toast.LENGTH_LONG).show();
                                        finish();
                                        return;
                                }

                                if (simSecret.equals(""))
                                {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.NoSimSecretProvided),
                                                Toast.LENGTH_LONG).show();
                                        finish();
                                        return;
                                }

                                // Save the SIM secret preference
                                preferences.setSaveSimSecretCode(saveCheckBox.isChecked());
                                // The save flag is written from the checkbox even when unticked,
                                // so clearing the box turns pre-filling off for later dialogs; the
                                // secret itself is stored only when ticked, under the current
                                // operator key.
                                if (saveCheckBox.isChecked())
                                        preferences.saveSimSecretCode(simSecret, preferences.getOperatorName("zain"));


                                // The getTransferCode() format takes three arguments in the order
                                // number, secret, code. The trailing '#' goes through Uri.encode
                                // and becomes %23; a raw '#' would start the URI fragment and be
                                // dropped from the dialled string.
                                String ussdCode = "tel:" + String.format(carrier.getTransferCode(), number, simSecret, code)
                                        + Uri.encode("#");
                                Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                                intent.setData(Uri.parse(ussdCode));
                                // Request permission if it is not granted yet
                                if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                                {
                                        // This path returns without calling finish, so the
                                        // activity stays open after the permission request.
                                        permissions.requestCallPermission();
                                        return;
                                }
                                startActivity(intent);
                                finish();


                        }
                });

                // Cancel dismisses and finishes, leaving no empty transparent activity behind.
                builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                dialog.dismiss();
                                finish();
                        }
                });

                builder.show();
        }

        /**
         * Action 5: dials getCallNumber straight away, with the same two permission checks as
         * dialPrimary.
         */
        private void dialSecondary()
        {
                Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + carrier.getCallNumber()));
                // Request permission if it is not granted yet
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                        permissions.requestCallPermission();
                        this.finish();
                        return;
                }
                startActivity(intent);
        }

        /**
         * Action 2: asks for a subscriber number and requires isTenDigitNumber to accept it as
         * typed; unlike the SIM secret dialog, no leading zero is added. It then dials
         * getCallRequestCode.
         */
        private void showCodeDialog()
        {
                View view =
                        LayoutInflater.from(this).inflate(R.layout.setsimsecretcode, null);


                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext());
                builder.setCancelable(false);
                builder.setView(view);

                final EditText numberInput = view.findViewById(R.id.simSecretCodeNumber);

                builder.setTitle(getString(R.string.ActionCheckBalance));
                builder.setMessage(getString(R.string.SubscriberNumberHint));

                builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {

                                String number = numberInput.getText().toString().trim();

                                // Validate user entered a valid number
                                if (!AppUtils.isTenDigitNumber(number))
                                {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.InvalidSubscriberNumber),
                                                Toast.LENGTH_LONG).show();
                                        finish();
                                        return;
                                }

                                // For the key tested below, getCallRequestCode() is dialled as
                                // it stands, with no number and no encoded '#'. Every other
                                // operator has the number formatted into the code.
                                String ussdCode = "";
                                // MTN dials the code without the number
                                if ("mtn".equals(preferences.getOperatorName("zain")))
                                        ussdCode = "tel:" + carrier.getCallRequestCode();
                                else
                                        ussdCode = "tel:" + String.format(carrier.getCallRequestCode(), number)
                                                + Uri.encode("#");

                                // Example: for a key other than "mtn" and the number 0912345678,
                                // the URI is "tel:" plus the format filled with that number plus
                                // "%23".
                                Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                                intent.setData(Uri.parse(ussdCode));
                                // Request permission if it is not granted yet
                                if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                                {
                                        permissions.requestCallPermission();
                                        finish();
                                        return;
                                }
                                startActivity(intent);

                                // MTN then calls the subscriber number
                                if ("mtn".equals(preferences.getOperatorName("zain")))
                                {
                                        // On the "mtn" path two ACTION_CALL intents start back to
                                        // back; this second one relies on the permission check
                                        // above having just passed.
                                        Intent calltopup = new Intent(android.content.Intent.ACTION_CALL);
                                        calltopup.setData(Uri.parse("tel:" + number)); // mtn needs subs number as well
                                        startActivity(calltopup);
                                }
                                finish();
                        }
                });

                builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                dialog.dismiss();
                                finish();
                        }
                });

                builder.show();
        }

        /**
         * Asks for a coupon number, checks it with isLongNumeric and formats it into
         * getDialFormat(). An invalid entry finishes the activity right away.
         */
        private void showNumberDialog()
        {
                View view =
                        LayoutInflater.from(this).inflate(R.layout.setvoucherprice, null);


                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext());
                builder.setCancelable(false);
                builder.setView(view);

                final EditText numberInput = view.findViewById(R.id.voucherPriceNumber);

                builder.setTitle(getString(R.string.ActionAppointment));
                builder.setMessage(getString(R.string.CouponNumberHint));

                builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                // Get user entered number
                                String number = numberInput.getText().toString().trim();

                                // Validate user entered a valid number
                                if (!AppUtils.isLongNumeric(number))
                                {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.InvalidCoupon),
                                                Toast.LENGTH_LONG).show();
                                        finish();
                                        return;
                                }

                                // Example: a coupon entry of 1234567890123 is the single format
                                // argument, and the encoded '#' (%23) is appended after the
                                // formatted code.
                                final String ussdCode = "tel:" + String.format(carrier.getDialFormat(), number)
                                        + Uri.encode("#");

                                Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                                intent.setData(Uri.parse(ussdCode));
                                // Request permission if it is not granted yet
                                if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                                {
                                        permissions.requestCallPermission();
                                        finish();
                                        return;
                                }
                                startActivity(intent);
                                finish();
                        }
                });
                builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                dialog.dismiss();
                                finish();
                        }
                });

                builder.show();
        }

        /**
         * Gives the AlertDialogs a light Holo theme on API 11 and up and the platform dialog theme
         * below that, independent of the activity's transparent window.
         */
        private Context dialogContext()
        {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new ContextThemeWrapper(this,
                        android.R.style.Theme_Holo_Light) :
                        new ContextThemeWrapper(this,
                                android.R.style.Theme_Dialog);
        }

        /**
         * Reads the SIM operator name, lower-cases it, passes it through getOperatorName, and
         * folds the result into one of three keys. It stores the key in preferences and builds
         * carrier from it.
         */
        private void detectOperator()
        {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                simOperator = telephonyManager.getSimOperatorName();
                simOperator = simOperator.toLowerCase();
                simOperator = preferences.getOperatorName(simOperator);

                // Prefix matching folds variants together: names starting with "zain" or "mobitel"
                // give "zain", an "mtn" prefix gives "mtn", and anything else, including an empty
                // name, gives "sudani". Example: "mtn sd" becomes "mtn".
                if (simOperator.startsWith("zain") || simOperator.startsWith("mobitel"))
                        simOperator = "zain";
                else if (simOperator.startsWith("mtn"))
                        simOperator = "mtn";
                else
                        simOperator = "sudani";

                // Storing the key lets other screens that read getOperatorName, such as the offers
                // list, see the detected operator; the factory call below is fed the value read
                // back.
                preferences.setOperatorName(simOperator);

                // Get correct carrier configuration for detected or selected operator
                carrier = OperatorConfigFactory.createForOperator(preferences.getOperatorName(simOperator));
        }


        /**
         * Action 4: compares the trimmed entry with getAppPassword. A match opens
         * showSimSecretDialog, which then takes over finishing the activity; a mismatch shows a
         * toast and finishes. An empty entry matches an empty stored password, and
         * showSimSecretDialog then stops at its own no-password check.
         */
        void showPasswordDialog()
        {
                View view =
                        LayoutInflater.from(this).inflate(R.layout.simsecretpassword, null);

                final EditText passwordInput = view.findViewById(R.id.default_simSecretPassword);

                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext());
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.ChangeDefaultDialog));
                builder.setMessage(getString(R.string.AdminPasswordPrompt));

                builder.setView(view);
                builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                String insertedPassword = passwordInput.getText().toString().trim();
                                if (insertedPassword.equals(preferences.getAppPassword()))
                                        showSimSecretDialog();
                                else
                                {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.InvalidPassword),
                                                Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        finish();
                                }
                        }
                });

                builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                                dialog.dismiss();
                                finish();
                        }
                });
                builder.show();
        }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);

                // The transparent window background leaves only the dialogs visible over whatever
                // was on screen before.
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The helpers and detectOperator must run before handleAction, which uses
                // permissions directly and carrier through the dialog methods.
                preferences = new PreferenceStore(this);
                permissions = new PermissionHelper(this);
                detectOperator();

                boolean handled = false;
                // The intent that has the user selection
                Intent intent = getIntent();
                Bundle extras = intent.getExtras();
                if (extras != null)
                {
                        if (extras.containsKey("arg_dialog_action"))
                        {
                                handled = true;
                                // Get the action chosen on the widget
                                int action = extras.getInt("arg_dialog_action");

                                handleAction(action);
                        }
                }

                // Without an action extra fall back to the first action
                if (!handled)
                {
                        handleAction(1);
                }


        }

        @Override
        protected void onNewIntent(Intent intent)
        {
                // Stores the new intent so later getIntent calls return it instead of the
                // launching one; handleAction itself runs only from onCreate.
                super.onNewIntent(intent);
                // Keep the latest intent
                setIntent(intent);
        }

}
