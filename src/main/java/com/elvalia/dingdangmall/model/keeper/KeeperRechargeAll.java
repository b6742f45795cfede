/*
 * Holds a list of KeeperRecharge options with lists of KeeperPrivilege and KeeperWelfare entries.
 * getDetail parses all of them from one JSON string using fastjson.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.Base;

import java.util.List;

public class KeeperRechargeAll extends Base{

    /**
     * Laid out like KeeperCardAll, except that the data list holds KeeperRecharge and there is no
     * countdown field. Absent keys leave a list null.
     */
    private List<KeeperRecharge> data;//充值列表

    private List<KeeperPrivilege> membership;//充值权限

    public List<KeeperRecharge> getData() {
        return data;
    }

    public void setData(List<KeeperRecharge> data) {
        this.data = data;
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

    private List<KeeperWelfare> present;//充值列表福利

    public static KeeperRechargeAll getDetail(String json){
        return JSON.parseObject(json, KeeperRechargeAll.class);
    }
}
