/*
 * Carries a payment outcome as two ints, built in one step by the two-argument constructor. Both
 * default to 0, so a PayEvent from the no-argument constructor reads as success until setCode
 * changes it.
 */
package com.elvalia.dingdangmall.model;

/**
 * EventBus event with the outcome of a WeChat payment: type tells which screen paid, code 0 is success.
 */
public class PayEvent extends Base {

    private int type;
    private int code;

    public PayEvent() {
    }

    public PayEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
