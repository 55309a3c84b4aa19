/*
 * Pages YearFragment instances by page number, creating each one through YearFragment.newInstance,
 * and tracks the fragments currently instantiated in a SparseArray: instantiateItem adds an entry
 * and destroyItem removes it. The page count is fixed at one million.
 */
package com.obvevan.calendar;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import common.YearFragment;

class YearPagerAdapter extends FragmentPagerAdapter
{
    Context context;
    private SparseArray registeredFragments = new SparseArray();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass tears the fragment down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return 1000000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position)
    {
        // The page position is the only value handed to the new YearFragment.
        return YearFragment.newInstance(position);
    }

    YearPagerAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        this.context = context;
    }

}
