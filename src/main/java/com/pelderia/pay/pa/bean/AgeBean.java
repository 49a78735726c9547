/*
 * A mutable holder of a single integer age, zero until set.
 */
package com.pelderia.pay.pa.bean;

public class AgeBean {
    private int age;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
