/*
 * Backs a two-level list: group 0 lists the chat groups, and each later group is one contact
 * section whose title and members come from contactData. The constructor fixes the header titles
 * in parentList, while every count and child lookup reads grouplist and contactData live, mapping
 * group g above 0 to contactData index g - 1. Row views are recycled through holders stored in the
 * view tag, so each bind resets everything the other row kind may have set. Taps on group rows
 * open a group chat; on contact rows they open a one-to-one chat, a call prompt or the photo
 * viewer.
 */
package com.bravolio.teacher.huanxin;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.ImageBrowserActivity;
import com.bravolio.teacher.activity.JXTXLianXiRenActivity;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProTeacherFriendsListInfo;
import com.bravolio.teacher.widgets.CircleImageView;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组与联系人分组列表
 */
public class HuanxinExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Header titles, one per group: index 0 is the group section, index i the name of contactData
     * section i - 1.
     */
    public List<String> parentList = new ArrayList<>();//父列表数据

    public List<ProTeacherFriendsListInfo.DataEntity> contactData;

    private JXTXLianXiRenActivity activity;
    private LayoutInflater layoutInflater;
    /**
     * Read for group 0's count and rows, so it must be non-null before the list asks for group 0.
     */
    private List<EMGroup> grouplist;// 群组list

    /**
     * A null contactData gives the group header alone. Header titles are copied only
     * once, so after contactData changes size, make a new adapter to keep parentList exactly one
     * longer than contactData.
     */
    public HuanxinExpandableListAdapter(JXTXLianXiRenActivity activity,
                                        List<ProTeacherFriendsListInfo.DataEntity> contactData,
                                        List<EMGroup> grouplist) {
        this.activity = activity;
        // Adding the group title first puts contact section i at group i + 1, which is why every
        // lookup below subtracts 1.
        parentList.add("我的群组");
        // The null check sits in the loop condition, so a null contactData skips the loop instead
        // of throwing.
        for (int i = 0; contactData != null && i < contactData.size(); i++) {
            parentList.add(contactData.get(i).getName());
        }
        layoutInflater = LayoutInflater.from(activity);
        this.contactData = contactData;
        this.grouplist = grouplist;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with two contact sections, groupPosition 2 returns
        // contactData.get(1).getData().size(); groupPosition 0 returns the number of groups.
        return groupPosition ==  0 ? grouplist.size() :  contactData.get(groupPosition - 1).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition ==  0 ? grouplist.get(childPosition)
                                   :  contactData.get(groupPosition - 1).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its position within its group, so the second child of any group has id
        // 1.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderParent holder = null;
        if (convertView == null) {
            holder = new ViewHolderParent();
            convertView = layoutInflater.inflate(R.layout.item_huanxin_explist, parent, false);
            holder.tv_item_hxlxr = (TextView) convertView.findViewById(R.id.tv_item_hxlxr);
            holder.iv_item_hx = (ImageView) convertView.findViewById(R.id.iv_item_hx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderParent) convertView.getTag();
        }
        // Both branches below set the background and the arrow icon, because a recycled header
        // still shows the state of the group it last displayed.
        holder.tv_item_hxlxr.setText(parentList.get(groupPosition));
        if (isExpanded) {
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
            holder.iv_item_hx.setImageResource(R.mipmap.icon_down);
        } else {
            convertView.setBackgroundColor(Color.WHITE);
            holder.iv_item_hx.setImageResource(R.mipmap.icon_more);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Group and contact rows share the ease_row_contact layout, so either kind of row can
        // arrive here as convertView.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.ease_row_contact, parent, false);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.headerView = (TextView) convertView.findViewById(R.id.header);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置值
        if(groupPosition == 0){// 群组
            // The phone line is hidden for groups and shown again in the contact branch, since the
            // same view may come back as either kind.
            holder.phone.setVisibility(View.GONE);
            // A recycled contact row may still be loading that contact's photo and still opens it
            // when its avatar is tapped.
            Glide.clear(holder.avatar);
            holder.avatar.setImageResource(R.mipmap.em_group_icon);
            holder.avatar.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given null, so clickability has
            // to be turned off separately.
            holder.avatar.setClickable(false);
            holder.nameView.setText(grouplist.get(childPosition).getGroupName());

            // A new listener is attached on every bind, replacing whatever a recycled row carried,
            // so a tap opens the group that row now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity , ChatActivity.class);
                    intent.putExtra("chatType" , EaseConstant.CHATTYPE_GROUP);
                    intent.putExtra("userId" , grouplist.get(childPosition).getGroupId());
                    activity.startActivity(intent);
                }
            });

        }else {// 联系人
            holder.phone.setVisibility(View.VISIBLE);
            // Resets the avatar before the load starts, so a recycled group row's icon does not
            // stay visible while the photo loads.
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);

            // The same group - 1 mapping as getChild; tel, username and logo are captured as
            // finals for the listeners below.
            final ProTeacherFriendsListInfo.DataEntity.LianXiRenDataEntity user = contactData.get(groupPosition - 1).getData().get(childPosition);
            final String username = user.getName();
            final String tel = user.getTel();
            final String logo = user.getLogo();

            holder.nameView.setText(username);
            holder.phone.setText(tel);
            // The image address is IMG_BASE followed by the stored logo path; a null logo becomes
            // the text "null" in the string by Java concatenation.
            String imgUrl = RetrofitManager.IMG_BASE +user.getLogo();
            Glide.with(activity)
                    .load(imgUrl)
                    .error(R.drawable.ease_default_avatar)
                    .into(holder.avatar);

            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog only shows the number; the call is placed from the positive
                    // button, after the permission request below.
                    new MaterialDialog.Builder(activity)
                            .content(tel)
                            .contentColorRes(R.color.contentcolor_confirm)
                            .positiveText("呼叫").negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    // The ACTION_CALL intent is built only inside the
                                    // grantedPermissions callback, since ACTION_CALL needs the
                                    // CALL_PHONE permission.
                                    activity.requestPermissions(activity.rxPermissions, new AppActivity.GrantedPermissions() {
                                       @Override
                                       public void grantedPermissions() {
                                           Intent intent = new Intent(Intent.ACTION_CALL);
                                           // Forms a tel: URI from the raw stored number, e.g.
                                           // "tel:13800000000".
                                           intent.setData(Uri.parse("tel:" + tel));
                                           activity.startActivity(intent);
                                       }
                                   }, Manifest.permission.CALL_PHONE);
                                }
                            }).show();
                }
            });

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no logo there is nothing to show, so the tap does nothing; the viewer
                    // gets the stored logo path without IMG_BASE in front.
                    if(!TextUtils.isEmpty(logo)){
                        Intent imgintent = new Intent(activity , ImageBrowserActivity.class);
                        imgintent.putExtra("singlepicture" , "singlepicture");
                        imgintent.putExtra("imgPath" , logo);
                        activity.startActivity(imgintent);
                    }
                }
            });

            // 点击联系人进入聊天页面
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact's phone number is passed as the chat userId, and no chatType
                    // extra is added here, unlike the group branch.
                    activity.startActivity(new Intent(activity, ChatActivity.class)
                            .putExtra("userId" , tel)
                            .putExtra("userName" , username));
                }
            });

        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private int primaryColor;
    private int primarySize;
    private Drawable initialLetterBg;
    private int initialLetterColor;

    /**
     * Each of these setters stores its value and returns this, so calls can be chained after
     * construction.
     */
    public HuanxinExpandableListAdapter setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public HuanxinExpandableListAdapter setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
        return this;
    }

    public HuanxinExpandableListAdapter setInitialLetterBg(Drawable initialLetterBg) {
        this.initialLetterBg = initialLetterBg;
        return this;
    }

    public HuanxinExpandableListAdapter setInitialLetterColor(int initialLetterColor) {
        this.initialLetterColor = initialLetterColor;
        return this;
    }

    private static class ViewHolderParent {
        TextView tv_item_hxlxr;
        ImageView iv_item_hx;
    }


    private static class ViewHolder {
        /** 分组头 */
        TextView headerView;

        /** 头像 */
        CircleImageView avatar;
        /** 姓名 */
        TextView nameView;
        /** 手机号 */
        TextView phone;
    }

}
