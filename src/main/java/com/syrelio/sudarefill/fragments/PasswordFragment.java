/*
 * Lets the user change the app password held in MainActivity.preferences. The view has old, new
 * and confirm fields and a change button; a click saves the new value only when the old field
 * matches the stored password and the new and confirm fields match, otherwise it shows a message
 * dialog. If no password has been set yet, the old field is prefilled so the first check passes.
 */
package com.syrelio.sudarefill.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.MainActivity;
import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.util.AppUtils;

public class PasswordFragment extends Fragment implements View.OnClickListener {

    public MainActivity mainActivity;

    EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;

    public static PasswordFragment newInstance() {
        Bundle bundle = new Bundle();

        PasswordFragment fragment = new PasswordFragment();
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
        View view = inflater.inflate(2131427377, container, false);

        Button button = view.findViewById(R.id.change_button);
        button.setOnClickListener(this);

        oldPasswordInput = view.findViewById(R.id.old_password);
        newPasswordInput = view.findViewById(R.id.new_password);
        confirmPasswordInput = view.findViewById(R.id.confirm_password);

        // An empty stored value and the "NoPasswordSet" literal both count as no password;
        // prefilling the old field with that stored value lets the trimmed comparison in onClick
        // succeed without the user typing it.
        if (MainActivity.preferences.getAppPassword().equals("") || MainActivity.preferences.getAppPassword().equals("NoPasswordSet")) {
            AppUtils.showMessageDialog(getActivity(), getString(2131624052));
            oldPasswordInput.setText(MainActivity.preferences.getAppPassword());
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_button) {
            // All three inputs are trimmed before comparing, so surrounding spaces never decide a
            // match.
            if (!oldPasswordInput.getText().toString().trim().equals(MainActivity.preferences.getAppPassword())) {
                AppUtils.showMessageDialog(getActivity(), getString(2131624066));
            } else if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
                AppUtils.showMessageDialog(getActivity(), getString(2131624082));
            } else {
                // Two empty fields also match the check above, so an empty new password is stored
                // here.
                MainActivity.preferences.setAppPassword(newPasswordInput.getText().toString().trim());
                Toast.makeText(getActivity(), getString(2131624081), Toast.LENGTH_LONG).show();
                oldPasswordInput.setText("");
                newPasswordInput.setText("");
                confirmPasswordInput.setText("");
            }
        }
    }
}
