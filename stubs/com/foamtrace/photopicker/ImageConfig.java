// Stand-in for the photo picker library's ImageConfig: size and type limits for pickable images.
package com.foamtrace.photopicker;

public class ImageConfig {
    public int minWidth;
    public int minHeight;
    public long minSize;
    public String[] mimeType;
}
