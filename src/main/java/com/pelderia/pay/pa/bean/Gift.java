/*
 * A mutable holder of a gift's icon and name and its list of GiftItem entries. The list is stored
 * and returned as the same reference, and every field is null until set.
 */
package com.pelderia.pay.pa.bean;

import java.util.List;

public class Gift {
    private String icon;
    private String name;
    private List<GiftItem> list;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GiftItem> getList() {
        return list;
    }

    public void setList(List<GiftItem> list) {
        this.list = list;
    }
}
