/*
 * Hosts the app's four tab pages and runs the start-up network work after login. initViews puts
 * four fragments into a ViewPager driven by a JPTabBar. updateViews then fetches the user's
 * profile, the teacher's class list, a login log entry and the latest app version. When the server
 * reports a higher version code, a chain runs dialog, storage permission, download with a progress
 * dialog, install-permission check on Android 8.0+, and signature check before installing. Network
 * results come back on the main thread, and each subscription's Disposable goes into the inherited
 * compositeDisposable.
 */
package com.bravolio.teacher;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.activity.StudentsListActivity;
import com.bravolio.teacher.constant.StorageConstants;
import com.bravolio.teacher.greendao.bean.TeacherMapClassListInfo;
import com.bravolio.teacher.greendao.db.TeacherMapClassListInfoDao;
import com.bravolio.teacher.module.adapter.FragmentAdapter;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.module.fragment.ClassStatusFragment;
import com.bravolio.teacher.module.fragment.HomeFragment;
import com.bravolio.teacher.module.fragment.InformationFragment;
import com.bravolio.teacher.module.fragment.MyFragment;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CkLoginApi;
import com.bravolio.teacher.retrofit.api.TeacherMapClassListApi;
import com.bravolio.teacher.retrofit.api.UserLogoApi;
import com.bravolio.teacher.retrofit.api.VertionUpdateApi;
import com.bravolio.teacher.retrofit.bean.LoginLogInfo;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProAppUpdateInfo;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;
import com.bravolio.teacher.retrofit.bean.UserImageInfo;
import com.bravolio.teacher.util.AppUtils;
import com.bravolio.teacher.util.CommonUtil;
import com.bravolio.teacher.util.StatusBarUtil;
import com.bravolio.teacher.util.ToastUtils;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class MainActivity extends BaseActivity implements OnTabSelectListener, BadgeDismissListener {
    private static final String TAG = "MainActivity";
    /**
     * The three annotated arrays are index-aligned with each other and with the fragments added in
     * initViews: four entries each, so tab i shows title i, icons i and fragment i.
     */
    @Titles
    private static final String[] mTitles = {"班级", "资讯", "动态", "我的"};

    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.home_press, R.mipmap.infomation_press, R.mipmap.garden_press, R.mipmap.my_press};

    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.home_normal, R.mipmap.infomation_normal, R.mipmap.garden_normal, R.mipmap.my_normal};

    @BindView(R.id.tabbar)
    JPTabBar mTabbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Time in milliseconds of the previous back press, used by onBackPressed for the two-second
     * double-press window; starts at 0.
     */
    private long intervalTime;

    /**
     * Filled once in initViews and handed to FragmentAdapter; its order must stay in step with
     * mTitles and the icon arrays.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Assigned in updateViews before getClassListOfTeacher is called, because that request's
     * callback writes through this DAO.
     */
    public TeacherMapClassListInfoDao teacherMapClassListInfoDao;//教师班级列表
    public List<TeacherMapClassListInfo> teacherMapClassListInfoList;//教师班级列表

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

        // Order here is the tab order: index 0 pairs with the first title, through index 3 with
        // the last.
        fragments.add(new HomeFragment());
        fragments.add(new InformationFragment());
        fragments.add(new ClassStatusFragment());
        fragments.add(new MyFragment());


        mTabbar.setTabListener(this);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Ties the tab bar to the pager, so the tab bar and the pager stay on the same page.
        mTabbar.setContainer(mViewPager);
        mTabbar.setDismissListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The DAO and rxDownload are set before the requests that follow, since the class-list and
        // update callbacks use them when their responses arrive.
        getUserLogo(User.getUserId());
        teacherMapClassListInfoDao = AppApplication.getInstance().getDaoSession().getTeacherMapClassListInfoDao();
        // Download manager used later by downLoadApk, limited to five download threads.
        rxDownload = RxDownload.getInstance(this).maxThread(5);
        getClassListOfTeacher(User.getTeacherId());
        getLoginLog();
        getAPPUpdate();
    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void onTabSelect(int index) {
    }

    @Override
    public void onDismiss(int position) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sure:
                // Acts only when a class id is stored; the student list gets the stored class
                // name, or the given fallback text when none is found.
                if (!TextUtils.isEmpty(User.getClassId())) {
                    // 跳到学生列表
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, StudentsListActivity.class);
                    intent.putExtra("classname", User.getClassName("未知班级"));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 当用户点击返回键时,退出应用
     */
    @Override
    public void onBackPressed() {
        // Exits only if this press comes within 2000 ms of the previous one; e.g. a press at 10000
        // then at 11500 exits (12000 > 11500), but a second press at 12500 only shows the toast
        // again.
        if ((intervalTime + 2000) > System.currentTimeMillis()) {    //判断当前时间与一个初始变量+预定义的时间
            super.onBackPressed();
        } else {
            ToastUtils.showShort("再按一次退出贝之宝");
        }
        // Updated on every press, so a press outside the window starts a fresh one.
        intervalTime = System.currentTimeMillis();
    }

    /**
     * 获取头像和姓名
     */
    public void getUserLogo(String userid) {
        UserLogoApi userLogoApi = RetrofitManager.getBaseRet().create(UserLogoApi.class);
        Observable<UserImageInfo> observable = userLogoApi.getUserLogo(userid);
        // The request runs on an IO thread and the result is delivered on the main thread, where
        // User is updated.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserImageInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull UserImageInfo body) {
                        try {
                            // Code 0 is the only response treated as success; otherwise nothing is
                            // stored and the earlier profile values stay.
                            if (body != null && body.getCode() == 0) {
                                String logo = body.getLogo();
                                String name = body.getName();
                                //头像
                                User.setLogo(logo);
                                //姓名
                                User.setName(name);
                                //性别
                                User.setGender(body.getGender());
                                // 简介
                                User.setMemo(body.getMemo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        rxJavaOnError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Called from getAPPUpdate with the server's description text and download path; only the
     * positive button starts downLoadApk, and the negative one just closes the dialog.
     */
    public void haveNewAppVersion(String content, String downloadUrl) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.version_update))
                .content(content)
                .contentColorRes(R.color.contentcolor_confirm)
                .positiveText("立即更新")
                .negativeText("暂不更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downLoadApk(downloadUrl);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Set in updateViews; downLoadApk relies on it being non-null.
     */
    private RxDownload rxDownload;
    /**
     * Created on the first download status with that status's total size as its maximum, then
     * updated with each later status.
     */
    private MaterialDialog downLoadDialog;

    public void downLoadApk(String url) {
        // The loading indicator stays up until permission is refused, the first progress status
        // arrives, the download fails or it completes.
        showLoading(getString(R.string.request_server));

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    private boolean granted;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // Only the last emitted result is kept; onComplete decides on it once the
                        // permission request has finished.
                        granted = aBoolean;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Without the storage permission the apk cannot be written: no download.
                        if (!granted) {
                            dismissLoading();
                            return;
                        }
                        // The file name and SAVEPATH here must match the path installApk rebuilds,
                        // or the install step finds no file.
                        rxDownload.download(url, "beizhibaoforteacher.apk", StorageConstants.SAVEPATH)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<DownloadStatus>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable disposable) {
                                        compositeDisposable.add(disposable);
                                    }

                                    @Override
                                    public void onNext(@NonNull DownloadStatus status) {
                                        dismissLoading();
                                        // The dialog is made only once, so its maximum comes from
                                        // the first status received.
                                        if (downLoadDialog == null)
                                            downLoadDialog = new MaterialDialog.Builder(MainActivity.this)
                                                    .title("下载进度")
                                                    .progress(false, (int) status.getTotalSize(), true)
                                                    .cancelable(false)
                                                    .show();
                                        Log.i(TAG,"onNext: getDownloadSize = " + (int) status.getDownloadSize());
                                        downLoadDialog.setProgress((int) status.getDownloadSize());
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable throwable) {
                                        dismissLoading();
                                        rxJavaOnError(throwable);
                                    }

                                    @Override
                                    public void onComplete() {
                                        dismissLoading();
                                        if (downLoadDialog != null)
                                            downLoadDialog.dismiss();
                                        // Install starts only after the download stream completes,
                                        // once the progress dialog is gone.
                                        installProcess();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //安装应用的流程
        if (requestCode == 10086) {
            installProcess();
        }
    }

    /**
     * 安装应用的流程
     */
    private void installProcess() {
        boolean haveInstallPermission;
        //兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            Log.i(TAG,"installProcess: haveInstallPermission = " + haveInstallPermission);
            if (!haveInstallPermission) {//没有权限
                //弹出对话框
                new MaterialDialog.Builder(MainActivity.this)
                        .content("安装应用需要打开未知来源权限，请去设置中开启权限")
                        .contentColorRes(R.color.contentcolor_confirm)
                        .positiveText("去设置")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @RequiresApi(api = Build.VERSION_CODES.O)
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                startInstallPermissionSettingActivity();
                            }
                        })
                        .show();
            } else {//有权限 安装
                installApk();
            }
        } else {
            //安装
            installApk();
        }
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
        // Uses the request code that onActivityResult watches for to resume installProcess.
        startActivityForResult(intent, 10086);
    }


    private void installApk() {
        // Same directory and name the download was saved under; if the file is absent, nothing
        // happens.
        File file = new File(StorageConstants.SAVEPATH + "beizhibaoforteacher.apk");
        if (file.exists()) {
            // A package whose name or signatures differ from the running app is deleted and never
            // handed to the installer.
            if (!matchesInstalledSignature(file)) {
                Log.w(TAG, "installApk: package signature does not match installed app");
                file.delete();
                return;
            }
            // The authority string passed on must match a FileProvider authority declared for this
            // package.
            AppUtils.installApp(MainActivity.this, file, "com.bravolio.teacher.fileProvider");
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean matchesInstalledSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the package name and signatures from the downloaded archive, then reads the
            // installed app's signatures for comparison.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing package info or signature array, or an archive with no signatures,
            // counts as a mismatch.
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0) {
                return false;
            }
            // Arrays.equals checks both signature arrays element by element in the same order, so
            // a different count or order also fails.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // All four recognised messages lead to the same refresh; other messages are ignored.
        if ("approvalOk".equals(event.message)) {
            setIvRedPointVisibility();
        } else if ("everytime_click".equals(event.message)) {//点击的时候
            setIvRedPointVisibility();
        } else if ("outgetjishitongxunmessage".equals(event.message)) {
            setIvRedPointVisibility();
        } else if ("injishitongxun".equals(event.message)) {
            setIvRedPointVisibility();
        }
    }

    public void getClassListOfTeacher(String teacherId) {
        TeacherMapClassListApi teacherMapClassListApi = RetrofitManager.getBaseRet().create(TeacherMapClassListApi.class);
        Observable<ProClassListOfTeacher> observable = teacherMapClassListApi.getTeacherMapClassList(teacherId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProClassListOfTeacher>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull final ProClassListOfTeacher body) {
                        // Only a code-0 response replaces local data, so on failure or another
                        // code the stored class table is kept.
                        if (body != null && body.getCode() == 0) {
                            // Deleting and inserting in one transaction means readers never see a
                            // half-replaced class table.
                            teacherMapClassListInfoDao.getSession().runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    // 清空本地班级表，换成服务器返回的列表；请求失败时本地表保留
                                    teacherMapClassListInfoDao.deleteAll();
                                    //写入数据库
                                    List<ProClassListOfTeacher.ClassesEntity> classes = body.getClasses();
                                    for (int i = 0; i < classes.size(); i++) {
                                        TeacherMapClassListInfo teacherMapClassListInfo = new TeacherMapClassListInfo(null, classes.get(i).getClassid(), classes.get(i).getClassname(), classes.get(i).getTopteacherflag(), classes.get(i).getCount());
                                        teacherMapClassListInfoDao.insertOrReplace(teacherMapClassListInfo);
                                    }
                                    // Runs inside the transaction, so the reload sees exactly the
                                    // rows just inserted.
                                    displayFirstPage();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        rxJavaOnError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 从数据库重新读取教师班级列表
     */
    public void displayFirstPage() {
        // Replaces the whole list with a fresh read of every stored class row.
        teacherMapClassListInfoList = null;
        teacherMapClassListInfoList = teacherMapClassListInfoDao.loadAll();
        setIvRedPointVisibility();
    }

    public void setIvRedPointVisibility() {
        if (User.getHaveMessages()) {
        }
    }

    /**
     * 登录日志
     */
    public void getLoginLog() {
        // Sends the device's Android release string along with the stored user id; the response
        // body is not used.
        String version = android.os.Build.VERSION.RELEASE;
        CkLoginApi ckLoginApi = RetrofitManager.getBaseRet().create(CkLoginApi.class);
        Observable<LoginLogInfo> observable = ckLoginApi.getCkLogin(User.getUserId(), version);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginLogInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull LoginLogInfo body) {

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        rxJavaOnError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取 app 版本号
     */
    public void getAPPUpdate() {
        VertionUpdateApi vertionUpdateApi = RetrofitManager.getBaseRet().create(VertionUpdateApi.class);
        Observable<ProAppUpdateInfo> observable = vertionUpdateApi.getVertionUpdate("1");
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProAppUpdateInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull ProAppUpdateInfo body) {
                        if (body != null && body.getCode() == 0) {
                            // Compares the server's version code with the installed one; e.g.
                            // server 12 and installed 11 opens the update dialog, while 11 or
                            // lower does nothing more.
                            int serverVerstion = body.getVertion();
                            int curVersion = CommonUtil.getAppVersionCode(MainActivity.this);
                            // Stored whether or not an update is offered.
                            User.setServerVerstion(serverVerstion);
                            if (serverVerstion > curVersion) {
                                haveNewAppVersion(body.getContent(), body.getPath());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        rxJavaOnError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
