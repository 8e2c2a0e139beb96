/*
 * Holds one saved address of a user: contact name and phone, address text, coordinates and several
 * integer settings, each with a declared default. It can be built empty and filled through
 * setters, or filled at once by the sixteen-argument constructor, which sets every field except
 * check. Most String getters turn null into an empty string, while the coordinate and id getters
 * return whatever was stored, null included. The class is Serializable, so an instance can be
 * written out and read back whole.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.io.Serializable;

public class UserAddress implements Serializable {
    /**
     * Fixed version number checked on deserialization; changing it makes instances serialized
     * earlier unreadable by this class.
     */
    static final long serialVersionUID = 11L;

    /**
     * Passing null for a String argument overwrites its empty-string default; getUserId, getName,
     * getPhone, getAddress and getAddress_Details still return "" then, but getAddress_title,
     * getTitlename and getAlias return the null.
     */
    public UserAddress(String UserId, boolean IsDefault, String Name,
            String Phone, String Address, String Address_title,
            String Address_Details, Double Longitude, Double Latitude, int type,
            int sefakm, int areaType, int areaTypePermissions, String Titlename,
            String alias, Long id) {
        this.UserId = UserId;
        this.IsDefault = IsDefault;
        this.Name = Name;
        this.Phone = Phone;
        this.Address = Address;
        this.Address_title = Address_title;
        this.Address_Details = Address_Details;
        this.Longitude = Longitude;
        this.Latitude = Latitude;
        this.type = type;
        this.sefakm = sefakm;
        this.areaType = areaType;
        this.areaTypePermissions = areaTypePermissions;
        this.Titlename = Titlename;
        this.alias = alias;
        this.id = id;
    }

    /**
     * Leaves every field at its declared default: empty strings, coordinates 0.0, sefakm 300,
     * areaType and areaTypePermissions 1, check false and id null.
     */
    public UserAddress() {
    }

    /**
     * Boxed Long with no default, so it stays null until set through the constructor or setId.
     */
    private Long id;
    String UserId = "";
    boolean IsDefault = false;
    String Name = "";
    String Phone = "";
    String Address = "";
    String Address_title = "";
    String Address_Details = "";
    /**
     * Boxed Double, so the setters and constructor may store null, which getLongitude and
     * getLatitude hand back unchanged.
     */
    Double Longitude = 0d;
    Double Latitude=0d;
    int type=0;
    int sefakm=300;
    int areaType=1;
    int areaTypePermissions=1;
    String Titlename="";
    private String alias="";
    /**
     * Not set by the sixteen-argument constructor, so it starts false on every instance until
     * setCheck is called.
     */
    Boolean check=false;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAreaTypePermissions() {
        return areaTypePermissions;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public void setAreaTypePermissions(int areaTypePermissions) {
        this.areaTypePermissions = areaTypePermissions;
    }

    public String getAddress_title() {
        return Address_title;
    }

    public void setAddress_title(String address_title) {
        Address_title = address_title;
    }

    public String getTitlename() {
        return Titlename;
    }

    public void setTitlename(String titlename) {
        Titlename = titlename;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSefakm() {
        return sefakm;
    }

    public void setSefakm(int sefakm) {
        this.sefakm = sefakm;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getUserId() {
        return UserId==null?"":UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * isDefault/setDefault and getIsDefault/setIsDefault read and write the same IsDefault field,
     * so either pair sees the other's changes.
     */
    public boolean isDefault() {
        return this.IsDefault;
    }

    public void setDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getName() {
        return Name==null?"":Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhone() {
        return Phone==null?"":Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAddress() {
        return Address==null?"":Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress_Details() {
        return Address_Details==null?"":Address_Details;
    }

    public void setAddress_Details(String Address_Details) {
        this.Address_Details = Address_Details;
    }

    public Double getLongitude() {
        return this.Longitude;
    }

    public void setLongitude(Double Longitude) {
        this.Longitude = Longitude;
    }

    public Double getLatitude() {
        return this.Latitude;
    }

    public void setLatitude(Double Latitude) {
        this.Latitude = Latitude;
    }

    public boolean getIsDefault() {
        return this.IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

}
