/*
 * Shows a static about screen with the app version and two rows that each open a confirmation
 * dialog: one places a phone call once the call permission is granted, the other opens a mail
 * composer for feedback. The base activity's lifecycle hooks fill in the screen: `initData` sets
 * the title, version text and permission helper. `initListener` routes both row taps into the
 * shared `onClick` switch, where each dialog's positive button starts the matching system intent.
 */
package com.bravolio.teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AboutUs extends AppActivity {
    @BindView(R.id.ctv_kfdh)
    SuperTextView ctv_kfdh;
    @BindView(R.id.ctv_wtfk)
    SuperTextView ctv_wtfk;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Permission helper bound to this activity; it is created in `initData` and later passed to
     * the base `requestPermissions` when the call button is confirmed, so a call request depends
     * on `initData` having run first.
     */
    private RxPermissions rxPermissions;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("关于我们", 0);
        // Prefixes the version name with "V", so a version name of 1.2.0 is shown as V1.2.0.
        tv_version.setText("V" + AppUtils.getAppVersionName());
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Both rows use this activity as their click listener, so their taps end up in the `onClick`
     * switch below.
     */
    @Override
    public void initListener() {
        //客服电话
        ctv_kfdh.setOnClickListener(this);
        //问题反馈
        ctv_wtfk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch then adds the screen's own cases,
        // and ids it doesn't list are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ctv_kfdh:    //客服电话
                // Shows the support number and asks before dialing; cancelling leaves the screen
                // unchanged.
                new MaterialDialog.Builder(this)
                        .content("0000-00000000")
                        .contentColorRes(R.color.contentcolor_confirm)
                        .positiveText("呼叫")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The dial code runs only inside the granted callback, so no call
                                // is attempted until `CALL_PHONE` has been granted.
                                requestPermissions(rxPermissions, new GrantedPermissions() {
                                    @Override
                                    public void grantedPermissions() {
                                        String phone = "000000000000";
                                        // `ACTION_CALL` dials straight away without showing the
                                        // dialer, which is why the runtime permission must be
                                        // granted first.
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(android.net.Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    }
                                }, Manifest.permission.CALL_PHONE);
                            }
                        }).show();
                break;
            case R.id.ctv_wtfk:   //问题反馈
                new MaterialDialog.Builder(this)
                        .content("问题反馈")
                        .contentColorRes(R.color.contentcolor_confirm)
                        .positiveText("邮件")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // `ACTION_SENDTO` with a `mailto:` URI limits the chooser to email
                                // apps and fills in the recipient, subject line and a body prompt.
                                Intent data = new Intent(Intent.ACTION_SENDTO);
                                data.setData(Uri.parse("mailto:feedback@mail.example"));
                                data.putExtra(Intent.EXTRA_SUBJECT, "问题反馈");
                                data.putExtra(Intent.EXTRA_TEXT, "请输入要反馈的内容...");
                                startActivity(data);
                            }
                        }).show();
                break;
        }
    }
}
