/*
 * Holds one analysis mode's name with its Ct minimum and threshold, and copies them through a
 * Parcel in the order name, ctMin, ctThreshold. ExpeDataStore stores each mode as a JSON object
 * under these same three keys.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An analysis mode of the experiment (amplification or melting) with its Ct parameters.
 */
public class Mode implements Parcelable {
    private String name;
    /**
     * ctMin and ctThreshold are 0 until set.
     */
    private int ctMin;
    private float ctThreshold;

    /**
     * The only public constructor, and there is no name setter, so the name is fixed once the mode
     * is built.
     */
    public Mode(String name) {
        this.name = name;
    }

    protected Mode(Parcel in) {
        name = in.readString();
        ctMin = in.readInt();
        ctThreshold = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(ctMin);
        dest.writeFloat(ctThreshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Mode> CREATOR = new Creator<Mode>() {
        @Override
        public Mode createFromParcel(Parcel in) {
            return new Mode(in);
        }

        @Override
        public Mode[] newArray(int size) {
            return new Mode[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getCtMin() {
        return ctMin;
    }

    public void setCtMin(int ctMin) {
        this.ctMin = ctMin;
    }

    public float getCtThreshold() {
        return ctThreshold;
    }

    public void setCtThreshold(float ctThreshold) {
        this.ctThreshold = ctThreshold;
    }
}
