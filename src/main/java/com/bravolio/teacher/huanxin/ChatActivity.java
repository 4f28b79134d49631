/*
 * Shows one chat conversation in a ListView and sends typed text to it. initView finds the list
 * and the input box. initData then reads the peer id and the title from the launching intent,
 * loads the conversation's message list and binds an adapter that reads that list directly.
 * initData uses lv_chat, so initView has to run first. Pressing send posts a text message to the
 * same id, clears the box and redraws the list.
 */
package com.bravolio.teacher.huanxin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.List;

/**
 * 聊天页面：与一个联系人（userId 为手机号，userName 为姓名）或一个群组（chatType 为 2，userId 为群组 id）的会话
 */
public class ChatActivity extends AppActivity {

    /**
     * Id of the user or group that messages go to; initData sets it, and it is the recipient on
     * send.
     */
    private String toChatUsername;
    /**
     * The conversation's message list as the SDK returned it; the adapter indexes into this same
     * list object rather than a copy.
     */
    private List<EMMessage> messages;
    private BaseAdapter adapter;
    private ListView lv_chat;
    private EditText et_sendmessage;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
    }

    @Override
    public void initData() {
        toChatUsername = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        String title = getIntent().getStringExtra("userName");
        // The chat type extra defaults to single chat when it is absent. Only in a group chat is
        // the title replaced by the matching group's name; if no joined group has that id, the
        // intent's userName stays.
        if (getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_GROUP) {
            for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
                if (group.getGroupId().equals(toChatUsername)) {
                    title = group.getGroupName();
                }
            }
        }
        setTitle(title, 0);
        messages = EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a new EaseChatRow for the message at this position and passes
                // it this adapter.
                return new EaseChatRow(ChatActivity.this, messages.get(position), position, this);
            }
        };
        lv_chat.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                String content = et_sendmessage.getText().toString();
                // Empty input sends nothing and leaves the list as it is.
                if (!TextUtils.isEmpty(content)) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                    et_sendmessage.setText("");
                    // Redraw from the messages list, then jump to its last row so the newest
                    // message shows.
                    adapter.notifyDataSetChanged();
                    lv_chat.setSelection(messages.size() - 1);
                }
                break;
        }
    }
}
