package com.bravolio.teacher.retrofit.bean;

//修改用户信息
public class ProModifyUserInfo extends ProBaseInfo {
}
