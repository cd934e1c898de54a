/*
 * Mutable holder for one sample's name, a selection flag and its numeric settings. Only the name
 * is set at construction; selected starts false, quantity starts null and the int fields start at
 * 0 until their setters run.
 */
package com.selmetix.data.expe.bean;

public class SampleMaterial {

    private String name;
    private boolean selected;
    /**
     * Kept as text to match the nullable TEXT quantity column of sample_info.
     */
    private String quantity;
    /**
     * sampleType, units, extractionMethod and assayId line up with long columns in sample_info.
     * Copying into that table widens each value, and copying back narrows it to int.
     */
    private int sampleType;
    private int units;
    private int extractionMethod;
    private int assayId;
    /**
     * siteId and locationId have no column in sample_info.
     */
    private int siteId;
    private int locationId;

    public SampleMaterial(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getSampleType() {
        return sampleType;
    }

    public void setSampleType(int sampleType) {
        this.sampleType = sampleType;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public int getExtractionMethod() {
        return extractionMethod;
    }

    public void setExtractionMethod(int extractionMethod) {
        this.extractionMethod = extractionMethod;
    }

    public int getAssayId() {
        return assayId;
    }

    public void setAssayId(int assayId) {
        this.assayId = assayId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
