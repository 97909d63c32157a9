/*
 * Adapts a list of strings to a spinner-style widget, building both the closed view and each
 * dropdown row from the same layout resource with the string in its spinner_text field.
 */
package com.syrelio.sudarefill.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrelio.sudarefill.R;

import java.util.ArrayList;

public class StringListAdapter extends ArrayAdapter<String> {

    private ArrayList<String> items;
    LayoutInflater inflater;

    public StringListAdapter(Context context, ArrayList<String> items) {
        super(context, 2131427418, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row on each call and sets its text to the item at position, so getView and
     * getDropDownView give rows that look the same.
     */
    public View createView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(2131427418, parent, false);

        TextView titleText = view.findViewById(R.id.spinner_text);

        titleText.setText(items.get(position));

        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

}
