// Stand-in for the photo picker library's SelectModel: how many photos one pick may return.
package com.foamtrace.photopicker;

public enum SelectModel {
    MULTI
}
