/*
 * A Stage that also holds a repeat count and an ordered list of PartStage steps. When parcelled,
 * it writes both after the base Stage fields.
 */
package com.selmetix.base.bean;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeats its part stages cyclingCount times. getChildStages and getPartStageList return the
 * same list.
 */
public class CyclingStage extends Stage {
    private int cyclingCount;
    private List<PartStage> childStages = new ArrayList<>();

    public CyclingStage() {
    }

    /**
     * Reads in the same order writeToParcel writes: base fields, then the count, then the typed
     * list. Changing one side alone would misread the parcel.
     */
    protected CyclingStage(Parcel in) {
        super(in);
        cyclingCount = in.readInt();
        childStages = in.createTypedArrayList(PartStage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(cyclingCount);
        dest.writeTypedList(childStages);
    }

    public static final Creator<CyclingStage> CREATOR = new Creator<CyclingStage>() {
        @Override
        public CyclingStage createFromParcel(Parcel in) {
            return new CyclingStage(in);
        }

        @Override
        public CyclingStage[] newArray(int size) {
            return new CyclingStage[size];
        }
    };

    public int getCyclingCount() {
        return cyclingCount;
    }

    public void setCyclingCount(int cyclingCount) {
        this.cyclingCount = cyclingCount;
    }

    /**
     * Follows List.add: index must be 0..size, and later steps shift right.
     */
    public void addChildStage(int index, PartStage partStage) {
        childStages.add(index, partStage);
    }

    /**
     * Returns the stage's own list, so changes made through it change the stage.
     */
    public List<PartStage> getChildStages() {
        return childStages;
    }

    public List<PartStage> getPartStageList() {
        return childStages;
    }
}
