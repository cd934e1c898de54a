package com.selmetix.data.expe.bean;

/**
 * One cell of the channel/sample result grid: a channel name (title cells), a sample index or
 * its alias (the first two rows) or a sample value, and whether the cell is selected.
 */
public class ChannelData {
    private String channelName;
    private int sampleIndex;
    private String sampleIndexAlias;
    private String sampleVal;
    private boolean selected;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getSampleIndex() {
        return sampleIndex;
    }

    public void setSampleIndex(int sampleIndex) {
        this.sampleIndex = sampleIndex;
    }

    public String getSampleIndexAlias() {
        return sampleIndexAlias;
    }

    public void setSampleIndexAlias(String sampleIndexAlias) {
        this.sampleIndexAlias = sampleIndexAlias;
    }

    public String getSampleVal() {
        return sampleVal;
    }

    public void setSampleVal(String sampleVal) {
        this.sampleVal = sampleVal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
