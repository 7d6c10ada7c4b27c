/*
 * Holds one list entry made of up to three image values of any type, three text strings and a Long
 * id. Each constructor fills a different subset of fields and leaves the rest null. The getters
 * and setters use short names that differ from the field names: img1 to img3 read image1 to
 * image3, and t1 to t3 read text1 to text3. toString prints every field except image3.
 */
package com.raltenia.ycsuperclip.Enity;

public class ChuReCyle03 {
    private Object image1;
    private Object image2;
    private Object image3;
    private String text1;
    private String text2;
    private Long id;
    private String text3;

    /**
     * The arguments go in the order image1, image2, image3, text1, text2, id, text3, so id sits
     * between text2 and text3.
     */
    public ChuReCyle03(Object image1, Object image2, Object image3, String text1, String text2, Long id, String text3) {
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.text1 = text1;
        this.text2 = text2;
        this.id = id;
        this.text3 = text3;
    }



    /**
     * Leaves text2, text3 and id null.
     */
    public ChuReCyle03(Object image1, Object image2, Object image3, String text1) {
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.text1 = text1;
    }

    public Object getImg3() {
        return image3;
    }

    public void setImg3(Object image3) {
        this.image3 = image3;
    }

    public ChuReCyle03(Object image1,String text1, String text2) {
        this.image1 = image1;
        this.text1 = text1;
        this.text2 = text2;
        // The int 0 is autoboxed to an Integer, so getImg2 returns Integer 0 rather than null for
        // entries built with this constructor; image3, id and text3 stay null.
        this.image2 = 0;

    }

    public ChuReCyle03(Object image1, Object image2, String text1, String text2) {
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public String toString() {
        return "ChuReCyle03{" +
                "img1=" + image1 +
                ", img2=" + image2 +
                ", t1='" + text1 + '\'' +
                ", t2='" + text2 + '\'' +
                ", id=" + id +
                ", t3='" + text3 + '\'' +
                '}';
    }

    public Object getImg1() {
        return image1;
    }

    public void setImg1(Object image1) {
        this.image1 = image1;
    }

    public Object getImg2() {
        return image2;
    }

    public void setImg2(Object image2) {
        this.image2 = image2;
    }

    public String getT1() {
        return text1;
    }

    public void setT1(String text1) {
        this.text1 = text1;
    }

    public String getT2() {
        return text2;
    }

    public void setT2(String text2) {
        this.text2 = text2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getT3() {
        return text3;
    }

    public void setT3(String text3) {
        this.text3 = text3;
    }
}
