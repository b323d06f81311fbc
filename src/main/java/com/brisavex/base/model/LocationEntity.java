package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * One row of the location picker: a name (info01) and a line under it (info02: the address, or
 * where the entry comes from), its coordinates, and whether it is the picked row.
 */
public class LocationEntity implements IEntity {
    private String info01;
    private String info02;
    private double latitude;
    private double longitude;
    private boolean selected;

    public String getInfo01() {
        return info01;
    }

    public void setInfo01(String info01) {
        this.info01 = info01;
    }

    public String getInfo02() {
        return info02;
    }

    public void setInfo02(String info02) {
        this.info02 = info02;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
