/*
 * Groups a connection flag, returned text and an error text as public fields.
 */
package com.bravolio.teacher.retrofit.bean;

public class HttpResult {
    public  boolean isConnectRight;
    public String dataReturn;
    public String erro;
}
