/*
 * Supplies a ViewPager with fragments from a list that setList provides later. getCount reports 0
 * until then, so the pager never calls getItem on a null list.
 */
package com.evmerex.smartcontrol.module_device.nvr.adapternvr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages of LookResources, in the order of the list given to setList.
 */
public class NVRFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public NVRFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions it has not created yet, so pages that
        // already exist keep their old fragment after setList.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
