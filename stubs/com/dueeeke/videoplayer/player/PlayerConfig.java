// Stand-in for the video player library's PlayerConfig: the playback options built once and
// handed to IjkVideoView (only looping is set by the app).
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    public final boolean looping;

    private PlayerConfig(Builder builder) {
        this.looping = builder.looping;
    }

    public static class Builder {

        private boolean looping;

        public Builder setLooping() {
            looping = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
