/*
 * Maps the JSON reply of an address search: each result carries its address parts, the formatted
 * address and coordinates. Coordinates are read as getGeometry().getLocation().getLat() and
 * getLng().
 */
package com.zalleren.jchealth_aijiu.model.publicmode.googleinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 地址搜索结果（googleInputSeach）
 */
public class SeachResultRoot implements Serializable {
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results implements Serializable {
        /**
         * These fields keep the snake_case key names because the converter matches on field names;
         * renaming them to camelCase would leave them null.
         */
        private List<Address_components> address_components;
        private String formatted_address;
        private ResultRoot.Geometry geometry;

        public List<Address_components> getAddress_components() {
            return address_components;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public ResultRoot.Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Address_components implements Serializable {
        private String long_name;

        public String getLong_name() {
            return long_name;
        }
    }
}
