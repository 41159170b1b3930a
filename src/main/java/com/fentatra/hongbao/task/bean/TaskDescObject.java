package com.fentatra.hongbao.task.bean;

/**
 * One step of an offer-wall task: status (2 done), description and points.
 */
public class TaskDescObject {
    private final int status;
    private final String desc;
    private final int points;

    public TaskDescObject(int status, String desc, int points) {
        this.status = status;
        this.desc = desc;
        this.points = points;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public int getPoints() {
        return points;
    }
}
