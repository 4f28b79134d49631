package com.bravolio.teacher.retrofit.exception;

/**
 * 
 * Description:网络异常，无法连接网络！
 *
 */
public class NoNetworkException extends RuntimeException {

}
