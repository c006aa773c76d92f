/*
 * Restarts the app by arming a wall-clock alarm that fires its launcher intent and then killing
 * the current process.
 */
package com.c4.cszzsdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class RestartAPPTool {

    /** Schedules the app's launch intent delay ms ahead, then ends this process. */
    public static void restartAPP(Context context, long delay) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, restartIntent);
        // Must come after set; the alarm outlives the process and starts a fresh one when it
        // fires.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
