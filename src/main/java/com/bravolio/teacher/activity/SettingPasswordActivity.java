/*
 * Lets the user set a new password for the phone number passed in the intent. The button checks
 * the two fields, then sends the phone and the MD5 hash of the trimmed password to the server. On
 * a zero code it shows success, posts MIMAXIUGAICHENGGONG on EventBus and closes; otherwise it
 * shows a failure message.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.PwdValidateApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.MD5;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SettingPasswordActivity extends AppActivity {
    private EditText edt_num;
    private Button btn_next;
    private EditText edt_mm;
    /**
     * Read from the "phone" intent extra in initData and sent along with the password hash.
     */
    private String phone;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.setting_password_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        edt_num = (EditText) findViewById(R.id.edt_num);
        btn_next = (Button) findViewById(R.id.btn_next);
        edt_mm = (EditText) findViewById(R.id.edt_mm);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.setting_password));

        phone = getIntent().getStringExtra("phone");

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // Checks run in order: empty, then length, then match. Each failure shows one
                // message and stops. Values are trimmed first, so a field of only spaces counts as
                // empty.
                if (TextUtils.isEmpty(edt_num.getText().toString().trim()) || TextUtils.isEmpty(edt_mm.getText().toString().trim())) {
                    showShortSafe( "密码不能为空");
                    break;
                }
                // Both trimmed values need at least 6 characters. For example, "12345" typed twice
                // fails here with the length message even though the two match.
                if (edt_num.getText().toString().trim().length() >= 6 && edt_mm.getText().toString().trim().length() >= 6) {
                    // Example: "abcdef" and "abcdeg" pass the length check but differ, so the
                    // mismatch message shows and no request is sent.
                    if (!edt_num.getText().toString().trim().equals(edt_mm.getText().toString().trim())) {
                        showShortSafe( "两次输入的密码不相同");
                        break;
                    }
                    postPwdValidate();
                } else {
                    showShortSafe( "密码不能少于6位");
                    break;
                }
                break;
        }
    }


    //密码重置接口
    public void postPwdValidate() {
        PwdValidateApi pwdValidateApi = RetrofitManager.getBaseRet().create(PwdValidateApi.class);
        // The password is read again from edt_mm at send time, and only its MD5 hash is passed to
        // the API.
        Observable<ProBaseInfo> observable = pwdValidateApi.postPwdValidate(phone, MD5.getMD5(edt_mm.getText().toString().trim()));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo proBaseInfo) {
                        // A null body or a non-zero code counts as failure, and the screen stays
                        // open.
                        if (proBaseInfo != null && proBaseInfo.getCode() == 0) {
                            showShortSafe( "密码修改成功");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MIMAXIUGAICHENGGONG));
                            finish();
                        } else {
                            showShortSafe("密码修改失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
