/*
 * Edits one line of text for another screen. The title and optional starting content come from the
 * intent. On confirm, the trimmed text is posted with the caller's tag as a MODIFYPERSONINFOTEXT
 * MessageEvent, and the screen closes, so the value goes back through EventBus rather than an
 * activity result.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifyTextActivity extends AppActivity {

    private EditText et_xiugai;

    private String title;//标题
    private String content;//内容
    /**
     * Defaults to 0 when absent and is sent back unchanged so the receiver can tell which field
     * was edited.
     */
    private int tag;//判断内容

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_modify_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_xiugai = (EditText) findViewById(R.id.et_xiugai);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        tag = getIntent().getIntExtra("tag", 0);
        content = getIntent().getStringExtra("content");
        setTitle(title);
        if (content != null) {
            et_xiugai.setText(content);
            // The cursor is placed after the last character of the starting content.
            et_xiugai.setSelection(content.length());//自动将光标跳到末尾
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
                String content_c = et_xiugai.getText().toString().trim();
                // Empty text is posted as well; nothing here checks it.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MODIFYPERSONINFOTEXT, content_c, tag));
                finish();
                break;
        }
    }
}
