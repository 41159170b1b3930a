/*
 * Gson target for one sub-task entry, the value type of the string-keyed map in GameDetail's
 * SubTaskListBean; it carries content text, an int State, an Index, and fee, gold and unit strings
 * named as in the JSON.
 */
package com.fentatra.hongbao.task.bean;

public class Gbean {

    /**
     * Index : 0
     * MtTaskFee : 5
     * TaskGold : 1.39
     * Unit : 金币
     */

    private String TaskContent;
    /**
     * State stays 0 when the key is missing, so an absent key and a zero look the same.
     */
    private int State;

    private int Index;
    private String MtTaskFee;
    private String TaskGold;
    private String Unit;

    public String getTaskContent() {
        return TaskContent;
    }

    public void setTaskContent(String taskContent) {
        TaskContent = taskContent;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public String getMtTaskFee() {
        return MtTaskFee;
    }

    public void setMtTaskFee(String MtTaskFee) {
        this.MtTaskFee = MtTaskFee;
    }

    public String getTaskGold() {
        return TaskGold;
    }

    public void setTaskGold(String TaskGold) {
        this.TaskGold = TaskGold;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }
}
