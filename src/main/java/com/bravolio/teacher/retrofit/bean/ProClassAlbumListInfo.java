/*
 * Models a class photo album response as a list of days, each with a date, a weekday label and a
 * list of albums, plus a nextdate string beside the result code. Only the innermost album entry is
 * Parcelable, so single albums can be passed through Android Bundles or Intents while the outer
 * wrappers cannot. Writing to and reading from a Parcel both walk the seven album fields in one
 * fixed order.
 */
package com.bravolio.teacher.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//班级相册list
public class ProClassAlbumListInfo {
    private int code;
    private String nextdate;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getNextdate() {
        return nextdate;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String date;
        private String week;
        private List<AlbumsEntity> albums;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public List<AlbumsEntity> getAlbums() {
            return albums;
        }

        public static class AlbumsEntity implements Parcelable {
            private int id;
            private String picturePath;
            private int count;
            private String memo;
            private long lasttime;
            private int good;
            private int look;

            /**
             * Reads fields in exactly the order writeToParcel writes them: int, String, int,
             * String, long, int, int. Reordering either side shifts every later value, so each
             * following field would be read from the wrong bytes.
             */
            protected AlbumsEntity(Parcel in) {
                id = in.readInt();
                picturePath = in.readString();
                count = in.readInt();
                memo = in.readString();
                lasttime = in.readLong();
                good = in.readInt();
                look = in.readInt();
            }

            /**
             * Android uses this static CREATOR to rebuild entries and arrays from a Parcel;
             * newArray returns an array of the given size filled with nulls.
             */
            public static final Creator<AlbumsEntity> CREATOR = new Creator<AlbumsEntity>() {
                @Override
                public AlbumsEntity createFromParcel(Parcel in) {
                    return new AlbumsEntity(in);
                }

                @Override
                public AlbumsEntity[] newArray(int size) {
                    return new AlbumsEntity[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public int getCount() {
                return count;
            }

            public String getMemo() {
                return memo;
            }

            public long getLasttime() {
                return lasttime;
            }

            public int getGood() {
                return good;
            }

            public int getLook() {
                return look;
            }

            /**
             * 0 means the entry holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(picturePath);
                dest.writeInt(count);
                dest.writeString(memo);
                dest.writeLong(lasttime);
                dest.writeInt(good);
                dest.writeInt(look);
            }
        }
    }
}
