// Stand-in for play-services-fitness (com.google.android.gms.fitness.Fitness). Google Fit is a
// sign-in service that is not reached from here: every request answers with SIGN_IN_REQUIRED.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Fitness {
    /**
     * Context and account are ignored, while Google Fit binds the client to that account.
     */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    private static Task<Void> notSignedIn() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Google Fit is not available")));
    }

    public static class HistoryClient {
        /**
         * dataSet is dropped unsent.
         */
        public Task<Void> insertData(DataSet dataSet) {
            return notSignedIn();
        }
    }

    public static class RecordingClient {
        public Task<Void> subscribe(DataType dataType) {
            return notSignedIn();
        }
    }
}
