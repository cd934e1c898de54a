/*
 * Mutable assay description with plain getters and setters that can travel through an Android
 * Parcel. writeToParcel and the Parcel constructor handle the same ten fields in the same order,
 * and CREATOR rebuilds an Assay by calling that constructor. The steps and channels lists are read
 * back with the class loaders of Stage and Channel so their elements can be restored.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetix.base.bean.Stage;

import java.util.List;

public class Assay implements Parcelable {
    private int assayId;
    private String assayName;
    private String assayVersion;
    private int extFieldElution;
    private int extFieldTest;
    private int extLabElution;
    private int extLabTest;
    private long modificationDate;
    private List<Stage> steps;
    private List<Channel> channels;

    /**
     * The empty constructor leaves the lists null and the numbers zero until setters run.
     */
    public Assay() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; moving one line shifts every later value
     * into the wrong field.
     */
    protected Assay(Parcel in) {
        assayId = in.readInt();
        assayName = in.readString();
        assayVersion = in.readString();
        extFieldElution = in.readInt();
        extFieldTest = in.readInt();
        extLabElution = in.readInt();
        extLabTest = in.readInt();
        modificationDate = in.readLong();
        // readArrayList needs the element class loader to recreate Stage objects, and a list
        // written as null comes back as null.
        steps = in.readArrayList(Stage.class.getClassLoader());
        channels = in.readArrayList(Channel.class.getClassLoader());
    }

    /**
     * Android uses this entry point to rebuild an Assay, or an array of them, from a Parcel.
     */
    public static final Creator<Assay> CREATOR = new Creator<Assay>() {
        @Override
        public Assay createFromParcel(Parcel in) {
            return new Assay(in);
        }

        @Override
        public Assay[] newArray(int size) {
            return new Assay[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(assayId);
        parcel.writeString(assayName);
        parcel.writeString(assayVersion);
        parcel.writeInt(extFieldElution);
        parcel.writeInt(extFieldTest);
        parcel.writeInt(extLabElution);
        parcel.writeInt(extLabTest);
        parcel.writeLong(modificationDate);
        // writeList stores each element with writeValue, so Stage and Channel items must be types
        // that a Parcel can write.
        parcel.writeList(steps);
        parcel.writeList(channels);
    }

    public int getAssayId() {
        return assayId;
    }

    public void setAssayId(int assayId) {
        this.assayId = assayId;
    }

    public String getAssayName() {
        return assayName;
    }

    public void setAssayName(String assayName) {
        this.assayName = assayName;
    }

    public int getExtFieldElution() {
        return extFieldElution;
    }

    public void setExtFieldElution(int extFieldElution) {
        this.extFieldElution = extFieldElution;
    }

    public int getExtFieldTest() {
        return extFieldTest;
    }

    public void setExtFieldTest(int extFieldTest) {
        this.extFieldTest = extFieldTest;
    }

    public int getExtLabElution() {
        return extLabElution;
    }

    public void setExtLabElution(int extLabElution) {
        this.extLabElution = extLabElution;
    }

    public int getExtLabTest() {
        return extLabTest;
    }

    public void setExtLabTest(int extLabTest) {
        this.extLabTest = extLabTest;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getAssayVersion() {
        return assayVersion;
    }

    public void setAssayVersion(String assayVersion) {
        this.assayVersion = assayVersion;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it alter this Assay.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public List<Stage> getSteps() {
        return steps;
    }

    public void setSteps(List<Stage> steps) {
        this.steps = steps;
    }
}
