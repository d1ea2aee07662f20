/* Stand-in for the 4399 game platform SDK, which no registry serves: only what demo.AdHelper calls. */
package cn.m4399.operate;

import android.content.Context;

public class OperateConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setGameKey(String gameKey) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder compatNotch(boolean compatNotch) {
            return this;
        }

        public OperateConfig build() {
            return new OperateConfig();
        }
    }
}
