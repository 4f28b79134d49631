package com.bravolio.teacher.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 一个注释类型，用于标注一个依赖范围在 Activity 生命周期。
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
