/*
 * Holds a list of books and a list of grades, each entry an int id and a name, and each book also
 * stores a gradeid int. Unlike most sibling classes, it has no result code field.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//小水滴年级与册别
public class ProBookListInfo {
    /**
     * Null until filled from outside, since no constructor or setter assigns it.
     */
    private List<BooklistEntity> booklist;
    private List<GradelistEntity> gradelist;

    public List<BooklistEntity> getBooklist() {
        return booklist;
    }

    public List<GradelistEntity> getGradelist() {
        return gradelist;
    }

    public static class BooklistEntity {
        private int id;
        private String name;
        private int gradeid;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGradeid() {
            return gradeid;
        }
    }

    public static class GradelistEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
