/*
 * Closes a stream if one is given; an IOException from close still reaches the caller.
 */
package com.cyberia.game.util;

import java.io.Closeable;
import java.io.IOException;

public class IOCloseUtils {

    /**
     * 关闭流，传入null时什么也不做
     */
    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
