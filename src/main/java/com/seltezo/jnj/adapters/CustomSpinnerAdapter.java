package com.seltezo.jnj.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.draledor.cet.R;

/**
 * Spinner adapter that shows each item in the row layout's spinnerTxtView.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int resource, String[] items) {
        super(context, resource, R.id.spinnerTxtView, items);
    }
}
