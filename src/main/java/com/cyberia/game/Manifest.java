/*
 * Holds the name of the push-message permission as a string constant.
 */
package com.cyberia.game;

public final class Manifest {
    public final static class permission {
        public final static String JPUSH_MESSAGE = "com.maiyou.gamebox.permission.JPUSH_MESSAGE";
    }
}
