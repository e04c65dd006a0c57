/*
 * The status tab: shows NewoldViewModel's message, observed for as long as the view lives.
 */
package com.welbetra.fairoooz_new.ui.newold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbetra.fairoooz_new.R;

public class NewoldFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same NewoldViewModel is returned on each call here while
        // the fragment lives.
        NewoldViewModel newoldViewModel = new ViewModelProvider(this).get(NewoldViewModel.class);
        View root = inflater.inflate(R.layout.fragment_newold, container, false);
        final TextView textView = root.findViewById(R.id.text_newold);
        // Tied to the view's lifecycle, not the fragment's, so the observer is removed when the
        // view is destroyed and each new view registers its own.
        newoldViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }
}
