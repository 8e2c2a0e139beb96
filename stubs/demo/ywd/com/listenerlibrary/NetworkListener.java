// Stand-in for the network listener module (demo.ywd.com.listenerlibrary.NetworkListener): watches
// the default network through ConnectivityManager and logs each change.
package demo.ywd.com.listenerlibrary;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

public class NetworkListener {
    private static final NetworkListener INSTANCE = new NetworkListener();

    public static NetworkListener getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.i("NetworkListener", "network available: " + network);
            }

            @Override
            public void onLost(Network network) {
                Log.i("NetworkListener", "network lost: " + network);
            }
        });
    }
}
