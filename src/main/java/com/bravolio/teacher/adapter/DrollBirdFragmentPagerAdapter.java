/*
 * Supplies ViewPager pages straight from a DazuiniaoCourseActivity's fragmentList and
 * gradeListEntityList, taking each page title from a grade name.
 */
package com.bravolio.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravolio.teacher.activity.DazuiniaoCourseActivity;

public class DrollBirdFragmentPagerAdapter extends FragmentPagerAdapter {

    private DazuiniaoCourseActivity dazuiniaoCourseActivity;

    public DrollBirdFragmentPagerAdapter(FragmentManager mFragmentManager, DazuiniaoCourseActivity dazuiniaoCourseActivity) {
        super(mFragmentManager);
        this.dazuiniaoCourseActivity=dazuiniaoCourseActivity;
    }

    @Override
    public int getCount() {
        // The count comes from fragmentList alone; gradeListEntityList must have at least as many
        // entries in the same order, or getPageTitle throws IndexOutOfBoundsException for the last
        // positions.
        return dazuiniaoCourseActivity.fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The lists are read live, so changes to them need notifyDataSetChanged before the pager
        // reflects them.
        return dazuiniaoCourseActivity.fragmentList.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return dazuiniaoCourseActivity.gradeListEntityList.get(position).getName();
    }
}
