// Stand-in for the NeuroSky ECG algorithm SDK (com.neurosky.AlgoSdk.NskAlgoProfile): a user profile.
package com.neurosky.AlgoSdk;

import java.util.Date;

public class NskAlgoProfile {
    public int userId;
    public String name;
    public int height;
    public int weight;
    public boolean gender;
    public Date dob;
}
