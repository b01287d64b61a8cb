// Stand-in for the share SDK's ShareSDK entry point: hands out a Platform by name.
package cn.sharesdk.framework;

public class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
