/*
 * Provides one text field that is reused to edit many student record values; the
 * "edit_string_type" extra chooses which one. initData sets the title, and for the guardian
 * contact type it also switches to phone input. On confirm, most types return the trimmed text to
 * the caller with a result code specific to that type. The two ID card types instead check for 10
 * characters and send the card number to CarChangeApi. A successful card request goes through
 * mHandler, which sets result 14 and closes the screen; the type string read in initData is what
 * both steps branch on.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CarChangeApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.RegexUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditBabyNameActivity extends AppActivity {

    @BindView(R.id.et_add)
    EditText et_add;

    /**
     * The what value handled by mHandler, posted when the server accepts a card add or change.
     */
    private static final int ADD_ID_SUCCESS = 1;
    /**
     * type selects the field being edited. Id (from the "Id" extra) is sent when adding a card,
     * and cid (from the "id" extra) is sent with the change request; the two keys differ only by
     * case.
     */
    private String type, Id,cid;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_edit_baby_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("edit_string_type");
        Id = getIntent().getStringExtra("Id");
        cid = getIntent().getStringExtra("id");
        // Titles are set per type. An unknown or missing type keeps the default title, and its
        // confirm click does nothing but break.
        if ("xingming".equals(type)) {
            setTitle("姓名");
        } else if ("minzu".equals(type)) {
            setTitle("民族");
        } else if ("hukoudizhi".equals(type)) {
            setTitle("户口地址");
        } else if ("jiatingzhuzhi".equals(type)) {
            setTitle("家庭住址");
        } else if ("jianhurenxingming".equals(type)) {
            setTitle("监护人姓名");
        } else if ("jianhurenlianxifangshi".equals(type)) {
            setTitle("监护人联系方式");
            // Only the guardian contact type switches the field to phone input, matching the
            // mobile check it gets on confirm.
            et_add.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("gongzuodanwei".equals(type)) {
            setTitle("工作单位");
        }else if ("beizhu".equals(type)) {
            setTitle("备注");
        } else if ("tianjiaidkahao".equals(type)) {
            setTitle("添加ID卡号");
        } else if ("xiugaiidkahao".equals(type)) {
            setTitle("修改ID卡号");
        } else if ("rel_guardianship".equals(type)) {
            setTitle("设置与监护人的关系");
        }


    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.iv_sure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Each plain text type puts the trimmed text under its own key with its own result
                // code, so the caller can tell which field came back from the code alone. The
                // pairs are name 3, nation 8, registe_address 9, home_address 10, guardian_name
                // 11, guardian_telephone 12, work_address 13, remark 6 and guardian_ship 16. None
                // of these types checks length or emptiness.
                if ("xingming".equals(type)) {
                    bundle.putString("name", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                }else if ("minzu".equals(type)) {
                    bundle.putString("nation", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(8, intent);
                    finish();
                }else if ("hukoudizhi".equals(type)) {
                    bundle.putString("registe_address", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(9, intent);
                    finish();
                }else if ("jiatingzhuzhi".equals(type)) {
                    bundle.putString("home_address", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(10, intent);
                    finish();
                }else if ("jianhurenxingming".equals(type)) {
                    bundle.putString("guardian_name", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(11, intent);
                    finish();
                }
                else if ("jianhurenlianxifangshi".equals(type)) {
                    // A number is returned only if RegexUtils.isMobileExact accepts it. Otherwise
                    // a toast is shown and the screen stays open for another try.
                    if(RegexUtils.isMobileExact(et_add.getText().toString().trim())){
                        bundle.putString("guardian_telephone", et_add.getText().toString().trim());
                        intent.putExtras(bundle);
                        setResult(12, intent);
                        finish();
                    }else {
                        showShortSafe("您输入的手机号码不正确");
                    }
                }else if ("gongzuodanwei".equals(type)) {
                    bundle.putString("work_address", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(13, intent);
                    finish();
                }else if ("beizhu".equals(type)) {
                    bundle.putString("remark", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(6, intent);
                    finish();
                }
                else if ("tianjiaidkahao".equals(type)) {
                    // The card number must be exactly 10 characters after trimming. For example, 9
                    // or 11 characters show the toast and send no request.
                    if (et_add.getText().toString().trim().length() != 10){
                        showShortSafe("卡号不为10位,请重新输入");
                    }else {
                        addIdCardNum(Id);
                    }
                } else if ("xiugaiidkahao".equals(type)) {
                    if (et_add.getText().toString().trim().length() != 10){
                        showShortSafe("卡号不为10位,请重新输入");
                    }else {
                        changeIdCardNum(Id);
                    }
                }else if ("rel_guardianship".equals(type)) {
                    bundle.putString("guardian_ship", et_add.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(16, intent);
                    finish();
                }
                break;
        }
    }

    private void changeIdCardNum(String studentId) {
        CarChangeApi api = RetrofitManager.getBaseRet().create(CarChangeApi.class);
        // Sends the change request with "2" as its first argument, then the trimmed card text and
        // cid.
        Observable<ProBaseInfo> observable = api.postCarChange("2",et_add.getText().toString().trim(),cid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Code 0 posts ADD_ID_SUCCESS to mHandler and shows a success toast. Code
                        // 1 means the number already exists and -1 means failure; both keep the
                        // screen open. Any other code, or a null body, shows nothing.
                        if (body != null && body.getCode() == 0) {
                            mHandler.sendEmptyMessage(ADD_ID_SUCCESS);
                            showShortSafe("修改卡号成功");
                        } else if (body != null && body.getCode() == 1) {
                            showShortSafe("ID卡号已经存在");
                        }else if (body != null && body.getCode() == -1 ){
                            showShortSafe("修改卡号失败");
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

    /**
     * Handles ADD_ID_SUCCESS on the main thread by setting result 14 without data and finishing.
     * Both card requests therefore close the screen with the same result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_ID_SUCCESS:
                    setResult(14);
                    finish();
                    break;
            }
        }
    };

    private void addIdCardNum(String studentId) {

        et_add.setMaxEms(10);
        CarChangeApi api = RetrofitManager.getBaseRet().create(CarChangeApi.class);
        // The add request sends "1", the trimmed card text, "2", the student id and the school id
        // from User.
        Observable<ProBaseInfo> observable = api.postCarChange("1",et_add.getText().toString().trim(), "2", studentId, User.getSchoolId());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Same code handling as the change request, with toasts specific to
                        // adding.
                        if (body != null && body.getCode() == 0) {
                            mHandler.sendEmptyMessage(ADD_ID_SUCCESS);
                            showShortSafe("ID卡添加成功");
                        } else if (body != null && body.getCode() == 1) {
                            showShortSafe("ID卡号已经存在");
                        }else if (body != null && body.getCode() == -1 ){
                            showShortSafe("添加失败");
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
