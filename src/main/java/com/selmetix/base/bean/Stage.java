/*
 * Base of every temperature-program step, holding the shared fields and parcelling them.
 * Subclasses that add fields call super in both the Parcel constructor and writeToParcel, so the
 * base fields always come first in a parcel.
 */
package com.selmetix.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of the temperature program: a temperature held for a duration (seconds), with the
 * start and current positions on the setup screen's temperature scale.
 */
public abstract class Stage implements Parcelable {
    /**
     * Held as a short, so a duration can be at most 32767.
     */
    private short during;
    private float temp;
    private float startScale;
    private float curScale;
    private String stepName;

    public Stage() {
    }

    protected Stage(Parcel in) {
        // The duration is written as an int and narrowed back to short; a value that came from a
        // short round-trips unchanged.
        during = (short) in.readInt();
        temp = in.readFloat();
        startScale = in.readFloat();
        curScale = in.readFloat();
        stepName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(during);
        dest.writeFloat(temp);
        dest.writeFloat(startScale);
        dest.writeFloat(curScale);
        dest.writeString(stepName);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public short getDuring() {
        return during;
    }

    public void setDuring(short during) {
        this.during = during;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public float getStartScale() {
        return startScale;
    }

    public void setStartScale(float startScale) {
        this.startScale = startScale;
    }

    public float getCurScale() {
        return curScale;
    }

    public void setCurScale(float curScale) {
        this.curScale = curScale;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }
}
