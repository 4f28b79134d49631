/*
 * Shows the signed-in user's avatar and name, and routes taps on the profile menu to other screens
 * or to a logout flow. The presenter fetches the profile in updateViews, and again when an
 * EventBus message reports a changed avatar or user info. loadUserInfoData stores the result in
 * User, shows it and posts it on the bus. Logout asks for confirmation in a dialog, then calls the
 * presenter; on success, logoutSuccess clears User, starts the login screen and calls
 * ActivityStackUtil.finishAll.
 */
package com.bravolio.teacher.module.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.LoginActivity;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.activity.AboutUs;
import com.bravolio.teacher.activity.HelpActivity;
import com.bravolio.teacher.activity.ModifySecretActivity;
import com.bravolio.teacher.activity.PersonInfoActivity;
import com.bravolio.teacher.inject.components.DaggerMyFragmentComponent;
import com.bravolio.teacher.inject.modules.MyFragmentModule;
import com.bravolio.teacher.module.base.BaseFragment;
import com.bravolio.teacher.module.myfragment.UpdateVersionActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.UserImageInfo;
import com.bravolio.teacher.util.ActivityStackUtil;
import com.bravolio.teacher.widgets.CircleImageView;
import com.bravolio.teacher.widgets.DeleteDialog;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的页面
 */

public class MyFragment extends BaseFragment implements IMyFragmentView {

    private static final String TAG = MyFragment.class.getSimpleName();
    @BindView(R.id.iv_my_logo_back)
    CircleImageView iv_my_logo_back;//头像
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    private DeleteDialog deleteDialog;

    @Override
    protected int attachLayoutRes() {
        // Registering here ties the bus subscription to layout attachment; onDestroy unregisters,
        // so the two must stay paired.
        EventBus.getDefault().register(this);
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {
        // The module receives this fragment with the user id, teacher id and device token.
        DaggerMyFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .myFragmentModule(new MyFragmentModule(this, User.getUserId(), User.getTeacherId(), User.getDeviceToken()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);

    }

    @OnClick({R.id.iv_my_logo_back, R.id.rb_my_pwd, R.id.rb_my_help, R.id.rb_my_about, R.id.rb_my_new, R.id.rb_my_close})
    @Override
    protected void WidgetClickOther(View view) {
        // Only the views whose ids are listed in @OnClick get this listener, so each case here
        // needs its id in that list.
        switch (view.getId()) {
            case R.id.iv_my_logo_back:
                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.rb_my_pwd://修改密码
                intent = new Intent(mContext, ModifySecretActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_help://帮助
                intent = new Intent(mContext, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_about://关于
                intent = new Intent(mContext, AboutUs.class);
                startActivity(intent);
                break;
            case R.id.rb_my_new:
                intent = new Intent(mContext, UpdateVersionActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_close://退出
                // The dialog is kept in a field so its own callback can dismiss it before the
                // request is sent.
                deleteDialog = new DeleteDialog(mContext).setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                    @Override
                    public void selectCallBack(View view) {
                        deleteDialog.dismiss();
                        // In MyFragmentModulePresenter this is the request whose success calls
                        // logoutSuccess.
                        mPresenter.getMoreData();
                    }
                });
                deleteDialog.setMsgHintText("确定退出登陆吗?");
                deleteDialog.show();
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }


    /**
     * Receives every MessageEvent posted on the default bus, including the one this fragment posts
     * in loadUserInfoData. Only the two profile-change messages trigger a reload, done without a
     * refresh.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        String mes = messageEvent.message;
        if (MessageEvent.XIUGAITOUXIANGCHENGGONG.equals(mes) || MessageEvent.XIUGAIYONGHUXINXICHENGGONG.equals(mes)) {
            mPresenter.getData(false);
        }
    }

    @Override
    public void loadUserInfoData(UserImageInfo proUserInfo) {
        String logo = proUserInfo.getLogo();
        String name = proUserInfo.getName();
        // Caches the profile in User before drawing it, so other readers of User see the same
        // values.
        User.setLogo(logo);
        User.setName(name);
        User.setGender(proUserInfo.getGender());
        User.setMemo(proUserInfo.getMemo());
        Glide.with(getActivity())
                .load(RetrofitManager.IMG_BASE + proUserInfo.getLogo())
                .error(R.mipmap.default_head)
                .into(iv_my_logo_back);
        tv_person_name.setText(proUserInfo.getName());
        EventBus.getDefault().post(new MessageEvent("change_info_success", logo, name));


    }

    @Override
    public void logoutSuccess(){
        // Clears the cached user before the login screen starts and the activities are finished.
        User.clear();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityStackUtil.finishAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
