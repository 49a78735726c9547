package com.statecc;

/**
 * Pairs one payload of any type with an event name for serialization.
 */
public class StatMainBean<T> {
    private T data;
    private String event;

    public void setData(T data) {
        this.data = data;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
