/*
 * Collects a phone number for password recovery. Once the number passes validation, it opens
 * WriteAuthCodeActivity with the number in the "phone" extra. The screen also listens for
 * MessageEvent and finishes itself when the message equals MessageEvent.MIMAXIUGAICHENGGONG.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.util.PhoneUtils;

import org.greenrobot.eventbus.Subscribe;

//输入手机号的

public class FindPasswordActivity extends AppActivity {

    private EditText edt_num;
    private Button btn_next;

    @Override
    public int setLayoutResID() {
        return R.layout.find_password_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The views are found by id here rather than by field binding, so they can be used only
        // after initView has run.
        edt_num = (EditText) findViewById(R.id.edt_num);
        btn_next = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.find_password));
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                //跳转填写手机验证码的页面
                if (TextUtils.isEmpty(edt_num.getText().toString().trim())) {
                    showShortSafe("手机号码不能为空");
                } else if (edt_num.getText().toString().trim().length() != 11) {
                    showShortSafe("手机号码不能少于11位");
                } else if (!PhoneUtils.isCorrectPhone(edt_num.getText().toString().trim())) {
                    showShortSafe("手机号码不正确");
                } else {
                    Intent intentnum = new Intent(this, WriteAuthCodeActivity.class);
                    intentnum.putExtra("phone", edt_num.getText().toString().trim());
                    // This screen stays in the back stack and is closed later through the event
                    // below or the back button.
                    startActivity(intentnum);
                }
                break;
        }
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Any other message is ignored, and the screen stays open.
        if (MessageEvent.MIMAXIUGAICHENGGONG.equals(event.message)) {
            finish();
        }
    }
}
