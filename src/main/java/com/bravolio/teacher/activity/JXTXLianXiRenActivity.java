/*
 * Shows the teacher's contacts in an expandable list built from the server's friend list plus the
 * chat groups held by the EMClient group manager. initView reads the contact-list style values
 * from the theme. initData loads the groups, starts the friend request and copies the chat
 * helper's contact map. When the request succeeds, assemblyData builds the adapter from
 * contactData and grouplist and applies the style values, so it relies on initView and initData
 * having run first.
 */
package com.bravolio.teacher.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.huanxin.DemoHelper;
import com.bravolio.teacher.huanxin.HuanxinExpandableListAdapter;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.FriendsApi;
import com.bravolio.teacher.retrofit.bean.ProTeacherFriendsListInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 学校通讯联系人
 */
public class JXTXLianXiRenActivity extends AppActivity {

    //我的联系人数据
    public List<ProTeacherFriendsListInfo.DataEntity> contactData;
    /**
     * A new adapter replaces this one on each successful friends response.
     */
    private HuanxinExpandableListAdapter	adapter;
    private ExpandableListView exp_listview_hxlxr;

    /* 环信联系人信息 */
    private Map<String, EaseUser> contactsMap;
    public RxPermissions rxPermissions;
    /**
     * Read once in initData, before the friend request is sent, so the adapter gets the groups
     * known at that moment.
     */
    private List<EMGroup> grouplist;


    /**
     * Style values read from the theme in initView and passed to the adapter; they are 0, or a
     * null drawable, when the theme does not set them.
     */
    protected int primaryColor;
    protected int primarySize;
    protected Drawable initialLetterBg;
    protected int initialLetterColor;


    @Override
    public void onRoot(Bundle savedInstanceState) {

    }
    @Override
    public int setLayoutResID() {
        return R.layout.activity_jxtxlian_xi_ren;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        exp_listview_hxlxr = (ExpandableListView) findViewById(R.id.exp_listview_hxlxr);
        // With a null AttributeSet, only the theme's EaseContactList defaults are read, and
        // recycle must follow.
        TypedArray ta = obtainStyledAttributes(null, R.styleable.EaseContactList);
        primaryColor = ta.getColor(R.styleable.EaseContactList_ctsListPrimaryTextColor, 0);
        primarySize = ta.getDimensionPixelSize(R.styleable.EaseContactList_ctsListPrimaryTextSize, 0);
        initialLetterBg = ta.getDrawable(R.styleable.EaseContactList_ctsListInitialLetterBg);
        initialLetterColor = ta.getColor(R.styleable.EaseContactList_ctsListInitialLetterColor, 0);
        ta.recycle();
    }

    @Override
    public void initData() {
        setTitle("联系人",0);
        rxPermissions = new RxPermissions(this);
        grouplist = EMClient.getInstance().groupManager().getAllGroups();

        // Asynchronous; the list is only filled once the response reaches assemblyData.
        teacherFriendsList(User.getUserId(),User.getTeacherId());

        contactsMap = DemoHelper.getInstance().getContactList();
        // store the contact map
        if (contactsMap instanceof Hashtable<?, ?>) {
            // Hashtable.clone makes a shallow copy, so later changes to the helper's map do not
            // change contactsMap, while the EaseUser objects are shared.
            contactsMap = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) contactsMap).clone();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取老师关系列表接口
     */
    public void teacherFriendsList(String userId,String teacherId){
        FriendsApi retService = RetrofitManager.getBaseRet().create(FriendsApi.class);
        Observable<ProTeacherFriendsListInfo> observable = retService.getFriends(userId,teacherId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProTeacherFriendsListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProTeacherFriendsListInfo info) {
                        // A code of 0 means success; any other code leaves the list as it was and
                        // shows a failure message.
                        if (null != info && 0 == info.getCode()) {
                            contactData = info.getData();
                            assemblyData();
                        }else{
                            showShortSafe("获取好友列表失败");
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network errors are only reported, and the list keeps whatever it showed
                        // before.
                        rxJavaOnError(e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /*
     *  将获取到的数据设置到Adapter
     */
    public void assemblyData() {
        // The adapter gets contactData from the latest response and the group list read in
        // initData.
        adapter = new HuanxinExpandableListAdapter(this, contactData, grouplist);
        // The setters return the adapter, so the style values from initView are chained onto it
        // before it is attached.
        adapter.setPrimaryColor(primaryColor)
                .setPrimarySize(primarySize)
                .setInitialLetterBg(initialLetterBg)
                .setInitialLetterColor(initialLetterColor);
        exp_listview_hxlxr.setAdapter(adapter);
    }

}
