package com.renvovan.wood_android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Switches the main tabs: the RadioGroup's children map by index to the fragments, which are
 * added to the container on first show and then only shown or hidden.
 */
public class MainTabAdapter<T extends Fragment> implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager mFragmentManager;
    private List<T> mFragments;
    private int mContainerId;

    public MainTabAdapter(FragmentManager fragmentManager, List<T> fragments, int containerId, RadioGroup radioGroup) {
        mFragmentManager = fragmentManager;
        mFragments = fragments;
        mContainerId = containerId;
        // showTab(0) shows the first fragment no matter which button the RadioGroup has checked.
        radioGroup.setOnCheckedChangeListener(this);
        showTab(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The child index is the fragment index, so the group must hold only the tab buttons, in
        // the same order as the fragments. After a clearCheck, the index is -1 and every fragment
        // is hidden.
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void showTab(int index) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            T fragment = mFragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    // A fragment is added to the container only the first time its tab is shown.
                    ft.add(mContainerId, fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // Run at once, so isAdded() is already true when the next tab change comes.
        ft.commitNow();
    }
}
