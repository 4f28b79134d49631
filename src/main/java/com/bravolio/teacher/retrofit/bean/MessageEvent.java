/*
 * Packages an event as a required message string plus one optional payload, where the constructor
 * chosen decides which payload field is filled. The static strings name the event kinds to put in
 * message, and every payload field the chosen constructor skips keeps its default of null or 0.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent {
    /**
     * Final and set by every constructor, so each event has a message for its receiver to branch
     * on.
     */
    public final String message;
    public int intData;
    public String data;
    public String img_path;
    public int tag;
    //查看视频详情
    public static  String VIDEO_DETAIL = "video_detail";
    //选择本地相册完成
    public static  String SELECT_LOCAL_PHOTO_OK = "select_local_photo_ok";
    //发布菜谱成功
    public static  String FABU_CAIPU_CHENGGONG = "fabu_caipu_chenggong";
    //修改菜谱成功
    public static String XIUGAI_CAIPU_CHENGGONG = "xiugai_caipu_chenggong";
    //修改头像成功
    public static String XIUGAITOUXIANGCHENGGONG = "xiugaitouxiangchenggong";
    //修改用户信息成功
    public static String XIUGAIYONGHUXINXICHENGGONG = "xiugaiyonghuxinxichenggong";
    //修改监控有效时间
    public static String UPDATE_MONITOR_TIME = "update_monitor_time";
    //获取即时通信的消息列表
    public static String GETJISHITONGXUNMESSAGE = "getjishitongxunmessage";
    public static final String XUESHENGTIAOBAN = "xueshengtiaoban";
    //图片上传成功
    public static String TUPIANSHANGCHUANCHENGGONG = "tupianshangchuanchenggong";
    //其他设备登陆
    public static String LOGGEDINTOANOTHERDEVICE = "loggedintoanotherdevice";
    //详情界面删除视频
    public static  String DELETEVIDEOINDETAIL = "deletevideoindetail";
    //修改text
    public static String MODIFYPERSONINFOTEXT = "modifytext";
    //给即时通信的传参
    public static final String INJISHITONGXUN = "injishitongxun";
    //从即时通信传过来的参数
    public static final String OUTGETJISHITONGXUNMESSAGE = "outgetjishitongxunmessage";
    //修改密码成功
    public static String MIMAXIUGAICHENGGONG = "mimaxiugaichenggong";
    public static final String XYFCBACKGROUND = "xyfcbackground";
    //改变班级
    public static String CHANGCLASS = "changclass";
    public static String POSTCLASSNOTICESUCCESS = "postclassnoticesuccess";
    public static String POSTHOMEWORKSUCCESS = "posthomeworksuccess";
    public static final String DELETEPHOTO = "deletephoto";

    /**
     * Holds the same string as XYFCBACKGROUND, so an event sent with either constant carries an
     * identical message.
     */
    public static final String TJXSCG = "xyfcbackground";
    //选择班级
    public static final String CHANGE_CLASS = "change_class";


    //修改个人信息成功
    public static final String CHAGNE__INFO_SUCCESS = "change_info_success";


    public static final String CXSC = "cxsc";

    public ArrayList<String> arrayList;


    //发布园讯,课程，亲子指南
    public static final String IMAGESADD = "imagesadd";
    public static final String COURSEPUBLISH = "coursepublish";
    public static final String QINZIZHINANFABU = "qinzizhinanfabu";



    public MessageEvent(String message) {
        this.message = message;
    }


    public ProVideoListInfo.MvlistEntity mvlistEntity;

    /**
     * A bare null second argument is ambiguous among the reference overloads and fails to compile;
     * cast it to pick this one.
     */
    public MessageEvent(String message, ProVideoListInfo.MvlistEntity mvlistEntity) {
        this.message = message;
        this.mvlistEntity = mvlistEntity;
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }
    public MessageEvent(String message, String data,int tag) {
        this.message = message;
        this.data = data;
        this.tag = tag;
    }

    /**
     * An int second argument picks this overload over the String one and lands in intData, not
     * data.
     */
    public MessageEvent(String message, int data) {
        this.message = message;
        this.intData = data;
    }

    /**
     * An ArrayList<String> argument chooses this overload; an ArrayList of DataEntity does not fit
     * it and goes to the List constructor instead.
     */
    public MessageEvent(String message, ArrayList<String> arrayList) {
        this.message = message;
        this.arrayList = arrayList;
    }

    /**
     * 发布园讯传递值
     */
    public MessageEvent(String message, String imgPath, String name) {
        // Although it takes three strings, this one fills img_path and name, leaving data null;
        // the third argument is not a tag.
        this.message = message;
        this.img_path = imgPath;
        this.name = name;
    }


    /**
     * 获取通讯录数据，传递值
     */
    public List<ProTeacherFriendsListInfo.DataEntity> contactData;

    public MessageEvent(String message, List<ProTeacherFriendsListInfo.DataEntity> contactData) {
        this.message = message;
        this.contactData = contactData;
    }

    public String name;
}
