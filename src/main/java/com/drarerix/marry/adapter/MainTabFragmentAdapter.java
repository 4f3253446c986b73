/*
 * Feeds the main tab pager: positions 0, 1 and 2 create the MarryFragment, ConversionListFragment
 * and AboutMeFragment pages, and any other position falls back to a MarryFragment. The page count
 * is the size of the list last passed to notifyData, whose values are never read, so the pager
 * shows no pages until that call.
 */
package com.drarerix.marry.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarerix.marry.fragment.AboutMeFragment;
import com.drarerix.marry.fragment.ConversionListFragment;
import com.drarerix.marry.fragment.MarryFragment;

import java.util.List;

public class MainTabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Integer> fragments;

    public MainTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = MarryFragment.newInstance();
                break;
            case 1:
                fragment = ConversionListFragment.newInstance();
                break;
            case 2:
                fragment = AboutMeFragment.newInstance();
                break;
            default:
                fragment = MarryFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; a list of four entries would add a fourth page built by
        // the default branch.
        return fragments == null ? 0 : fragments.size();
    }

    public void notifyData(List<Integer> data) {
        fragments = data;
        notifyDataSetChanged();
    }
}
