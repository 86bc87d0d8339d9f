/*
 * A Fragment whose whole view is one TextView created in code, with no layout file. newInstance
 * stores the text in the argument bundle under "text", and onCreateView reads it back from there.
 * Because the text lives in the arguments, it is still there when the system recreates the
 * fragment.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of ShouYe_frament2's title pager: it shows the text it was made with.
 */
public class TextFragment extends Fragment {

    public static TextFragment newInstance(String text) {
        TextFragment fragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        // A fragment built without arguments shows an empty string instead of throwing.
        textView.setText(getArguments() == null ? "" : getArguments().getString("text"));
        return textView;
    }
}
