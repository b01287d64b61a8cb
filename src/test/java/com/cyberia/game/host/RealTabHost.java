package com.cyberia.game.host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes the tab host (detached TabHost, tab activities never started). These empty shadows,
 * listed in robolectric.properties, replace its own so that Android's real ActivityGroup/TabActivity/TabHost code runs.
 */
public final class RealTabHost {
    private RealTabHost() {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHostView extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** SDK 35's check for SDK-sandbox activities needs a system context that Robolectric lacks. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class NoSandbox {
        @org.robolectric.annotation.Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context context, android.content.Intent intent) {
            return false;
        }
    }
}
