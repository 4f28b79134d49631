/*
 * Receives transfer progress in two forms: a total content length alone, and the bytes written so
 * far together with that total and a done flag.
 */
package com.bravolio.teacher.retrofit.upload;

/**
 * 
 * Description:上传、下载文件，监听进度的接口！
 *
 */
public interface ProgressRequestListener {
	public void initializationProgress(long contentLength);
	public void onRequestProgress(long bytesWritten, long contentLength,boolean done);
}
