package com.bravolio.teacher.retrofit.bean;

//修改密码
public class ProPhoneValidateInfo extends ProBaseInfo {
}
