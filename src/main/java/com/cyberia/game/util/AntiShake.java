/*
 * Keeps one shared last id and time for all callers. A blocked click leaves the time unchanged, so
 * repeats are measured from the last accepted click.
 */
package com.cyberia.game.util;

/**
 * 防止快速重复点击：同一个id在间隔内的第二次点击返回true
 */
public class AntiShake {

    private static final long INTERVAL = 1000;

    private static int lastId;
    private static long lastTime;

    public static boolean check(int id) {
        long now = System.currentTimeMillis();
        // Example: id 5 at 0 ms returns false; at 600 ms it returns true; at 1100 ms it returns
        // false, since 1100 - 0 is not under 1000.
        if (id == lastId && now - lastTime < INTERVAL) {
            return true;
        }
        lastId = id;
        lastTime = now;
        return false;
    }
}
