/*
 * Holds one page of a video listing: a code, a total page count and a list of video entries. Each
 * entry can be written to and rebuilt from an Android Parcel, which reads its fields in the same
 * order writeToParcel writes them, and entries compare equal by mvid alone, so collections treat
 * two entries with the same mvid as one.
 */
package com.bravolio.teacher.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//园讯视频List

public class ProVideoListInfo {
    private List<MvlistEntity> mvlist;
    private int code;
    /**
     * Total number of pages given alongside this page; 0 if never set.
     */
    private int totalpages;

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MvlistEntity> getMvlist() {
        return mvlist;
    }

    public void setMvlist(List<MvlistEntity> mvlist) {
        this.mvlist = mvlist;
    }

    public static class MvlistEntity implements Parcelable{
        private int commentNum;
        private String img_url;
        private String logo;
        private String detail;
        private String title;
        private int count;
        private String mv_url;
        private long lasttime;
        private int mvid;
        private String name;
        private int iscount;

        /**
         * Reads fields in exactly the order writeToParcel writes them: int, four strings, int,
         * string, long, int, string, int. Adding or reordering a field on one side without the
         * other shifts every later read and corrupts the entry.
         */
        protected MvlistEntity(Parcel in) {
            commentNum = in.readInt();
            img_url = in.readString();
            logo = in.readString();
            detail = in.readString();
            title = in.readString();
            count = in.readInt();
            mv_url = in.readString();
            lasttime = in.readLong();
            mvid = in.readInt();
            name = in.readString();
            iscount = in.readInt();
        }

        /**
         * The Parcelable framework looks up this public static field by name to rebuild entries
         * from a Parcel.
         */
        public static final Creator<MvlistEntity> CREATOR = new Creator<MvlistEntity>() {
            @Override
            public MvlistEntity createFromParcel(Parcel in) {
                return new MvlistEntity(in);
            }

            @Override
            public MvlistEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new MvlistEntity[size];
            }
        };

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMv_url() {
            return mv_url;
        }

        public void setMv_url(String mv_url) {
            this.mv_url = mv_url;
        }

        public long getLasttime() {
            return lasttime;
        }

        public void setLasttime(long lasttime) {
            this.lasttime = lasttime;
        }

        public int getMvid() {
            return mvid;
        }

        public void setMvid(int mvid) {
            this.mvid = mvid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIscount() {
            return iscount;
        }

        public void setIscount(int iscount) {
            this.iscount = iscount;
        }

        @Override
        public int describeContents() {
            // 0 signals that the parcel holds no file descriptors, which matches the plain ints,
            // longs and strings written below.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(commentNum);
            dest.writeString(img_url);
            dest.writeString(logo);
            dest.writeString(detail);
            dest.writeString(title);
            dest.writeInt(count);
            dest.writeString(mv_url);
            dest.writeLong(lasttime);
            dest.writeInt(mvid);
            dest.writeString(name);
            dest.writeInt(iscount);
        }
        /**
         * Equality uses mvid only, so two entries differing in title or count but sharing mvid are
         * equal; for example, a list's contains or remove with a fresh entry of mvid 7 matches the
         * stored entry with mvid 7.
         */
        @Override
        public boolean equals(Object object){
            boolean isEqual= false;
            if(this==object){
                isEqual=true;
            }else if(object==null){
                isEqual=false;
            }else  if(object!=null&&object instanceof  MvlistEntity){
                isEqual=(mvid==((MvlistEntity)object).mvid);
            }
            return isEqual;
        }
        /**
         * The mvid alone, the one field equals compares.
         */
        @Override
        public int hashCode() {
            return mvid;
        }

    }
}
