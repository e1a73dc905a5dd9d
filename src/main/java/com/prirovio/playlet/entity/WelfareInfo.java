package com.prirovio.playlet.entity;

import android.content.Context;
import android.content.Intent;

import com.prirovio.playlet.MainActivity;
import com.prirovio.playlet.ui.JinBiActivity;
import com.prirovio.playlet.ui.QianDaoActivity;

/**
 * A welfare task and the user's progress in it today.
 */
public class WelfareInfo {
    public int id;
    public String title_en;
    public String title_tw;
    /** Reward in coins. */
    public int coins;
    /** Kind of task; 9 is reading for unit_num minutes. */
    public int task_identify;
    /** Steps to do, and steps done. */
    public int times;
    public int speed;
    public int unit_num;
    /** Minutes read today. */
    public int read_time;
    /** 0 in progress, 1 reward ready to collect, 2 collected. */
    public int task_status;

    /** Opens where the task is done: 4 sign-in, 5 recharge, 2 and 3 the drama tab, others (reading, shelf) the novel library tab. */
    public void goTask(Context context) {
        MainActivity main = MainActivity.Companion.getInstance();
        if (task_identify == 4) {
            context.startActivity(new Intent(context, QianDaoActivity.class));
        } else if (task_identify == 5) {
            JinBiActivity.Companion.start(context, 0, 0, 0);
        } else if (main != null) {
            main.selectTab(task_identify == 2 || task_identify == 3 ? MainActivity.TAB_SHORT_DRAMA : MainActivity.TAB_LIBRARY);
        }
    }
}
