/*
 * Holds a saved standard curve's slope and intercept together with its id, name, chan, r2,
 * username and creation time, and copies them through a Parcel. Reads follow the write order
 * exactly: id, name, chan, the three doubles, username, millitime. Nothing here evaluates the
 * curve.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved standard curve, a row of std_curve: Ct = slope * log10(quantity) + intercept.
 */
public class StdCurve implements Parcelable {
    private int id;
    private String name;
    private String chan;
    /**
     * Example with the class formula: slope -3.3, intercept 40 and a quantity of 1000 give log10 =
     * 3, so Ct = -9.9 + 40 = 30.1.
     */
    private double slope;
    private double intercept;
    private double r2;
    private String username;
    /**
     * Milliseconds, kept as a long because values in that unit overflow an int.
     */
    private long millitime;

    public StdCurve() {
    }

    /**
     * A change to the field order here must be mirrored in writeToParcel, or every later field
     * reads the wrong bytes.
     */
    protected StdCurve(Parcel in) {
        id = in.readInt();
        name = in.readString();
        chan = in.readString();
        slope = in.readDouble();
        intercept = in.readDouble();
        r2 = in.readDouble();
        username = in.readString();
        millitime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(chan);
        dest.writeDouble(slope);
        dest.writeDouble(intercept);
        dest.writeDouble(r2);
        dest.writeString(username);
        dest.writeLong(millitime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StdCurve> CREATOR = new Creator<StdCurve>() {
        @Override
        public StdCurve createFromParcel(Parcel in) {
            return new StdCurve(in);
        }

        @Override
        public StdCurve[] newArray(int size) {
            return new StdCurve[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChan(String chan) {
        this.chan = chan;
    }

    public double getSlope() {
        return slope;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public double getIntercept() {
        return intercept;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }

    public double getR2() {
        return r2;
    }

    public void setR2(double r2) {
        this.r2 = r2;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getMillitime() {
        return millitime;
    }

    public void setMillitime(long millitime) {
        this.millitime = millitime;
    }
}
