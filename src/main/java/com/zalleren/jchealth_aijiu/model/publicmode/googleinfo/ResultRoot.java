/*
 * Maps the JSON reply of a nearby-place search into nested classes: a results list whose entries
 * carry name, vicinity and geometry.location lat/lng. The JSON converter matches field names to
 * keys, so renaming a field leaves it unset. SeachResultRoot reuses Geometry and Location.
 */
package com.zalleren.jchealth_aijiu.model.publicmode.googleinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 附近地点搜索结果（googleSeach）
 */
public class ResultRoot implements Serializable {
    /**
     * null when the reply has no results key, so check it before iterating.
     */
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results implements Serializable {
        private String name;
        private String vicinity;
        private Geometry geometry;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry implements Serializable {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
