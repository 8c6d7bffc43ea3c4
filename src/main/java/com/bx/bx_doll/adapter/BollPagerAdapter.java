/*
 * Serves fragments straight from the list the host passed in; the list is kept, not copied, so its
 * order and size define the pages.
 */
package com.bx.bx_doll.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tab screen: one fixed fragment per page, in the order of the host's list.
 */
public class BollPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mList;

    public BollPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A position always returns the same fragment instance.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
