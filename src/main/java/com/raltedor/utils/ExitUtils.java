/*
 * Implements press-back-twice-to-exit. The first back press shows a toast and records its time in
 * a static field shared by both handlers; a second press within AppConstants.TIME_2000
 * milliseconds ends the app. Held-key repeats are ignored.
 */
package com.raltedor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.Toast;

//程序的安全退出

public class ExitUtils
{
    /**
     * 注销本应用
     */
    public static void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** 用于记录开始时候的时间 */
    private static long firstTime = 0;

    /** 实现双击事件 */
    public static void handleBackPress(Context context, int keyCode, KeyEvent event) {
        // The context must be an Activity, because the closing press casts it in order to finish
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            long secondTime = System.currentTimeMillis();
            // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, which is not above
            // 2,000, so the second press closes the app; a gap over 2,000 restarts the wait.
            if (secondTime - firstTime > AppConstants.TIME_2000) {
                Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * 框架式捕获退出
     */
    public static void handleBackPressExit(Context context, int keyCode, KeyEvent event, boolean isCodeExit) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > AppConstants.TIME_2000) {
                Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();

            } else {
                // true ends the VM through System.exit(0); false kills the process by its own PID.
                if (isCodeExit)
                    System.exit(0);
                else
                    killApp();

            }

        }
    }

}
