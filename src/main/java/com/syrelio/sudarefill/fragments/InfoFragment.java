/*
 * Builds one of three static pages, picked by the layout_type argument that newInstance stores in
 * the fragment's arguments bundle. Only page 1 fills in data: the app's own version name,
 * formatted into a string resource.
 */
package com.syrelio.sudarefill.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.R;

public class InfoFragment extends Fragment {

    public static InfoFragment newInstance(int layoutType) {

        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        args.putInt("layout_type", layoutType); //selects which page is inflated
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A missing argument falls back to 1; any value other than 1 or 2, for example 0 or 3,
        // inflates the layout in the final else branch.
        int layoutType = getArguments().getInt("layout_type", 1);
        View view;
        if (layoutType == 1) {
            view = inflater.inflate(2131427407, container, false);
            TextView version = view.findViewById(R.id.app_version_text);

            String versionName;
            try {
                versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package manager can't find this app's own package, "1.0" is shown instead
                // of failing.
                versionName = "1.0";
            }
            version.setText(String.format(getString(2131624158), versionName));
        } else if (layoutType == 2) {
            view = inflater.inflate(2131427413, container, false);
        } else {
            view = inflater.inflate(2131427410, container, false);
        }

        return view;
    }
}
