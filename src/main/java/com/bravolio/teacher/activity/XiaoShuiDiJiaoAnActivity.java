/*
 * Shows a screen of up to three teaching-resource entries, each opening its own activity, and
 * decides which entries to show from a server response. initData sets the title and requests the
 * school's setting through CkEduApi on an IO thread. The result is observed on the main thread,
 * where a success code passes the returned count to getCkEduSuccess, which makes entries visible.
 * The three LinearLayout fields are looked up in initView and must be set before that response
 * arrives, since getCkEduSuccess uses them.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

public class XiaoShuiDiJiaoAnActivity extends AppActivity {


    /**
     * Reused for each navigation; it holds only the most recently started Intent.
     */
    private Intent intent;

    @Override
    public void onRoot(Bundle config) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_xiao_shui_di_jiao_an;
    }

    private LinearLayout rl_xiaoshuidibeike;
    private LinearLayout rl_jinrisuoxue;
    private LinearLayout rl_dznkcja;

    @Override
    public void initView(Bundle savedInstanceState) {
        // These are the same ids bound for clicks in onClick, so the lookups and the click targets
        // refer to the same views.
        rl_xiaoshuidibeike = (LinearLayout) findViewById(R.id.rl_xiaoshuidibeike);
        rl_jinrisuoxue = (LinearLayout) findViewById(R.id.rl_jinrisuoxue);
        rl_dznkcja = (LinearLayout) findViewById(R.id.rl_dznkcja);
    }

    @Override
    public void initData() {
        setTitle("教学资源", 0);
        // Issues the network request that decides which entries become visible; User.getSchoolId()
        // supplies the school parameter.
        getCkEdu(User.getSchoolId());
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.rl_xiaoshuidibeike, R.id.rl_jinrisuoxue, R.id.rl_dznkcja, R.id.iv_back})
    public void onClick(View v) {
        // Each resource entry starts a new activity while this one stays on the back stack; only
        // iv_back finishes this screen, and any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_xiaoshuidibeike:
                intent = new Intent(this, MingshiActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jinrisuoxue:
                intent = new Intent(this, JinriActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_dznkcja:
                intent = new Intent(this, DazuiniaoCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getCkEdu(String schoolid) {
        showLoading();
        CkEduApi ckEduApi = RetrofitManager.getBaseRet().create(CkEduApi.class);
        final Observable<ProCkEduInfo> observable = ckEduApi.getCkEdu(schoolid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProCkEduInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adds the subscription to the inherited compositeDisposable, so it can be
                        // disposed together with this activity's other requests.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProCkEduInfo value) {
                        if (value != null) {
                            // A null value or any code other than 0 is ignored; in that case the
                            // loading indicator is dismissed only by onComplete or onError.
                            if (value.getCode() == 0) {
                                getCkEduSuccess(value.getCount());
                            }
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

    private void getCkEduSuccess(int p) {
        // Only makes views visible and never hides them: count 0 shows the rl_dznkcja entry, count
        // 1 shows the other two, and any other count leaves all three as the layout defined them.
        switch (p){
            case 0:
               rl_dznkcja.setVisibility(View.VISIBLE);
                break;
            case 1 :
                rl_xiaoshuidibeike.setVisibility(View.VISIBLE);
                rl_jinrisuoxue.setVisibility(View.VISIBLE);
                break;
        }
    }
}
