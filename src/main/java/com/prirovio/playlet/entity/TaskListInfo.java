package com.prirovio.playlet.entity;

import java.util.List;

/**
 * The welfare tasks: once-only tasks for new users and daily tasks.
 */
public class TaskListInfo {
    public List<WelfareInfo> newbie_task;
    public List<WelfareInfo> day_task;
}
