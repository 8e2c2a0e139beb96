// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.utils.ConnectParams): which device to connect.
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    final String address;

    ConnectParams(String address) {
        this.address = address;
    }

    public static class Builder {
        private String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        /** The stand-in's link never drops, so there is nothing to retry. */
        public Builder reconnectTimes(int reconnectTimes) {
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(address);
        }
    }
}
