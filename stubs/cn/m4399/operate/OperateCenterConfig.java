package cn.m4399.operate;

import android.content.Context;

/**
 * Stand-in for the 4399 operate centre's config (not served here): the game key, orientation and
 * debug switch that OperateCenter is set up with.
 */
public class OperateCenterConfig {
    private final int orientation;
    private final boolean debugEnabled;
    private final String gameKey;

    private OperateCenterConfig(Builder builder) {
        orientation = builder.orientation;
        debugEnabled = builder.debugEnabled;
        gameKey = builder.gameKey;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getGameKey() {
        return gameKey;
    }

    @Override
    public String toString() {
        return "gameKey " + gameKey + ", orientation " + orientation + ", debug " + debugEnabled;
    }

    public static class Builder {
        private int orientation;
        private boolean debugEnabled;
        private String gameKey;

        /**
         * The context is ignored here. build() copies only the values that were set, leaving 0,
         * false or null for any setter not called.
         */
        public Builder(Context context) {
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        public OperateCenterConfig build() {
            return new OperateCenterConfig(this);
        }
    }
}
