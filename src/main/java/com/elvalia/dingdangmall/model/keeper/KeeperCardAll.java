/*
 * Holds a list of KeeperCard entries together with a countdown, a list of KeeperPrivilege help
 * items and a list of KeeperWelfare rewards. getDetail parses all of them from one JSON string
 * using fastjson.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.Base;

import java.util.List;

public class KeeperCardAll extends Base{

    private List<KeeperCard> data;//充值列表
    /**
     * Counted in seconds as an int. It is a plain value from the response, it does not count down
     * by itself, and an absent key gives 0.
     */
    private int cancelSecond;//到期倒计时(s)

    public List<KeeperCard> getData() {
        return data;
    }

    public void setData(List<KeeperCard> data) {
        this.data = data;
    }

    public int getCancelSecond() {
        return cancelSecond;
    }

    public void setCancelSecond(int cancelSecond) {
        this.cancelSecond = cancelSecond;
    }

    public List<KeeperPrivilege> getMembership() {
        return membership;
    }

    public void setMembership(List<KeeperPrivilege> membership) {
        this.membership = membership;
    }

    public List<KeeperWelfare> getPresent() {
        return present;
    }

    public void setPresent(List<KeeperWelfare> present) {
        this.present = present;
    }

    private List<KeeperPrivilege> membership;//特权help

    private List<KeeperWelfare> present;//充值福利

    public static KeeperCardAll getDetail(String json){
        return JSON.parseObject(json, KeeperCardAll.class);
    }
}
