// Stand-in for the Realtek OTA SDK (com.realsil.sdk.core.RtkConfigure): SDK settings.
package com.realsil.sdk.core;

public class RtkConfigure {
    final boolean printLog;

    RtkConfigure(boolean printLog) {
        this.printLog = printLog;
    }

    public static class Builder {
        private boolean printLog;

        public Builder printLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(printLog);
        }
    }
}
