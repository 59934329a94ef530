/*
 * Read-only holder of the store's two ads: with no setters, its fields come from deserialization
 * and each nested type carries one ad's fields.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * The store's ads: type1 the paid one, type2 the free one. Either is null when the store has none.
 */
public class AdDetailBean {

    private Type1Bean type1;
    private Type2Bean type2;

    public Type1Bean getType1() {
        return type1;
    }

    public Type2Bean getType2() {
        return type2;
    }

    /**
     * The paid ad; time is its expiry as shown to the user.
     */
    public static class Type1Bean {
        /**
         * Text exactly as the server sends it; nothing here parses it as a date.
         */
        private String time;
        private String title;
        private String content;
        private String imgUrl;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * The free ad, with backcolor and fontcolor as strings; id is the value to send back as
     * AddADBean's id when updating it.
     */
    public static class Type2Bean {
        private int id;
        private String content;
        private String backcolor;
        private String fontcolor;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getBackcolor() {
            return backcolor;
        }

        public String getFontcolor() {
            return fontcolor;
        }
    }
}
