/*
 * Home screen for a teacher: it shows the teacher logo, a grid of eight feature entries, and the
 * current class's attendance counts and latest notice title. Dagger fills the presenter and the
 * grid adapter in initInjector. initViews then loads the logo and fills the grid, and updateViews
 * asks the presenter for data, which comes back through loadKaoQinData and loadNewMessageNotice.
 * Taps on grid cells reach onItemClick by position and other taps reach WidgetClickOther by view
 * id, each opening an activity. An EventBus registration, made when the layout id is requested and
 * removed in onDestroy, lets a profile change reload the logo.
 */
package com.bravolio.teacher.module.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.activity.AttendanceActivity;
import com.bravolio.teacher.activity.ClassNoticeActivity;
import com.bravolio.teacher.activity.ClassWorkActivity;
import com.bravolio.teacher.activity.MonitoringListActivity;
import com.bravolio.teacher.activity.MyAttendanceActivity;
import com.bravolio.teacher.activity.NoticeListActivity;
import com.bravolio.teacher.activity.StudentsListActivity;
import com.bravolio.teacher.activity.XiaoShuiDiJiaoAnActivity;
import com.bravolio.teacher.inject.components.DaggerHomeFragmentComponent;
import com.bravolio.teacher.inject.modules.HomeFragmentModule;
import com.bravolio.teacher.module.ClassListActivity;
import com.bravolio.teacher.module.adapter.SelectIItemsAdapter;
import com.bravolio.teacher.module.base.BaseFragment;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProClassDaysClassStatusInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.util.RecyclerBean;
import com.bravolio.teacher.widgets.MarqueenTextView;
import com.bumptech.glide.Glide;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<IMainFragmentPresenter> implements IMainFragmentView, OnRecyclerViewItemClickListener {
    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;
    @Inject
    SelectIItemsAdapter selectIItemsAdapter;
    /**
     * Grid entries; the index of each entry is the position onItemClick switches on.
     */
    private ArrayList<RecyclerBean> recyclerBeans;

    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_person_name)
    TextView mTvPersonName;
    @BindView(R.id.riv_logo)
    ImageView riv_logo;
    @BindView(R.id.tv_index_status)
    TextView mTvStatusClassName;

    @BindView(R.id.class_name01)
    TextView notice01;
    @BindView(R.id.class_name02)
    TextView notice02;
    @BindView(R.id.class_name03)
    TextView notice03;
    @BindView(R.id.tv_move_word)
    MarqueenTextView mTvMoreWord;

    @Override
    protected int attachLayoutRes() {
        // Registering here, before the layout id is returned, means the fragment receives
        // MessageEvent posts from then on; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        return R.layout.fragment_index;
    }

    @Override
    protected void initInjector() {
        // The module gets this fragment plus the teacher and school ids. inject(this) then sets
        // mPresenter and selectIItemsAdapter, which initViews, initListener and updateViews all
        // use, so it must run before them.
        DaggerHomeFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .homeFragmentModule(new HomeFragmentModule(this, User.getTeacherId(), User.getSchoolId())).build().inject(this);
    }

    @Override
    protected void initViews() {
        // The logo URL is the image base joined with the stored logo path; if loading fails, Glide
        // shows default_head instead.
        Glide.with(this).load(RetrofitManager.IMG_BASE + User.getLogo()).error(R.mipmap.default_head).into(riv_logo);
        addData();
    }

    private void addData() {
        recyclerBeans = new ArrayList<>();
        // The add order fixes the grid positions: 0 opens ClassWorkActivity and 7 opens
        // RecipeActivity. Inserting or moving an entry changes which screen a cell opens unless
        // onItemClick is changed to match.
        recyclerBeans.add(new RecyclerBean().setTitle(getString( R.string.class_job)).setType(R.mipmap.class_job));
        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.class_notice)).setType(R.mipmap.class_notice));
        recyclerBeans.add(new RecyclerBean().setTitle("学校公告").setType(R.mipmap.school_notice));
        recyclerBeans.add(new RecyclerBean().setTitle("教学资源").setType(R.mipmap.teach_resource));
        recyclerBeans.add(new RecyclerBean().setTitle("实时视频").setType(R.mipmap.instance_video));
        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.come_or_go_status)).setType(R.mipmap.come_and_go_status));
        recyclerBeans.add(new RecyclerBean().setTitle("我的考勤").setType(R.mipmap.garden_holiday));
        recyclerBeans.add(new RecyclerBean().setTitle("食谱").setType(R.mipmap.recipe_icon));
        RecyclerViewHelper.initRecyclerViewG(mContext, mRvSelect, selectIItemsAdapter, 5);
        selectIItemsAdapter.addItems(recyclerBeans);
    }

    @Override
    protected void initListener() {
        // Taps on grid cells reach onItemClick with the tapped position.
        selectIItemsAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both requests are sent on every call. Attendance is requested for the stored class id
        // and today's date as DateUtil formats it.
        mPresenter.getClassDayKaoQinStatusData(User.getClassId(), DateUtil.getCurrentDate(new Date()));//班级考勤信息
        mPresenter.getFirstPageInterfaceData();
    }

    /**
     * HomeFragment_ViewBinding routes taps on these five views here, and the switch picks the
     * screen by view id.
     */
    @OnClick({R.id.riv_logo, R.id.tv_person_name, R.id.tv_change_baby, R.id.tv_information_more, R.id.relative_notice})
    @Override
    protected void WidgetClickOther(View v) {
        switch (v.getId()) {
            case R.id.tv_person_name:
                Intent intent = new Intent();
                intent.setClass(mContext, StudentsListActivity.class);
                intent.putExtra("classname", User.getClassName());
                startActivity(intent);
                break;
            case R.id.tv_change_baby:
                Intent intent01 = new Intent(mContext, ClassListActivity.class);
                mContext.startActivity(intent01);
                break;
            case R.id.relative_notice: //点击更多，跳转到信息页面
                Intent intent3 = new Intent(mContext, NoticeListActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_information_more: //点击更多，跳转到考勤页面
                Intent intent2 = new Intent(mContext, AttendanceActivity.class);
                // AttendanceActivity gets the class id under the classid key; grid position 5
                // opens it the same way.
                intent2.putExtra("classid", User.getClassId());
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadNewMessageNotice(String title) {
        // Receives only the title of the first notice that getFirstPageInterfaceData receives.
        mTvMoreWord.setText(title);
    }

    @Override
    public void loadKaoQinData(ProClassDaysClassStatusInfo body) {
        mTvClassName.setText(User.getClassName());
        mTvStatusClassName.setText(body.getClassname());
        notice01.setText(body.getTotal() + "");
        // notice01 shows the total, notice03 the size of the happy list, and notice02 what remains
        // after both lists are subtracted. For example, a total of 30 with 20 happy and 4
        // unsigned-in students shows 30, 6 and 20.
        int otherCount = body.getTotal() - body.getHappyStudents().size() - body.getUnsigninStudents().size();
        notice02.setText(otherCount + "");
        notice03.setText(body.getHappyStudents().size() + "");
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position outside 0 to 7 matches no case and opens nothing.
        switch (position) {
            case 0://班级作业
                Intent intent = new Intent(mContext, ClassWorkActivity.class);
                intent.putExtra("classid", User.getClassId());
                startActivity(intent);

                break;
            case 1://班级通知
                Intent intent3 = new Intent(mContext, ClassNoticeActivity.class);
                intent3.putExtra("classid", User.getClassId());
                startActivity(intent3);

                break;
            case 2://学校公告
                Intent intent2 = new Intent(mContext, NoticeListActivity.class);
                startActivity(intent2);
                break;
            case 3://教学资源
                Intent intent4 = new Intent(mContext, XiaoShuiDiJiaoAnActivity.class);
                startActivity(intent4);
                break;
            case 4://实时视频
                Intent intent5 = new Intent(mContext, MonitoringListActivity.class);
                startActivity(intent5);
                break;
            case 5://多少人来or离园
                Intent intent6 = new Intent(mContext, AttendanceActivity.class);
                intent6.putExtra("classid", User.getClassId());
                startActivity(intent6);
                break;
            case 6://我的考勤
                Intent intent8 = new Intent(mContext, MyAttendanceActivity.class);
                startActivity(intent8);
                break;
            case 7://食谱
                Intent intent7 = new Intent(mContext, RecipeActivity.class);
                startActivity(intent7);
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the change_info_success message reloads the logo, reading the path from User again
        // so the new one is used; every other message is ignored.
        if ("change_info_success".equals(event.message)) {
            Glide.with(this).load(RetrofitManager.IMG_BASE + User.getLogo()).error(R.mipmap.default_head).into(riv_logo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the bus no longer delivers events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
