/*
 * Returns grades and books as two lists. Grades have only a name, while each book carries its own
 * gradeid and gradename, so a book's grade can be read without the grade list. Books also hold an
 * ordernum int, a tag and an image string.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//大嘴鸟年级与课本
public class ProDazuiniaoCourseInfo {
    private int code;
    private List<GradeListEntity> gradeList;
    private List<BookListEntity> bookList;

    public int getCode() {
        return code;
    }

    public List<GradeListEntity> getGradeList() {
        return gradeList;
    }

    public List<BookListEntity> getBookList() {
        return bookList;
    }

    public static class GradeListEntity {
        /**
         * Name is this entry's only field; books refer to grades through gradeid and gradename.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class BookListEntity {
        private int bookid;
        private String title;
        private int gradeid;
        private String gradename;
        private String tag;
        /**
         * Ordering value kept as given; no sorting happens in this class.
         */
        private int ordernum;
        private String img;

        public int getBookid() {
            return bookid;
        }

        public String getTitle() {
            return title;
        }

        public int getGradeid() {
            return gradeid;
        }

        public String getGradename() {
            return gradename;
        }

        public String getTag() {
            return tag;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public String getImg() {
            return img;
        }
    }
}
