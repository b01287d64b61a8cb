// Stand-in for the share SDK tools' Strings helper: reads a string resource of the running
// application without a Context argument.
package com.mob.tools.utils;

import android.content.Context;

public class Strings {

    private Strings() {
    }

    public static String getString(int resId) {
        return application().getString(resId);
    }

    // The process's Application, as the framework's ActivityThread knows it.
    private static Context application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
