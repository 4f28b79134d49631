/*
 * Pairs a parameter name with its content; the one constructor sets both, and neither field is
 * final.
 */
package com.bravolio.teacher.retrofit.bean;

public class HttpItem{
        public String paramsName;
        public String paramsContent;
        public HttpItem(String paramsName,String paramsContent){
            this.paramsName =paramsName;
            this.paramsContent =paramsContent;
        }

    }
