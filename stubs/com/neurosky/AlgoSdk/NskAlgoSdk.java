// Stand-in for the NeuroSky ECG algorithm SDK (com.neurosky.AlgoSdk.NskAlgoSdk), a native vendor
// library. Its licence check stays in force: no licence is valid here, so NskAlgoInit always refuses
// and the algorithm never starts, stores no profile and reports nothing.
package com.neurosky.AlgoSdk;

public class NskAlgoSdk {
    /** NskAlgoInit result for a licence that is missing or not valid. */
    public static final int NSK_ALGO_RET_INVALID_LICENSE = -5;

    public interface OnSignalQualityListener {
        void onSignalQuality(int level);

        void onOverallSignalQuality(int level);
    }

    public interface OnECGAlgoIndexListener {
        void onECGAlgoIndex(int type, int value);
    }

    public int NskAlgoInit(int algoTypes, String dataPath, String license) {
        return NSK_ALGO_RET_INVALID_LICENSE;
    }

    public void NskAlgoUninit() {
    }

    /** Nothing is ever reported: the algorithm is never initialised. */
    public void setOnSignalQualityListener(OnSignalQualityListener listener) {
    }

    /** Nothing is ever reported: the algorithm is never initialised. */
    public void setOnECGAlgoIndexListener(OnECGAlgoIndexListener listener) {
    }

    public boolean setBaudRate(int dataType, int sampleRate) {
        return false;
    }

    public NskAlgoProfile[] NskAlgoProfiles() {
        return new NskAlgoProfile[0];
    }

    public boolean NskAlgoProfileUpdate(NskAlgoProfile profile) {
        return false;
    }

    public void NskAlgoProfileActive(int userId) {
    }

    public boolean NskAlgoProfileSetBaseline(int userId, int dataType, byte[] baseline) {
        return false;
    }

    public void NskAlgoStart(boolean bBulkMode) {
    }

    public void NskAlgoStop() {
    }

    public void NskAlgoDataStream(int type, short[] data, int length) {
    }
}
