/*
 * Shows one centred text: the title handed to getInstance, which stores it in the fragment's
 * arguments so it is still there when the system recreates the fragment.
 */
package com.bravolio.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 年级页：只显示年级名称，分页器靠它给每个年级一页。
 */
public class SimpleCardFragment extends Fragment {

    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        // Requires creation through getInstance; without arguments getArguments() is null and this
        // line throws.
        textView.setText(getArguments().getString("title"));
        return textView;
    }
}
