/*
 * Form for entering a 10-character card number. It works in add mode ("1") or edit mode ("2"),
 * chosen by the launching intent's "relative_id_card" extra. Submitting through WidgetClickAdd
 * checks that the trimmed text is exactly 10 characters and then hands it to the presenter. On
 * success the presenter finishes this screen with result 40.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerEditIdCardComponent;
import com.bravolio.teacher.inject.modules.EditIdCardModule;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.util.ToastUtils;

public class EditIdCardActivity extends BaseActivity<IEditIdCardPresenter> {
    private static final String TAG = "EditBabyNameActivity";
    @BindView(R.id.et_add)
    EditText et_add;
    private String type;
    private String cid;
    private String registerid;


    @Override
    protected int attachLayoutRes() {
        return R.layout.edit_bind_id_card_activity;
    }

    @Override
    protected void initInjector() {
        DaggerEditIdCardComponent.builder()
                .applicationComponent(getAppComponent())
                .editIdCardModule(new EditIdCardModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // In add mode the launcher sends no id or registerid, so both are null and the text box
        // starts empty.
        type = getIntent().getStringExtra("relative_id_card");
        cid = getIntent().getStringExtra("id");
        registerid = getIntent().getStringExtra("registerid");
        et_add.setText(registerid);
        Log.i(TAG, "initData: tyoe" + type);
        if ("1".equals(type)) {
            setTitle(getString(R.string.add_card));
            et_add.setHint("请输入10位卡号");
            // Only add mode restricts input to digits. Edit mode keeps the input type set by the
            // layout.
            et_add.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("2".equals(type)) {
            setTitle(getString(R.string.change_card));
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {
        if ("1".equals(type)) {
            // Surrounding spaces don't count toward the length: " 0123456789 " trims to 10
            // characters and passes, while "012345678" has 9 and is rejected with a toast.
            if (et_add.getText().toString().trim().length() != 10) {
                ToastUtils.showShort("卡号不为10位,请重新输入");
            } else {
                // The argument order follows addIdCardNum(type, myid, mycar, mytype, schoolid).
                mPresenter.addIdCardNum("1", User.getTeacherId(), et_add.getText().toString().trim(), "1", User.getSchoolId());
            }
        } else if ("2".equals(type)) {
            if (et_add.getText().toString().trim().length() != 10) {
                Toast.makeText(this, "卡号不为10位,请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                et_add.setMaxEms(10);
                // cid comes from the tapped list row and identifies which card gets the new
                // number.
                mPresenter.changeIdCardNum("2", et_add.getText().toString().trim(), cid);
            }
        }
    }
}
