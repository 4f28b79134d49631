/*
 * Provides an entry point whose empty main returns at once when run.
 */
package com.bravolio.teacher.retrofit.bean;

public class FileUploader {
    public static void main(String[] args){
    }
}
