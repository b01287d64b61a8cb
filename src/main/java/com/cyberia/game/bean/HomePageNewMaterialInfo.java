/*
 * Pairs a code string with a MaterialBean whose only field is android_material; at both levels the
 * fields stay null until their setters run.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class HomePageNewMaterialInfo implements Serializable {
    /**
     * Stored as text; whatever values it takes are interpreted outside this class.
     */
    private String code;
    private MaterialBean material;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MaterialBean getMaterial() {
        return material;
    }

    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    public static class MaterialBean implements Serializable {
        private String android_material;

        public String getAndroid_material() {
            return android_material;
        }

        public void setAndroid_material(String android_material) {
            this.android_material = android_material;
        }
    }
}
