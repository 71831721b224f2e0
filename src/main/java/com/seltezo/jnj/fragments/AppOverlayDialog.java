package com.seltezo.jnj.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draledor.cet.R;

/**
 * First-use overlay shown once after registration; its close control dismisses it.
 */
public class AppOverlayDialog extends DialogFragment {

    public static AppOverlayDialog getInstance() {
        return new AppOverlayDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_overlay_dialog, container, false);
        view.findViewById(R.id.overlayCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
