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

    public void setType1(Type1Bean type1) {
        this.type1 = type1;
    }

    public Type2Bean getType2() {
        return type2;
    }

    public void setType2(Type2Bean type2) {
        this.type2 = type2;
    }

    /**
     * The paid ad; time is its expiry as shown to the user.
     */
    public static class Type1Bean {
        private String time;
        private String title;
        private String content;
        private String imgUrl;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    public static class Type2Bean {
        private int id;
        private String content;
        private String backcolor;
        private String fontcolor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBackcolor() {
            return backcolor;
        }

        public void setBackcolor(String backcolor) {
            this.backcolor = backcolor;
        }

        public String getFontcolor() {
            return fontcolor;
        }

        public void setFontcolor(String fontcolor) {
            this.fontcolor = fontcolor;
        }
    }
}
