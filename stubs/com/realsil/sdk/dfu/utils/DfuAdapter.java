// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.utils.DfuAdapter): the callback numbering of
// an OTA adapter.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int PROGRESS_PREPARE_OTA_ENVIRONMENT = 517;
    public static final int PROGRESS_START_DFU_PROCESS = 521;
    public static final int ERROR_TYPE_FILE = 1;

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int errCode) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
        }

        public void onProgressChanged(DfuProgressInfo info) {
        }
    }
}
