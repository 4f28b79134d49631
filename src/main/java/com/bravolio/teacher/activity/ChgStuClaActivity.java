/*
 * Moves one student to another class. It lists every class stored in the local
 * TeacherMapClassListInfo table, pre-ticks the class whose id User.getClassId returns, and lets a
 * row tap move the tick. Confirming posts the student id and the chosen class id through
 * StuUpdateClsApi. On success it posts a MessageEvent "xueshengtiaoban" on EventBus and closes.
 * initData relies on the DAO that initView assigns.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.AppApplication;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.greendao.bean.TeacherMapClassListInfo;
import com.bravolio.teacher.greendao.db.TeacherMapClassListInfoDao;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.StuUpdateClsApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChgStuClaActivity extends AppActivity {

  @BindView(R.id.lv_changestu)
  ListView lv_changestu;

  private TeacherMapClassListInfoDao teacherMapClassListInfoDao;
  /**
   * classlist and allclassid are parallel lists: index i holds the name and the id of the same
   * stored class.
   */
  private ArrayList<String> classlist = new ArrayList<>();
  private ArrayList<Integer> allclassid = new ArrayList<>();

  private String studentid;
  /**
   * Index of the ticked row in both lists, or -1 when no row matches the current class.
   */
  private int positionOfClassId;
  private CommonBaseAdapter<String> adapter;

  @Override
  public void onRoot(Bundle savedInstanceState) {

  }

  @Override
  public int setLayoutResID() {
    return R.layout.activity_change_stu_class;
  }

  @Override
  public void initView(Bundle savedInstanceState) {

    // The DAO comes from the application's shared greenDAO session.
    teacherMapClassListInfoDao = AppApplication.getInstance().getDaoSession().getTeacherMapClassListInfoDao();

  }

  @Override
  public void initData() {

    Intent intent = getIntent();
    String name = intent.getStringExtra("name");
    studentid = intent.getStringExtra("studentid");

    setTitle(name + "调班");

    // Integer.valueOf throws NumberFormatException if the stored class id is not a decimal
    // integer.
    int curclassid = Integer.valueOf(User.getClassId());

    List<TeacherMapClassListInfo> teacherMapClassListInfoList = teacherMapClassListInfoDao.loadAll();

    // Rows keep the order that loadAll returns, and each classid string must also parse as an
    // integer.
    for (int i = 0; i < teacherMapClassListInfoList.size(); i++) {
      classlist.add(teacherMapClassListInfoList.get(i).getClassname());
      allclassid.add(Integer.valueOf(teacherMapClassListInfoList.get(i).getClassid()));

    }

    // indexOf compares by Integer equality and returns the first match. With ids [3, 7, 9] and a
    // current class of 7 it returns 1; a current id that is absent gives -1.
    positionOfClassId = allclassid.indexOf(curclassid);

    adapter = new CommonBaseAdapter<String>(this, classlist,R.layout.item_changestu_class) {
      @Override
      public void convert(ViewHolder holder, int position) {

        TextView tv_class_name = (TextView) holder.getView(R.id.tv_class_name);
        ImageView iv_gou = (ImageView) holder.getView(R.id.iv_gou);
        // Rows are recycled, so the tick is hidden first and shown again only on the selected row.
        iv_gou.setVisibility(View.INVISIBLE);

        tv_class_name.setText(classlist.get(position));

        if (position == positionOfClassId) {
          iv_gou.setVisibility(View.VISIBLE);
        }
      }

    };

    lv_changestu.setAdapter(adapter);

  }

  @Override
  public void initListener() {
    lv_changestu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap selects that row, and the redraw moves the tick. Tapping [3, 7, 9] at position 2
        // makes the confirm action send class id "9".
        positionOfClassId = position;
        adapter.notifyDataSetChanged();
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.iv_sure})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
      case R.id.iv_sure:
        // This is reached only when the current class was not found and no row has been tapped
        // since.
        if (positionOfClassId < 0) {
          showShortSafe("请选择班级");
          break;
        }
        showLoading(getString(R.string.request_server));
        postStuChangeClass(studentid, allclassid.get(positionOfClassId) + "");
        break;
    }
  }


  /**
   * 学生调班
   * @param studentid
   * @param classid
   */
  public void postStuChangeClass(String studentid, String classid) {
    StuUpdateClsApi stuUpdateClsApi = RetrofitManager.getBaseRet().create(StuUpdateClsApi.class);
    Observable<ProBaseInfo> observable = stuUpdateClsApi.postStuUpdateCls(studentid, classid);
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ProBaseInfo>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(@NonNull ProBaseInfo proBaseInfo) {
            // On success the event is posted before finish, so other screens can refresh. Any
            // non-zero or null result shows "保存失败" and keeps the screen open.
            if (proBaseInfo != null && proBaseInfo.getCode() == 0) {
              showShortSafe("保存成功");
              EventBus.getDefault().post(new MessageEvent("xueshengtiaoban"));
              finish();
            } else {
              showShortSafe("保存失败");
            }

          }

          @Override
          public void onError(@NonNull Throwable e) {
            // On an error the loading indicator is closed here, because onComplete does not run
            // after onError.
            dismissLoading();
            rxJavaOnError(e, "保存失败");
          }

          @Override
          public void onComplete() {
            // onComplete follows the single result whether it succeeded or failed, so the loading
            // indicator is closed in both cases.
            dismissLoading();
          }
        });
  }


}
