package com.bravolio.teacher.retrofit.bean;

//登录记录
public class LoginLogInfo extends ProBaseInfo {
}
