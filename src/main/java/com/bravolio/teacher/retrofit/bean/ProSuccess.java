package com.bravolio.teacher.retrofit.bean;

//单点登录
public class ProSuccess extends ProBaseInfo {
}
