/*
 * Shows the teacher's classes as a vertical list and, when one is tapped, records it as the
 * current class and opens MainActivity. Dagger builds the adapter and the presenter from the
 * teacher id held by User. The presenter fetches the classes and hands them back through
 * loadClassInfoData, which keeps them in mData and fills the adapter. Because both use the same
 * list, a tapped position indexes mData directly.
 */
package com.bravolio.teacher.module;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravolio.teacher.MainActivity;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerClassListComponent;
import com.bravolio.teacher.inject.modules.ClassListModule;
import com.bravolio.teacher.module.adapter.ClassListAdapter;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class ClassListActivity extends BaseActivity implements IClassListActivityView, OnRecyclerViewItemClickListener {

    @BindView(R.id.rv_news_list)
    RecyclerView mRvClassList;
    @Inject
    ClassListAdapter mClassListAdapter;

    private List<ProClassListOfTeacher.ClassesEntity> mData;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void initInjector() {
        // Injection reads User.getTeacherId() at this point, so User must already hold the id
        // before this screen is created. The module receives this activity as the view the
        // presenter reports to.
        DaggerClassListComponent.builder().applicationComponent(getAppComponent())
                .classListModule(new ClassListModule(this, User.getTeacherId()))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        setTitle("选择班级", 0);
        RecyclerViewHelper.initRecyclerViewV(this, mRvClassList, true, mClassListAdapter);
        mClassListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The isRefresh flag is passed through so that the presenter ends a pull-to-refresh only
        // when one started this load.
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadClassInfoData(List<ProClassListOfTeacher.ClassesEntity> body) {
        mData = body;
        mClassListAdapter.updateItems(body);
    }

    @Override
    public void onItemClick(View view, int position) {
        ProClassListOfTeacher.ClassesEntity classesEntity = mData.get(position);
        User.setClassName(classesEntity.getClassname());
        // The class id is stored as a string by appending "", so an id of 12 is saved as "12".
        User.setClassId(classesEntity.getClassid() + "");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
