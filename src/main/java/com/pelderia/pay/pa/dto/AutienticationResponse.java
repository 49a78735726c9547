/*
 * Plain response holder with aduit and age ints, a close flag and a content String, exposed
 * through getters and setters.
 */
package com.pelderia.pay.pa.dto;

public class AutienticationResponse {
    private int aduit;
    private int age;
    /**
     * close is a primitive boolean, so it reads false until set, and age and aduit read 0.
     */
    private boolean close;
    private String content;

    public int getAduit() {
        return aduit;
    }

    public void setAduit(int aduit) {
        this.aduit = aduit;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
