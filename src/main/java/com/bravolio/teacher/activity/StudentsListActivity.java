/*
 * Shows the students of the class whose id comes from User.getClassId(), fetched from the server
 * and rendered in a ListView. initData sets the title from the "classname" intent extra, creates
 * the RxPermissions instance and starts getClassInfo. Each response refills the shared
 * stuInfoEntities list in place, and assemblingClassInfoData then either builds the adapter over
 * it or refreshes the existing one. Each row lets the user call the guardian contact once
 * CALL_PHONE is granted, or open an edit sheet that leads to other screens or deletes the student.
 * A successful delete and three EventBus messages reload the list, and every network subscription
 * is added to compositeDisposable.
 */
package com.bravolio.teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.ClassInfoApi;
import com.bravolio.teacher.retrofit.api.StudentDelApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProAssignTeaStuList;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.widgets.AddRedoStuPopupWindow;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentsListActivity extends AppActivity {
    private ListView lv;
    /**
     * Created once, on the first load, over stuInfoEntities; later loads only notify it.
     */
    private CommonBaseAdapter<ProAssignTeaStuList.StuInfoEntity> adapter;
    /**
     * The single list instance the adapter reads by position; it is cleared and refilled, never
     * replaced, so the adapter keeps seeing current rows.
     */
    private List<ProAssignTeaStuList.StuInfoEntity> stuInfoEntities = new ArrayList<>();
    /**
     * Built in initData and used by the call flow in the rows, so rows rely on initData having run
     * before a tap.
     */
    private RxPermissions rxPermissions;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_students_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    public void initData() {

        // The title comes from the launching intent; with no "classname" extra the title is null.
        String title = getIntent().getStringExtra("classname");
        setTitle(title, R.mipmap.iv_add);

        rxPermissions = new RxPermissions(this);
        showLoading();
        // The loading indicator shown here is dismissed in onError or onComplete of the request.
        getClassInfo();
    }

    /**
     * Requests the student list for the class id held by User and feeds the result into the
     * adapter on the main thread.
     */
    private void getClassInfo() {
        ClassInfoApi classInfoApi = RetrofitManager.getBaseRet().create(ClassInfoApi.class);
        Observable<ProAssignTeaStuList> call = classInfoApi.getClassInfo(User.getClassId());
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProAssignTeaStuList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProAssignTeaStuList body) {
                        // Only a non-null body with code 0 replaces the rows; any other reply
                        // leaves the previous rows in place.
                        if (body != null && body.getCode() == 0) {
                            stuInfoEntities.clear();
                            stuInfoEntities.addAll(body.getStuInfo());
                        }
                        // Runs even on a non-zero code, so the first load still attaches an
                        // adapter, possibly over an empty list.
                        assemblingClassInfoData();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Attaches the adapter on the first call and only refreshes it on later calls, so the list
     * keeps a single adapter.
     */
    private void assemblingClassInfoData() {

        if (adapter == null) {
            adapter = new CommonBaseAdapter<ProAssignTeaStuList.StuInfoEntity>(this, stuInfoEntities, R.layout.item_students) {
                @Override
                public void convert(ViewHolder holder, final int position) {
                    // Each row's views are looked up from the holder's convert view; the avatar,
                    // name and guardian contact all come from stuInfoEntities at the same
                    // position.
                    View convertView = holder.getConvertView();
                    CircleImageView civ_head = (CircleImageView) convertView.findViewById(R.id.civ_item_student);
                    // The avatar URL is RetrofitManager.IMG_BASE followed by the student's logo
                    // path; a failed load shows the iconfont_banji image instead.
                    Glide.with(StudentsListActivity.this)
                            .load(RetrofitManager.IMG_BASE + stuInfoEntities.get(position).getLogo())
                            .error(R.mipmap.iconfont_banji)
                            .into(civ_head);
                    holder.setText(R.id.name_item_student, stuInfoEntities.get(position).getName());
                    holder.setText(R.id.number_item_student, stuInfoEntities.get(position).getGuardianContact());
                    TextView tv_number = (TextView) convertView.findViewById(R.id.number_item_student);
                    tv_number.setTag(position);
                    // Copied into finals so the row's listeners keep this row's values; studentid
                    // is turned into a String by appending an empty string, so 42 becomes "42".
                    final String name = stuInfoEntities.get(position).getName();
                    final String studentid = stuInfoEntities.get(position).getStudentid() + "";

                    holder.setOnclickListener(R.id.number_item_student, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView mNumber = (TextView) v;
                            // The number is read back from the tapped TextView and trimmed, so a
                            // blank contact opens no dialog at all.
                            final String phone = mNumber.getText().toString().trim();
                            if (!TextUtils.isEmpty(phone)) {
                                new MaterialDialog.Builder(StudentsListActivity.this)
                                        .content(phone)
                                        .contentColorRes(R.color.contentcolor_confirm)
                                        .positiveText("呼叫")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                                                // The call intent is started only inside the granted
                                                // callback, so nothing is dialled until CALL_PHONE
                                                // is granted.
                                                requestPermissions(rxPermissions, new GrantedPermissions() {
                                                    @Override
                                                    public void grantedPermissions() {
                                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                                        intent.setData(Uri.parse("tel:" + phone));
                                                        startActivity(intent);
                                                    }
                                                }, Manifest.permission.CALL_PHONE);
                                            }
                                        })
                                        .show();
                            }
                        }
                    });
                    holder.setOnclickListener(R.id.change_item_student, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The four sheet entries map in order to sheetItem1Click through
                            // sheetItem4Click: change class, view info, bind pickup card, delete.
                            showPopupWindow("编辑", true, true, "调班", "查看信息", "绑定接送卡", "删除", new OnSheetItem4ClickListener() {
                                @Override
                                public void sheetItem1Click(int which) {
                                    // Passes both name and studentid, while the info and card
                                    // screens get only studentid.
                                    Intent intent = new Intent(StudentsListActivity.this, ChgStuClaActivity.class);
                                    intent.putExtra("name", name);
                                    intent.putExtra("studentid", studentid);
                                    startActivity(intent);
                                }

                                @Override
                                public void sheetItem2Click(int which) {
                                    Intent intent = new Intent(StudentsListActivity.this, ModifyStudentInfoActivity.class);
                                    intent.putExtra("studentid", studentid);
                                    startActivity(intent);
                                }

                                @Override
                                public void sheetItem3Click(int which) {
                                    Intent intent = new Intent(StudentsListActivity.this, BindingStuIdCardActivity.class);
                                    intent.putExtra("studentid", studentid);
                                    startActivity(intent);
                                }

                                @Override
                                public void sheetItem4Click(int which) {
                                    // The loading shown here is dismissed by deleteStudentInfo's
                                    // onError or onComplete.
                                    showLoading(getString(R.string.request_server));
                                    deleteStudentInfo(studentid);
                                }
                            });

                        }
                    });
                }
            };
            lv.setAdapter(adapter);
        } else {
            // The same list object is handed back because it was refilled in place;
            // notifyDataSetChanged then redraws the rows.
            adapter.resetList(stuInfoEntities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    /**
     * Handles taps on the back and add icons; other view ids fall through the switch unchanged.
     */
    @OnClick({R.id.iv_back, R.id.iv_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // A new popup is created on each tap and anchored to the iv_sure view.
                AddRedoStuPopupWindow popwindow = new AddRedoStuPopupWindow(this);
                popwindow.showPopupWindow(findViewById(R.id.iv_sure));
                break;
        }
    }
    /**
     * 删除学生
     */
    public void deleteStudentInfo(String studentId) {
        StudentDelApi studentDelApi = RetrofitManager.getBaseRet().create(StudentDelApi.class);
        Observable<ProBaseInfo> observable = studentDelApi.postStudentDel(studentId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Only code 0 counts as success; any other reply shows a failure toast and
                        // leaves the list unchanged.
                        if (body != null && body.getCode() == 0) {
                            showShortSafe("删除学生成功");
                            // On success the list is reloaded from the server instead of removing
                            // the row locally, so it matches the server state.
                            getClassInfo();
                        } else {
                            showShortSafe("删除学生失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Each of the three listed messages shows loading and reloads the list, and any other
        // message is ignored.
        switch (messageEvent.message) {
            case "xyfcbackground":
                showLoading();
                getClassInfo();
                break;
            case "cxsc":
                showLoading();
                getClassInfo();
                break;
            case "xueshengtiaoban":
                showLoading();
                getClassInfo();
                break;
        }
    }
}
