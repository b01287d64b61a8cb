/*
 * Holds down_url and version_code, both as strings, so comparing versions numerically requires
 * parsing version_code first; otherwise a plain Serializable bean.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String down_url;
    private String version_code;

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
