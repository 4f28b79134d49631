/*
 * Offers a two-choice radio group that is reused for the student's sex and for whether the
 * guardian is a teacher; the "edit_radiobutton_two_type" extra chooses which. initData relabels
 * the two buttons, and the check listener stores the chosen button's text in mSexy. On confirm,
 * that text is returned with result 4 under key "mSexy", or result 7 under key "isteacher".
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

public class EditBabySexyActivity extends AppActivity {
    private static final String TAG = "EditBabySexyActivity";
    /**
     * mSexy holds the label text of the last checked button, not an index, so the caller receives
     * the words that were shown.
     */
    private String type, mSexy;

    @BindView(R.id.radio_gp)
    RadioGroup radio_gp;
    @BindView(R.id.btn_radio_man)
    RadioButton btn_radio_man;
    @BindView(R.id.btn_radio_woman)
    RadioButton btn_radio_woman;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_edit_baby_sexy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("edit_radiobutton_two_type");
        if ("xingbie".equals(type)) {
            btn_radio_man.setText("男");
            btn_radio_woman.setText("女");
            setTitle("性别");
        }else  if ("jianhurenshifoushilaoshi".equals(type)) {
            btn_radio_man.setText("是");
            btn_radio_woman.setText("否");
            setTitle("监护人是否是老师");
        }


    }

    @Override
    public void initListener() {
        radio_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //获取当前选中的单选按钮
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                // The checked id is read again from the group rather than taken from i; here both
                // refer to the same button.
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                //记录选中项的文本
                mSexy = (String) rb.getText();
            }
        });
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
                // If no button was ever checked, mSexy is still null and is returned as null. An
                // unknown type finishes without setting any result.
                if ("xingbie".equals(type)) {
                    bundle.putString("mSexy", mSexy);
                    intent.putExtras(bundle);
                    setResult(4, intent);
                } else if ("jianhurenshifoushilaoshi".equals(type)) {
                    bundle.putString("isteacher", mSexy);
                    intent.putExtras(bundle);
                    setResult(7, intent);
                }
                finish();
                break;
        }
    }
}
