/*
 * Loads one student's record by id, shows its fields in text views, lets the user change each
 * field through separate editor screens or a date picker, and uploads every field back to the
 * server. initData starts the fetch in getStudentInfo, whose onNext keeps the first returned entry
 * in codeentity and calls showStudentInfo to fill the views and the two code fields. Every editor
 * is started with request code 15, and onActivityResult routes the returned value into the
 * matching view by result code. On confirm, the required views are checked for text, then the
 * upload reads the views plus mEdtStringSexy and mEdtStringIsTeacher; a success broadcasts an
 * event and closes the screen.
 */
package com.bravolio.teacher.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.StudentInfoApi;
import com.bravolio.teacher.retrofit.api.StudentModifyApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProStudentInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

//修改学生信息
public class ModifyStudentInfoActivity extends AppActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sexy)
    TextView tv_sexy;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_home_address)
    TextView tv_home_address;
    @BindView(R.id.tv_register_address)
    TextView tv_register_address;
    @BindView(R.id.tv_guardian_name)
    TextView tv_guardian_name;
    @BindView(R.id.tv_guardian_isteacher)
    TextView tv_guardian_isteacher;
    @BindView(R.id.tv_guardian_telephone)
    TextView tv_guardian_telephone;
    @BindView(R.id.tv_work_address)
    TextView tv_work_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_guardianship)
    TextView mTvGuardianship;

    @BindView(R.id.relative_iv_name)
    RelativeLayout relative_iv_name;
    @BindView(R.id.relative_iv_baby_sexy)
    RelativeLayout relative_iv_baby_sexy;
    @BindView(R.id.relative_iv_birthday)
    RelativeLayout relative_iv_birthday;
    @BindView(R.id.relative_iv_nation)
    RelativeLayout relative_iv_nation;
    @BindView(R.id.relative_iv_register_address)
    RelativeLayout relative_iv_register_address;
    @BindView(R.id.relative_iv_home_address)
    RelativeLayout relative_iv_home_address;
    @BindView(R.id.relative_iv_guardian_name)
    RelativeLayout relative_iv_guardian_name;
    @BindView(R.id.relative_iv_guardian_isteacher)
    RelativeLayout relative_iv_guardian_isteacher;
    @BindView(R.id.relative_iv_guardian_telephone)
    RelativeLayout relative_iv_guardian_telephone;
    @BindView(R.id.relative_iv_work_address)
    RelativeLayout relative_iv_work_address;
    @BindView(R.id.relative_iv_remark)
    RelativeLayout relative_iv_remark;

    /**
     * Filled from the loaded record, then by the sex editor (result 4). It holds "1" for 男 and "0"
     * for 女, or the raw returned text if it is neither.
     */
    private String mEdtStringSexy;//性别
    /**
     * Filled from the loaded record, then by the guardian-is-teacher editor (result 7). It holds
     * "1" for 是 and "0" for 否, or the raw text otherwise.
     */
    private String mEdtStringIsTeacher;//是否是教师，监护人
    /**
     * Set to the current time in initData and read only as the picker's starting date, so the
     * picker opens on today rather than on the shown birthday.
     */
    private Calendar calendar = null;
    /**
     * Replaced by a new dialog on every birthday click.
     */
    private DatePickerDialog dialog = null;

    /**
     * First entry of the loaded record; null until getStudentInfo's onNext runs, and
     * showStudentInfo reads it without a check.
     */
    private ProStudentInfo.CodeEntity codeentity;
    /**
     * Taken from User.getClassId() in initData and sent with the upload.
     */
    private String classid;
    /**
     * Read from the "studentid" extra; used both to load the record and as the last-but-one upload
     * argument that names which student to change.
     */
    private String studentid;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_modify_student_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * The starting intent must carry extras with "studentid", since getExtras() is used without a
     * null check. studentid has to be set before getStudentInfo is called.
     */
    @Override
    public void initData() {
        setTitle("修改学生信息");
        Intent intent = getIntent();
        studentid = intent.getExtras().getString("studentid");
        classid = User.getClassId();
        calendar = Calendar.getInstance();
        // The request is asynchronous, so the views stay as laid out until the response arrives on
        // the main thread.
        getStudentInfo(studentid);//获取学生信息
    }

    @Override
    public void initListener() {

    }

    /**
     * One handler serves back, confirm and every field row; rel_guardianship is listed here
     * although no view field is bound for that row.
     */
    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.relative_iv_name, R.id.relative_iv_baby_sexy, R.id.relative_iv_birthday,
            R.id.relative_iv_nation, R.id.relative_iv_register_address, R.id.relative_iv_home_address,
            R.id.relative_iv_guardian_name, R.id.relative_iv_guardian_telephone, R.id.relative_iv_guardian_isteacher,
            R.id.relative_iv_work_address, R.id.relative_iv_remark,R.id.rel_guardianship})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // Required fields are name, sex, guardian phone, birthday, guardian name,
                // guardian-is-teacher and guardianship. Only the view text is checked, untrimmed,
                // so whitespace passes, and the code fields behind sex and is-teacher are not
                // checked at all.
                if (TextUtils.isEmpty(tv_name.getText().toString()) ||
                        TextUtils.isEmpty(tv_sexy.getText().toString()) ||
                        TextUtils.isEmpty(tv_guardian_telephone.getText().toString()) ||
                        TextUtils.isEmpty(tv_birthday.getText().toString()) ||
                        TextUtils.isEmpty(tv_guardian_name.getText().toString()) ||
                        TextUtils.isEmpty(tv_guardian_isteacher.getText().toString()) ||
                        TextUtils.isEmpty(mTvGuardianship.getText().toString())) {
                    showShortSafe("带*号选项不能为空");
                    // Leaves the switch before showLoading, so no loading view is left open on
                    // this path.
                    break;
                } else {
                    showLoading("数据上传中...");
                    StudentModifyApi studentmodify = RetrofitManager.getBaseRet().create(StudentModifyApi.class);
                    // Argument order must match postStudentModify's parameter list. Sex and
                    // guardian-is-teacher are sent as the code fields, not the view text; every
                    // other value is the trimmed view text, with studentid and guardianship last.
                    Observable<ProBaseInfo> observable = studentmodify.postStudentModify(
                            User.getSchoolId(), classid, tv_name.getText().toString().trim(), mEdtStringSexy,
                            tv_birthday.getText().toString().trim(), tv_nation.getText().toString().trim(),
                            tv_register_address.getText().toString().trim(), tv_home_address.getText().toString().trim(),
                            tv_guardian_name.getText().toString().trim(), tv_guardian_telephone.getText().toString().trim(),
                            mEdtStringIsTeacher, tv_work_address.getText().toString().trim(), tv_remark.getText().toString().trim(), studentid,mTvGuardianship.getText().toString().trim());
                    // The request runs on the io scheduler and its callbacks on the main thread,
                    // so they can update views and show messages.
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ProBaseInfo>() {

                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    // Registers the subscription in the inherited
                                    // compositeDisposable alongside the activity's other requests.
                                    compositeDisposable.add(d);
                                }

                                @Override
                                public void onNext(@NonNull ProBaseInfo pro) {
                                    // Code 0 means success; code 1 gets the duplicate-name
                                    // message; a null body or any other code gets the generic
                                    // failure. The loading view is closed in onComplete, not here.
                                    if (pro != null && pro.getCode() == 0) {
                                        showShortSafe("修改学生信息成功");
                                        // Posted on the default EventBus before finish so
                                        // subscribers elsewhere can react to the change.
                                        EventBus.getDefault().post(new MessageEvent("xyfcbackground"));
                                        finish();
                                    } else if (pro != null && pro.getCode() == 1) {
                                        showShortSafe("当前班级有同名学生,请修改姓名");
                                    } else {
                                        showShortSafe("修改学生信息失败");
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // onComplete is not called after an error, so loading must be
                                    // dismissed here as well.
                                    dismissLoading();
                                    rxJavaOnError(e);
                                }

                                @Override
                                public void onComplete() {
                                    dismissLoading();
                                }
                            });
                }
                break;

            case R.id.relative_iv_name:
                // All editors share request code 15, so the result code alone tells
                // onActivityResult which field came back; the "edit_string_type" extra selects
                // what the editor screen edits.
                Intent intent_name = new Intent(this, EditBabyNameActivity.class);
                intent_name.putExtra("edit_string_type", "xingming");
                startActivityForResult(intent_name, 15);
                break;
            case R.id.relative_iv_baby_sexy:
                // Sex and guardian-is-teacher use the same two-choice screen with different type
                // extras; their answers return with result codes 4 and 7.
                Intent intent_sexy = new Intent(this, EditBabySexyActivity.class);
                intent_sexy.putExtra("edit_radiobutton_two_type", "xingbie");
                startActivityForResult(intent_sexy, 15);
                break;
            case R.id.relative_iv_birthday:
                // The picker starts on calendar's year, month and day, which initData set to now.
                dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int day) {
                        // The picker's month is zero-based, hence +1, and nothing is zero-padded:
                        // 2015, month index 2, day 5 gives "2015-3-5", while a loaded date shows
                        // as "2015-03-05". The upload sends whichever form the view holds.
                        tv_birthday.setText(year + "-" + (month + 1) + "-" + day);
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE));
                dialog.show();
                break;
            case R.id.relative_iv_nation:
                Intent intent_nation = new Intent(this, EditBabyNameActivity.class);
                intent_nation.putExtra("edit_string_type", "minzu");
                startActivityForResult(intent_nation, 15);
                break;
            case R.id.relative_iv_register_address:
                Intent intent_register = new Intent(this, EditBabyNameActivity.class);
                intent_register.putExtra("edit_string_type", "hukoudizhi");
                startActivityForResult(intent_register, 15);
                break;
            case R.id.relative_iv_home_address:
                Intent intent_home = new Intent(this, EditBabyNameActivity.class);
                intent_home.putExtra("edit_string_type", "jiatingzhuzhi");
                startActivityForResult(intent_home, 15);
                break;
            case R.id.relative_iv_guardian_name:
                Intent intent_guardian = new Intent(this, EditBabyNameActivity.class);
                intent_guardian.putExtra("edit_string_type", "jianhurenxingming");
                startActivityForResult(intent_guardian, 15);
                break;
            case R.id.relative_iv_guardian_telephone:
                Intent intent_guardian_telephone = new Intent(this, EditBabyNameActivity.class);
                intent_guardian_telephone.putExtra("edit_string_type", "jianhurenlianxifangshi");
                startActivityForResult(intent_guardian_telephone, 15);
                break;
            case R.id.relative_iv_guardian_isteacher:
                Intent intent_isteacher = new Intent(this, EditBabySexyActivity.class);
                intent_isteacher.putExtra("edit_radiobutton_two_type", "jianhurenshifoushilaoshi");
                startActivityForResult(intent_isteacher, 15);
                break;
            case R.id.rel_guardianship:
                Intent intent_guardianship = new Intent(this, EditBabyNameActivity.class);
                intent_guardianship.putExtra("edit_string_type", "rel_guardianship");
                startActivityForResult(intent_guardianship, 15);
                break;
            case R.id.relative_iv_work_address:
                Intent intent_work_dress = new Intent(this, EditBabyNameActivity.class);
                intent_work_dress.putExtra("edit_string_type", "gongzuodanwei");
                startActivityForResult(intent_work_dress, 15);
                break;
            case R.id.relative_iv_remark:
                Intent intent_remark = new Intent(this, EditBabyNameActivity.class);
                intent_remark.putExtra("edit_string_type", "beizhu");
                startActivityForResult(intent_remark, 15);
                break;
        }
    }

    /**
     * codeentity must already be set. The code fields keep the raw server values, while the views
     * show text derived from them.
     */
    private void showStudentInfo() {
        tv_name.setText(codeentity.getName());
        mEdtStringSexy = codeentity.getGender();
        mEdtStringIsTeacher = codeentity.getIsteacher();
        // Any gender other than "1", including null, is shown as 女, but mEdtStringSexy still holds
        // the raw value and that is what gets uploaded.
        if ("1".equals(codeentity.getGender())) {
            tv_sexy.setText("男");
        } else {
            tv_sexy.setText("女");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The birth date is parsed as epoch milliseconds; a null or non-numeric value throws here.
        // Formatting uses the device's default time zone, so "0" gives "1970-01-01" only in zones
        // at or east of UTC.
        tv_birthday.setText(sdf.format(Long.valueOf(codeentity.getBirthDate())));
        tv_nation.setText(codeentity.getNation());
        tv_register_address.setText(codeentity.getResidence());
        tv_home_address.setText(codeentity.getAddress());
        tv_guardian_name.setText(codeentity.getGuardian());
        tv_guardian_telephone.setText(codeentity.getTel());
        tv_work_address.setText(codeentity.getWorkPlace());
        tv_remark.setText(codeentity.getMemo());
        // Only "0" and "1" set text; any other value leaves the view as it was, which can then
        // fail the required check on confirm.
        if ("0".equals(codeentity.getIsteacher())) {
            tv_guardian_isteacher.setText("否");
        } else if ("1".equals(codeentity.getIsteacher())) {
            tv_guardian_isteacher.setText("是");
        }
        mTvGuardianship.setText(codeentity.getRelation());//显示监护人关系
    }

    /**
     * No loading view is shown for this fetch, and an error is only reported through
     * rxJavaOnError, leaving the fields unfilled.
     */
    public void getStudentInfo(final String studentid) {
        StudentInfoApi indexApi = RetrofitManager.getBaseRet().create(StudentInfoApi.class);
        Observable<ProStudentInfo> observable = indexApi.getStudentInfo(studentid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProStudentInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProStudentInfo pro) {

                        if (pro != null) {
                            // Only the first entry of the returned list is used; an empty list
                            // throws inside onNext.
                            codeentity = pro.getCode().get(0);
                            showStudentInfo();
                        } else {
                            showShortSafe("获取学生信息失败");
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
     * 页面返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 15 is handled. A result code outside the branches, such as
        // RESULT_CANCELED (0) when an editor is left without saving, changes nothing.
        if (requestCode == 15) {
            if (resultCode == 3) {
                // Each branch reads its own extra key. Result codes map as 3 name, 4 sex, 6
                // remark, 7 guardian-is-teacher, 8 nation, 9 register address, 10 home address, 11
                // guardian name, 12 guardian phone, 13 work address, 16 guardianship.
                String mEdtStringName = data.getExtras().getString("name");
                tv_name.setText(mEdtStringName);
            } else if (resultCode == 4) {
                // The view shows the returned text and the field is then turned into a code: "男"
                // shows 男 and stores "1".
                mEdtStringSexy = data.getExtras().getString("mSexy");
                tv_sexy.setText(mEdtStringSexy);
                if ("男".equals(mEdtStringSexy)) {
                    mEdtStringSexy = "1";
                } else if ("女".equals(mEdtStringSexy)) {
                    mEdtStringSexy = "0";
                }
            } else if (resultCode == 7) {
                // Same pattern as sex: "是" shows 是 and stores "1", "否" stores "0", and other text
                // is stored unchanged.
                mEdtStringIsTeacher = data.getExtras().getString("isteacher");
                tv_guardian_isteacher.setText(mEdtStringIsTeacher);
                if ("是".equals(mEdtStringIsTeacher)) {
                    mEdtStringIsTeacher = "1";
                } else if ("否".equals(mEdtStringIsTeacher)) {
                    mEdtStringIsTeacher = "0";
                }
            } else if (resultCode == 8) {
                String mEdtStringNation = data.getExtras().getString("nation");
                tv_nation.setText(mEdtStringNation);
            } else if (resultCode == 9) {
                String mEdtStringRegisteAddress = data.getExtras().getString("registe_address");
                tv_register_address.setText(mEdtStringRegisteAddress);
            } else if (resultCode == 10) {
                String mEdtStringHomeAddress = data.getExtras().getString("home_address");
                tv_home_address.setText(mEdtStringHomeAddress);
            } else if (resultCode == 11) {
                String mEdtStringGuardianName = data.getExtras().getString("guardian_name");
                tv_guardian_name.setText(mEdtStringGuardianName);
            } else if (resultCode == 12) {
                String mEdtStringGuardianTelephone = data.getExtras().getString("guardian_telephone");
                tv_guardian_telephone.setText(mEdtStringGuardianTelephone);
            } else if (resultCode == 13) {
                String mEdtStringWorkAddress = data.getExtras().getString("work_address");
                tv_work_address.setText(mEdtStringWorkAddress);
            } else if (resultCode == 6) {
                String mEdtStringRemark = data.getExtras().getString("remark");
                tv_remark.setText(mEdtStringRemark);
            }else if (resultCode == 16) {
                String mEdtStringGuardianShip = data.getExtras().getString("guardian_ship");
                mTvGuardianship.setText(mEdtStringGuardianShip);
            }
        }
    }
}
