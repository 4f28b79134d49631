/*
 * Signs a teacher in with the account and password typed into two text fields, then loads that
 * teacher's classes to choose the next screen. A tap on the sign-in button checks both fields for
 * emptiness, shows a loading indicator and calls login. login posts the account and the MD5 of the
 * password on an IO thread. On a zero code it stores the returned ids, token and credentials in
 * User and chains into getClassListData. That second request picks the destination by class count:
 * none shows a message, one stores the class and opens MainActivity, more than one opens
 * ClassListActivity.
 */
package com.bravolio.teacher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.activity.FindPasswordActivity;
import com.bravolio.teacher.module.ClassListActivity;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.TeacherLoginApi;
import com.bravolio.teacher.retrofit.api.TeacherMapClassListApi;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;
import com.bravolio.teacher.retrofit.bean.ProTeacherLogin;
import com.bravolio.teacher.util.EncryptUtils;
import com.bravolio.teacher.util.StatusBarUtil;
import com.bravolio.teacher.util.ToastUtils;
import com.bravolio.teacher.widgets.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    /**
     * Password input, read by getPassword; assigned by LoginActivity_ViewBinding and set back to
     * null when the binding is cleared.
     */
    @BindView(R.id.et_mima)
    ClearEditText et_mima;
    @BindView(R.id.edt_login_number)
    ClearEditText edt_login_number;

    @Override
    protected int attachLayoutRes() {
        return R.layout.login;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The phone number stored by an earlier successful login prefills the account field. The
        // field then stops taking focus from touch until the listener below turns it back on.
        String account = User.getPhoneNumber();
        if (!TextUtils.isEmpty(account)) {
            setAccount(account);
            setAccountFocusableInTouchMode(false);
        }

        //账号输入框点击后获取焦点
        edt_login_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally and the same tap that re-enables focus can focus it.
                edt_login_number.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    @OnClick({R.id.email_sign_in_button, R.id.tv_login_forget})
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget:
                //跳转找回密码页面
                Intent intentFindPwd = new Intent(this, FindPasswordActivity.class);
                startActivity(intentFindPwd);
                break;
            case R.id.email_sign_in_button:
                //登录
                if (TextUtils.isEmpty(getAccount())) {
                    ToastUtils.showShort("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(getPassword())) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                // The indicator shown here is dismissed inside login or getClassListData,
                // depending on where the chain stops.
                showLoading("登陆中...");
                // Because getPassword trims, leading and trailing spaces in the password are
                // dropped before it is hashed and sent.
                login(getAccount(), getPassword());
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    public String getAccount() {
        return edt_login_number.getText().toString().trim();
    }

    public String getPassword() {
        return et_mima.getText().toString().trim();
    }

    public void setAccount(String account) {
        edt_login_number.setText(account);
    }

    public void setAccountFocusableInTouchMode(boolean focusableInTouchMode) {
        edt_login_number.setFocusableInTouchMode(focusableInTouchMode);
    }

    /**
     * 登录
     */
    public void login(final String account, final String password) {
        TeacherLoginApi teacherLoginApi = RetrofitManager.getBaseRet()
                .create(TeacherLoginApi.class);

        // The plain password is never sent; only the string from EncryptUtils.encryptMD5ToString
        // goes to the server.
        Observable<ProTeacherLogin> observable = teacherLoginApi.
                postTeacherLogin(account, EncryptUtils.encryptMD5ToString(password));

        //主线程中创建被观察者
        observable
                //事件将在 IO 调度器上执行
                .subscribeOn(Schedulers.io())
                //事件的使用将在 Android UI 线程上进行。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProTeacherLogin>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the Disposable in compositeDisposable lets this request be
                        // cancelled together with the activity's other subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProTeacherLogin response) {
                        // A code of 0 means success. Numeric ids are turned into strings by
                        // concatenating "", so a teacher id of 42 is stored as "42". The loading
                        // indicator is left up here because getClassListData dismisses it.
                        if (response.getCode() == 0) {
                            User.setUserId(response.getUserid() + "");
                            User.setSchoolId(response.getSchoolid() + "");
                            User.setTeacherId(response.getTeacherid() + "");
                            User.setPhoneNumber(account);
                            User.setPassword(EncryptUtils.encryptMD5ToString(password));
                            User.setToken(response.getToken());

                            // The teacher id is read back from User, which is the string just
                            // stored, rather than from the response.
                            getClassListData(User.getTeacherId());
                        } else {
                            dismissLoading();
                            ToastUtils.showShort("登陆失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Covers network and parsing failures; the indicator is dismissed first,
                        // then the shared handler in rxJavaOnError reports the error.
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取班级列表
     */
    public void getClassListData(String teacherID) {
        final TeacherMapClassListApi teacherMapClassListApi = RetrofitManager.getBaseRet()
                .create(TeacherMapClassListApi.class);

        Observable<ProClassListOfTeacher> observable = teacherMapClassListApi.getTeacherMapClassList(teacherID);
        //主线程中创建被观察者
        observable
                //事件将在 IO 调度器上执行
                .subscribeOn(Schedulers.io())
                //事件的使用将在 Android UI 线程上进行。
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<ProClassListOfTeacher>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProClassListOfTeacher proClassListOfTeacher) {
                        if (proClassListOfTeacher == null) return;
                        if (proClassListOfTeacher.getCode() == 0) {
                            // 获取数据成功,处理数据
                            // 获取ClassList成功
                            // 角色是老师，班级是否大于1个
                            if (proClassListOfTeacher.getClasses().size() == 0) {
                                ToastUtils.showShort("您还没有班级");
                            } else if (proClassListOfTeacher.getClasses().size() == 1) {
                                ProClassListOfTeacher.ClassesEntity classesEntity = proClassListOfTeacher.getClasses().get(0);
                                User.setClassName(classesEntity.getClassname());
                                User.setClassId(classesEntity.getClassid() + "");
                                // 跳转到首页
                                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(i);
                            } else if (proClassListOfTeacher.getClasses().size() > 1) {
                                // 跳转到班级列表页面
                                Intent i = new Intent(LoginActivity.this, ClassListActivity.class);
                                startActivity(i);
                            }
                            // Reached for every count, including zero classes, so the success
                            // toast also appears when no screen is opened.
                            dismissLoading();
                            ToastUtils.showShort("登陆成功");
                        } else {
                            dismissLoading();
                            ToastUtils.showShort("登陆失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
