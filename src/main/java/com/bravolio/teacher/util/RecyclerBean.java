/*
 * Holds the data for one list row as a mutable bag of optional fields, where the int type tells
 * which kind of row it is and only the fields that kind needs get set. Most setters return this,
 * so a row can be built in one chained expression after a constructor that sets the type and,
 * optionally, the title and subtitle. Fields that are never set keep Java defaults: null for the
 * strings and the Long, 0 for the ints, false for the flag. clone gives a copy whose fields can be
 * changed without touching the original.
 */
package com.bravolio.teacher.util;

/**
 * Implementing Cloneable is what lets Object.clone, called at the end, return a copy instead of
 * throwing CloneNotSupportedException.
 */
public class RecyclerBean implements Cloneable{

    /**
     * Row kind; it stays 0 when the no-arg constructor is used and no setType call follows.
     */
    private int type;
    private String title;
    private String subTitle;
    private String image;
    private String subImage;
    /**
     * Read through isEdit() and written through setIsEdit, which returns void and so cannot sit in
     * a setter chain.
     */
    private boolean isEdit;
    private String id;
    /**
     * Boxed, so it is null until setLastTime is called; unboxing getLastTime() into a long before
     * then throws NullPointerException.
     */
    private Long lastTime;
    private String content;
    private String memo;
    private String reply;
    /**
     * From here on most fields are public, so callers may read or write them directly and skip the
     * setters; both paths touch the same value.
     */
    public int years;
    public int days;
    public int months;
    private String name;
    /**
     * count and upCount are strings, so any arithmetic on them needs parsing by the caller first.
     */
    private String count;
    private String upCount;
    private String reason;
    public String mv_url;
    public String detail;
    public String isCount;
    public String tel;
    public String classname;
    public String classid;
    public String schoolid;
    public String deviceSerial;
    public String deviceName;
    public String videoLevel;
    public int consume;
    public int own;
    public int endTime;
    public int endWeek;
    public int startTime;
    public int startWeek;
    public String logo;
    public String commentNum;

    public int getState() {
        return state;
    }

    public RecyclerBean setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * Declared after its accessors, which is legal in Java because a field belongs to the whole
     * class, not only to the lines below it.
     */
    public int state;

    public int getStartWeek() {
        return startWeek;
    }

    public RecyclerBean setStartWeek(int startWeek) {
        this.startWeek = startWeek;
        return this;
    }

    public int getStartTime() {
        return startTime;
    }

    public RecyclerBean setStartTime(int startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public RecyclerBean setEndWeek(int endWeek) {
        this.endWeek = endWeek;
        return this;
    }

    public int getEndTime() {
        return endTime;
    }

    public RecyclerBean setEndTime(int endTime) {
        this.endTime = endTime;
        return this;
    }

    public int getOwn() {
        return own;
    }

    public RecyclerBean setOwn(int own) {
        this.own = own;
        return this;
    }

    public int getConsume() {
        return consume;
    }

    public RecyclerBean setConsume(int consume) {
        this.consume = consume;
        return this;
    }

    public String getVideoLevel() {
        return videoLevel;
    }

    public RecyclerBean setVideoLevel(String videoLevel) {
        this.videoLevel = videoLevel;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public RecyclerBean setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * Writes deviceSerial; this setter's name differs from the field and from getDeviceSerial, so
     * callers must use this exact spelling.
     */
    public RecyclerBean setDeviveSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
        return this;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public RecyclerBean setSchoolid(String schoolid) {
        this.schoolid = schoolid;
        return this;
    }

    public String getClassid() {
        return classid;
    }

    public RecyclerBean setClassid(String classid) {
        this.classid = classid;
        return this;
    }

    public String getClassname() {
        return classname;
    }

    public RecyclerBean setClassname(String classname) {
        this.classname = classname;
        return this;
    }

    public String getTel() {
        return tel;
    }

    public RecyclerBean setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public String getIsCount() {
        return isCount;
    }

    public RecyclerBean setIsCount(String isCount) {
        this.isCount = isCount;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public RecyclerBean setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getMv_url() {
        return mv_url;
    }

    public RecyclerBean setMv_url(String mv_url) {
        this.mv_url = mv_url;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public RecyclerBean setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public RecyclerBean setCommentNum(String commentNum) {
        this.commentNum = commentNum;
        return this;
    }

    public String getName() {
        return name;
    }

    public RecyclerBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getUpCount() {
        return upCount;
    }

    public RecyclerBean setUpCount(String upCount) {
        this.upCount = upCount;
        return this;
    }

    public String getCount() {
        return count;
    }

    public RecyclerBean setCount(String count) {
        this.count = count;
        return this;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns void unlike most setters, so it can only be the last call of a chain:
     * bean.setName(n).setReason(r) compiles, but bean.setReason(r).setName(n) does not.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Leaves type at 0 and title and subTitle null; each following constructor sets one more of
     * type, title and subTitle, in that order.
     */
    public RecyclerBean(){}
    public RecyclerBean(int type){
        this.type = type;
    }
    public RecyclerBean(int type, String title){
        this.type = type;
        this.title = title;
    }
    /**
     * For example, new RecyclerBean(2, "A", "B") gives type 2, title "A" and subTitle "B", with
     * every other field at its default until set.
     */
    public RecyclerBean(int type, String title,String subTitle){
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public RecyclerBean setContent(String content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public RecyclerBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RecyclerBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public RecyclerBean setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getImage() {
        return image;
    }

    public RecyclerBean setImage(String image) {
        this.image = image;
        return this;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public RecyclerBean setLastTime(Long lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    public String getSubImage() {
        return subImage;
    }

    public RecyclerBean setSubImage(String subImage) {
        this.subImage = subImage;
        return this;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public String getId() {
        return id;
    }

    public RecyclerBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getMemo() {
        return memo;
    }

    public RecyclerBean setMemo(String memo) {
        this.memo = memo;
        return this;
    }

    public String getReply() {
        return reply;
    }

    public RecyclerBean setReply(String reply) {
        this.reply = reply;
        return this;
    }

    public int getMonths() {
        return months;
    }

    public RecyclerBean setMonths(int months) {
        this.months = months;
        return this;
    }

    public int getDays() {
        return days;
    }

    public RecyclerBean setDays(int days) {
        this.days = days;
        return this;
    }

    public int getYears() {
        return years;
    }
    public RecyclerBean setYears(int years) {
        this.years = years;
        return this;
    }

    /**
     * Object.clone copies each field value into a new instance; every field here is a primitive, a
     * String or a Long, all immutable, so changing the copy's fields never alters the original.
     * The throws clause remains, so callers still have to catch CloneNotSupportedException and
     * cast the Object result to RecyclerBean, even though Cloneable means it is not thrown for
     * this class.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
