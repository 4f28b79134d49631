/*
 * Models a weekly menu as dated days, each holding a list of dishes with an id, title, content,
 * image and a date string of their own. Only the dish entry is Parcelable, so single dishes can
 * travel in an Android Bundle or Intent while the day and outer wrappers cannot. The dish's Parcel
 * constructor and writeToParcel must agree on one field order.
 */
package com.bravolio.teacher.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//一周食谱
public class ProRecipesListInfo {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String date;
        private List<GiftedEntity> gifted;

        public String getDate() {
            return date;
        }

        public List<GiftedEntity> getGifted() {
            return gifted;
        }

        public static class GiftedEntity implements Parcelable {
            private int id;
            private String title;
            private String content;
            private String img;
            private String date;

            /**
             * Reads an int and then four Strings in the order writeToParcel writes them. Adding a
             * field means adding it at the same position on both sides.
             */
            protected GiftedEntity(Parcel in) {
                id = in.readInt();
                title = in.readString();
                content = in.readString();
                img = in.readString();
                date = in.readString();
            }

            /**
             * Android calls createFromParcel to rebuild a dish and newArray to make typed arrays,
             * which start filled with null.
             */
            public static final Creator<GiftedEntity> CREATOR = new Creator<GiftedEntity>() {
                @Override
                public GiftedEntity createFromParcel(Parcel in) {
                    return new GiftedEntity(in);
                }

                @Override
                public GiftedEntity[] newArray(int size) {
                    return new GiftedEntity[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getDate() {
                return date;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(img);
                dest.writeString(date);
            }
        }
    }
}
