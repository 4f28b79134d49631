/*
 * Pager adapter with one RecipeFragment page per day entry, titled from a parallel list of
 * strings. setTitleDay replaces both lists. The titles are copied, but the day list is kept as
 * passed, so getCount follows the caller's list. Pages are created on demand from each day's
 * getGifted value.
 */
package com.bravolio.teacher.module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeActivity;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeFragment;
import com.bravolio.teacher.retrofit.bean.ProRecipesListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周食谱：每天一页 RecipeFragment，标题是几号。
 * 每次加载后重新 setAdapter，页面按新数据重建（不沿用上一周的页面）。
 */
public class RecipeDayAdapter extends FragmentStatePagerAdapter {
    private final RecipeActivity mActivity;
    private List<String> mTitles = new ArrayList<>();
    private List<ProRecipesListInfo.DataEntity> mDays = new ArrayList<>();

    public RecipeDayAdapter(FragmentManager fm, RecipeActivity activity) {
        super(fm);
        mActivity = activity;
    }

    /**
     * titles needs at least as many entries as days, or getPageTitle and getTabView go out of
     * range.
     */
    public void setTitleDay(List<String> titles, List<ProRecipesListInfo.DataEntity> days) {
        mTitles = new ArrayList<>(titles);
        mDays = days;
    }

    @Override
    public Fragment getItem(int position) {
        return RecipeFragment.newInstance(mDays.get(position).getGifted());
    }

    @Override
    public int getCount() {
        return mDays.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public View getTabView(int position) {
        // Inflated with no parent; the cast requires the layout's root to be a TextView.
        TextView tab = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_recipe_tab, null);
        tab.setText(mTitles.get(position));
        return tab;
    }
}
