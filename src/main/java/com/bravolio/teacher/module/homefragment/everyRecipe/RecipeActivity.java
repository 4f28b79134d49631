/*
 * Shows a school's recipes one week at a time, with one tab per day and a date label for the
 * chosen day. updateViews and the two week buttons ask the presenter for a week key, and the
 * presenter answers through loadData. loadData rebuilds the day titles, pager and tabs, and keeps
 * the selected day's date in mData. That date is passed on when adding a menu, and publish-success
 * or edit-success events reload the week on screen. The EventBus registration in attachLayoutRes
 * is paired with the unregistration in onDestroy.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerRecipeComponent;
import com.bravolio.teacher.inject.modules.RecipeModule;
import com.bravolio.teacher.module.adapter.RecipeDayAdapter;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProRecipesListInfo;
import com.bravolio.teacher.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecipeActivity extends BaseActivity<IRecipePresenter> implements IRecipeView{

    private static final String TAG = "RecipeActivity";
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @Inject
    RecipeDayAdapter racipeDayAdapter;
    List<String> mDayList = new ArrayList<>();
    /**
     * Week keys sent to the server. mPostion indexes this array, so only 0, 1 and 2 are valid, and
     * the buttons never move past either end.
     */
    String[] week = new String[]{"onweek", "thisweek", "nextweek"};
    /**
     * Starts at 1, so the first load asks for "thisweek".
     */
    private int mPostion = 1;
    /**
     * Date string of the selected day tab. It stays null until loadData has run, and it is passed
     * to the add screen.
     */
    private String mData;

    /**
     * Registers for EventBus while the layout is chosen, so onMessageEvent can fire for the whole
     * life of the screen until onDestroy unregisters.
     */
    protected int attachLayoutRes() {
        EventBus.getDefault().register(this);
        return R.layout.activity_racipe;
    }

    protected void initInjector() {
        DaggerRecipeComponent.builder()
                .applicationComponent(getAppComponent())
                .recipeModule(new RecipeModule(this,User.getSchoolId())) //presenter构造参数
                .build()
                .inject(this);
    }

    protected void initViews() {
        setTitle(getString(R.string.Recipe), R.mipmap.iv_add);
    }

    protected void updateViews(boolean isRefresh) {
        mPresenter.getRecipeList(week[mPostion]);
    }

    @Override
    @OnClick({R.id.tv_onweek, R.id.tv_nextweek})
    protected void WidgetClickOther(View view) {
        // Example: at position 1, tapping tv_onweek moves to 0 and requests "onweek". Tapping it
        // again does nothing because the guard stops at 0. tv_nextweek steps up to 2 ("nextweek")
        // in the same way.
        switch (view.getId()) {
            case R.id.tv_onweek:
               if (mPostion != 0){
                   mDayList.clear();
                   mPostion--;
                   mPresenter.getRecipeList(week[mPostion]);
               }
                break;
            case R.id.tv_nextweek:

                if (mPostion != 2){
                    mDayList.clear();
                    mPostion++;
                    mPresenter.getRecipeList(week[mPostion]);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        // The selected day's date goes along as the "data" extra. It is null if no week has loaded
        // yet.
        Intent intent = new Intent(this, MenuToAddActivity.class);
        intent.putExtra("data", mData);
        startActivity(intent);
    }
    /**
     * Called by the presenter on the main thread with a reply whose code is 0. Each entry of
     * getData() becomes one tab, titled by the characters at indices 8 and 9 of its date, and tab
     * i always matches entry i.
     */
    public void loadData(final ProRecipesListInfo proRecipeList){
        mDayList.clear();
        for (int i = 0; i < proRecipeList.getData().size(); i++) {
            // substring throws if a date string is shorter than 10 characters.
            mDayList.add(proRecipeList.getData().get(i).getDate().substring(8,10));
        }
        racipeDayAdapter.setTitleDay(mDayList, proRecipeList.getData());
        mViewPager.setAdapter(racipeDayAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Custom tab views are set after setupWithViewPager because that call rebuilds the tabs
        // from the adapter.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(racipeDayAdapter.getTabView(i));
        }
        // Opens on today's slot. getDayOfWeek() - 1 indexes both the tabs and the data list, so
        // entry i of the reply is taken as weekday i + 1 as DateUtil counts it.
        mViewPager.setCurrentItem(DateUtil.getDayOfWeek() - 1);
        mTabLayout.getTabAt(DateUtil.getDayOfWeek() - 1).select();
        // mData and the date label are set here by hand because the listener below is attached
        // only after today's tab is selected, so that selection never reaches it.
        mData = proRecipeList.getData().get(DateUtil.getDayOfWeek() - 1).getDate();
        mTvDate.setText(DateUtil.changeTimeType(mData));
        // Each load attaches a new listener that closes over this reply, so later taps read dates
        // from the newest list.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int mPosition = tab.getPosition();
                mData = proRecipeList.getData().get(mPosition).getDate();
                mTvDate.setText(DateUtil.changeTimeType(proRecipeList.getData().get(mPosition).getDate()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the publish-success and edit-success messages trigger a reload, and the reload
        // keeps the week currently shown.
        if (MessageEvent.FABU_CAIPU_CHENGGONG.equals(event.message)||MessageEvent.XIUGAI_CAIPU_CHENGGONG.equals(event.message)){
            mPresenter.getRecipeList(week[mPostion]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
