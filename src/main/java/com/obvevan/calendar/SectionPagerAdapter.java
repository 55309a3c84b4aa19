/*
 * Pages CalendarFragment instances by page number, each number standing for one month, and keeps a
 * map of the fragments currently instantiated so callers can reach a live page. Entries are added
 * in instantiateItem and removed in destroyItem.
 */
package com.obvevan.calendar;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class SectionPagerAdapter extends FragmentPagerAdapter
{
    Context context;
    SparseArray registeredFragments = new SparseArray();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        // The last page, 999999, decodes in CalendarFragment to year 83334, month 3.
        return 1000000;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Only pages 0 to 2 have titles; any other position gives null.
        switch (position)
        {
            case 0:
                return "SECTION 1";
            case 1:
                return "SECTION 2";
            case 2:
                return "SECTION 3";
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position)
    {
        return CalendarFragment.newInstance(position);
    }

    public Fragment getRegisteredFragment(int position)
    {
        // Null when the page is not currently instantiated.
        return (Fragment) registeredFragments.get(position);
    }

    SectionPagerAdapter(Context context,  FragmentManager fm)
    {
        super(fm);
        this.context = context;

    }
}
