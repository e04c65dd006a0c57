/*
 * View binding for layout fragment_home, written by hand in the form the view-binding generator
 * gives, since no generator runs under Maven.
 */
package com.welbetra.fairoooz_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbetra.fairoooz_new.R;

public final class FragmentHomeBinding {

    private final View rootView;
    public final TextView textNoresultsHome;

    private FragmentHomeBinding(View rootView, TextView textNoresultsHome) {
        this.rootView = rootView;
        this.textNoresultsHome = textNoresultsHome;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding(root, root.findViewById(R.id.text_noresults_home));
    }
}
