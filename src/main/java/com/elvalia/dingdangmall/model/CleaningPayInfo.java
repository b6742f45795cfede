/*
 * Payment details for a main cleaning job: unit price and unit, quantity, hours and a required
 * skill count kept as text. It also holds a block count, a block unit and a list of CleaningBlock
 * entries. The class has no parsing method of its own.
 */
package com.elvalia.dingdangmall.model;

import java.util.List;

/**
 * 获取主体清洁支付信息实体
 */
public class CleaningPayInfo extends Base {
    /**
     * price and hour are Float objects, so they stay null when never set, and unboxing them into
     * float arithmetic then throws NullPointerException; num and blockNum are ints and default to
     * 0 instead.
     */
    private Float price;
    private String unit;
    private int num;
    private Float hour;
    private String req_skill_num;
    private int blockNum;
    private String blockUnit;
    private List<CleaningBlock> block;

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Float getHour() {
        return hour;
    }

    public void setHour(Float hour) {
        this.hour = hour;
    }

    public String getReq_skill_num() {
        return req_skill_num;
    }

    public void setReq_skill_num(String req_skill_num) {
        this.req_skill_num = req_skill_num;
    }

    public int getBlockNum() {
        return blockNum;
    }

    public void setBlockNum(int blockNum) {
        this.blockNum = blockNum;
    }

    public String getBlockUnit() {
        return blockUnit;
    }

    public void setBlockUnit(String blockUnit) {
        this.blockUnit = blockUnit;
    }

    public List<CleaningBlock> getBlock() {
        return block;
    }

    public void setBlock(List<CleaningBlock> block) {
        this.block = block;
    }
}
