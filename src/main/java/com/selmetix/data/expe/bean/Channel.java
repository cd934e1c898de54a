/*
 * Holds one channel's settings as a Parcelable, so a Channel can travel between screens, for
 * example through Navigator's single parcelable extra. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fluorescence channel of an experiment, a row of channel_info. value is the dye; a null
 * value means the channel is not used.
 */
public class Channel implements Parcelable {
    /**
     * name, value, remark and finalUnits may be null; writeString and readString carry null across
     * a Parcel.
     */
    private String name;
    private String value;
    private String remark;
    private int integrationTime;
    private int negCt;
    private int posCtStart;
    private int posCtEnd;
    private String finalUnits;
    private double stdCurveSlope;
    private double stdCurveIntercept;
    private double cellConversionFactor;

    /**
     * Leaves each String null and each int and double at 0 until the setters run.
     */
    public Channel() {
    }

    /**
     * Each read must match writeToParcel's type and position; adding a field means adding it at
     * the same place in both.
     */
    protected Channel(Parcel in) {
        name = in.readString();
        value = in.readString();
        remark = in.readString();
        integrationTime = in.readInt();
        negCt = in.readInt();
        posCtStart = in.readInt();
        posCtEnd = in.readInt();
        finalUnits = in.readString();
        stdCurveSlope = in.readDouble();
        stdCurveIntercept = in.readDouble();
        cellConversionFactor = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(remark);
        dest.writeInt(integrationTime);
        dest.writeInt(negCt);
        dest.writeInt(posCtStart);
        dest.writeInt(posCtEnd);
        dest.writeString(finalUnits);
        dest.writeDouble(stdCurveSlope);
        dest.writeDouble(stdCurveIntercept);
        dest.writeDouble(cellConversionFactor);
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this by its exact name CREATOR, so it must stay public, static and so named.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            // Slots start null; the Parcel fills them when it unparcels an array of channels.
            return new Channel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIntegrationTime() {
        return integrationTime;
    }

    public void setIntegrationTime(int integrationTime) {
        this.integrationTime = integrationTime;
    }

    public int getNegCt() {
        return negCt;
    }

    public void setNegCt(int negCt) {
        this.negCt = negCt;
    }

    public int getPosCtStart() {
        return posCtStart;
    }

    public void setPosCtStart(int posCtStart) {
        this.posCtStart = posCtStart;
    }

    public int getPosCtEnd() {
        return posCtEnd;
    }

    public void setPosCtEnd(int posCtEnd) {
        this.posCtEnd = posCtEnd;
    }

    public String getFinalUnits() {
        return finalUnits;
    }

    /**
     * finalUnits goes through the Parcel as the eighth value, after the four ints, so its position
     * is fixed too.
     */
    public void setFinalUnits(String finalUnits) {
        this.finalUnits = finalUnits;
    }

    public double getStdCurveSlope() {
        return stdCurveSlope;
    }

    public void setStdCurveSlope(double stdCurveSlope) {
        this.stdCurveSlope = stdCurveSlope;
    }

    public double getStdCurveIntercept() {
        return stdCurveIntercept;
    }

    public void setStdCurveIntercept(double stdCurveIntercept) {
        this.stdCurveIntercept = stdCurveIntercept;
    }

    public double getCellConversionFactor() {
        return cellConversionFactor;
    }

    /**
     * Any double is accepted, including 0 and negatives; this class checks no ranges.
     */
    public void setCellConversionFactor(double cellConversionFactor) {
        this.cellConversionFactor = cellConversionFactor;
    }
}
