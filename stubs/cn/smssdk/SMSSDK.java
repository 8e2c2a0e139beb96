// Stand-in for MobTech's SMSSDK (cn.smssdk.SMSSDK): only the country table is used, getCountry(id)
// returns {name, dial code} of the country with that id.
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    /** id, name, dial code. */
    private static final String[][] COUNTRIES = {
            {"1", "United States", "1"}, {"2", "Canada", "1"}, {"3", "United Kingdom", "44"},
            {"4", "France", "33"}, {"5", "Germany", "49"}, {"6", "Italy", "39"}, {"7", "Spain", "34"},
            {"8", "Russia", "7"}, {"9", "India", "91"}, {"10", "Japan", "81"}, {"11", "South Korea", "82"},
            {"12", "Australia", "61"}, {"13", "Brazil", "55"}, {"14", "Mexico", "52"}, {"15", "Singapore", "65"},
            {"16", "Malaysia", "60"}, {"17", "Thailand", "66"}, {"18", "Vietnam", "84"},
            {"19", "Indonesia", "62"}, {"20", "Philippines", "63"}, {"21", "Hong Kong", "852"},
            {"22", "Macau", "853"}, {"23", "Taiwan", "886"}, {"42", "China", "86"}};

    public static String[] getCountry(String id) {
        for (String[] c : COUNTRIES) {
            if (c[0].equals(id)) {
                return new String[]{c[1], c[2]};
            }
        }
        return null;
    }

    /** Every country as {id, name, dial code}, in table order. */
    public static List<String[]> getCountries() {
        List<String[]> list = new ArrayList<>();
        for (String[] c : COUNTRIES) {
            list.add(c.clone());
        }
        return list;
    }
}
