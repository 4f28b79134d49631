/*
 * Shows the class homework screen with two entries. One entry opens JinriActivity, and the other
 * opens OtherWorkActivity with the user's class id. On start the screen sets its title, shows a
 * loading indicator and asks CkEduApi about the user's school through Retrofit and RxJava. A reply
 * with code 0 then decides, through its count, whether the first entry is shown. The indicator is
 * dismissed when the request completes or fails.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CkEduApi;
import com.bravolio.teacher.retrofit.bean.ProCkEduInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
* 班级作业
* */
public class HomeworkActivity extends AppActivity {
    /**
     * getCkEduSuccess sets this entry's visibility from the server's count; the other entry stays
     * as the layout defines it.
     */
    @BindView(R.id.rl_xiaoshuidizuoye)
    LinearLayout rl_xiaoshuidizuoye;
    @BindView(R.id.rl_qitazuoye)
    LinearLayout rl_qitazuoye;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_ban_ji_zuo_ye_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        setTitle("班级作业", 0);
        // Only onError or onComplete of the request started on the next line closes this
        // indicator.
        showLoading();
        getCkEdu(User.getSchoolId());
    }


    /**
     * One method handles all three listed ids, and the switch on the clicked id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.rl_xiaoshuidizuoye, R.id.rl_qitazuoye})//OnClick注解的用法，对于函数中使用switch来判断id可以如下这样用
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_xiaoshuidizuoye:
                Intent intent = new Intent(this, JinriActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_qitazuoye:
                // The class id is read when the entry is tapped, not in initData, and is passed
                // under the key "classid".
                final String classid = User.getClassId();//班级id
                Intent intentOtherWork = new Intent(this, OtherWorkActivity.class);
                intentOtherWork.putExtra("classid", classid);
                startActivity(intentOtherWork);
                break;
        }
    }

    @Override
    public void initListener() {
    }


    private void getCkEdu(String schoolid) {
        CkEduApi ckEduApi = RetrofitManager.getBaseRet().create(CkEduApi.class);
        Observable<ProCkEduInfo> observable = ckEduApi.getCkEdu(schoolid);
        // The request runs on the io scheduler, but its results arrive on the main thread, because
        // onNext, onError and onComplete all touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProCkEduInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in compositeDisposable so it can be disposed
                        // together with the activity's other subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProCkEduInfo body) {
                        // A null body or any code other than 0 is ignored: the entry keeps its
                        // layout visibility, and only onComplete closes the indicator.
                        if(body != null && body.getCode() == 0) {
                            getCkEduSuccess(body.getCount());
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

    /**
     * Only 0 hides the entry and only 1 shows it; any other count, such as 2 or -1, leaves its
     * visibility unchanged.
     */
    private void getCkEduSuccess(int count) {
        switch (count){
            case 0:
                rl_xiaoshuidizuoye.setVisibility(View.GONE);
                break;
            case 1:
                rl_xiaoshuidizuoye.setVisibility(View.VISIBLE);
                break;
        }
    }
}
