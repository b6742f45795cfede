/*
 * Holds WorkerSkill2 entries split into three lists by certification state: succeeded, failed and
 * in progress. getDetail binds each list from its own JSON key when it parses a string with
 * fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WorkerSkillCert extends Base{

    public List<WorkerSkill2> getSuccess() {
        return success;
    }

    public void setSuccess(List<WorkerSkill2> success) {
        this.success = success;
    }

    public List<WorkerSkill2> getError() {
        return error;
    }

    public void setError(List<WorkerSkill2> error) {
        this.error = error;
    }

    public List<WorkerSkill2> getLoad() {
        return load;
    }

    public void setLoad(List<WorkerSkill2> load) {
        this.load = load;
    }

    private List<WorkerSkill2> success;//成功认证
    private List<WorkerSkill2> error;//认证失败
    private List<WorkerSkill2> load;//认证中

    /**
     * An entry sits in whichever list the JSON puts it, and this class does not move entries
     * between lists.
     */
    public static WorkerSkillCert getDetail(String json){
        return JSON.parseObject(json, WorkerSkillCert.class);
    }
}
