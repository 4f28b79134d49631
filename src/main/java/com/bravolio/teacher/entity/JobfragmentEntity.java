/*
 * Plain holder pairing a view name with a view id, plus two public flags that the constructor
 * leaves false.
 */
package com.bravolio.teacher.entity;

public class JobfragmentEntity {
    public String viewName;
    public int viewId;
    public boolean haveMessage;
    public boolean isLast;
    public JobfragmentEntity(String viewName, int viewId) {
        this.viewName = viewName;
        this.viewId = viewId;
    }
}
