/*
 * Keeps the second page's analysis modes, ordered program steps and melting temperature strings
 * together, and copies them through a Parcel. The parcel constructor reads modes, steps, start and
 * end in the order writeToParcel writes them, so the two must change together. getCyclingSteps
 * derives a filtered list from the shared steps list on demand.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * The second setup page: the analysis modes and the temperature program (the steps), with the
 * melting start and end temperatures.
 */
public class ExpeSettingSecondInfo implements Parcelable {
    /**
     * Both lists start empty rather than null, so ExpeDataStore.toExperiment can append to the
     * getter's result at once. The setters store the given list itself, so later edits through
     * either reference are seen by both.
     */
    private List<Mode> modes = new ArrayList<>();
    private List<Stage> steps = new ArrayList<>();
    private String startTemperature;
    private String endTemperature;

    public ExpeSettingSecondInfo() {
    }

    /**
     * The unchecked warning comes from readArrayList returning a raw list that is assigned to
     * List<Stage>.
     */
    @SuppressWarnings("unchecked")
    protected ExpeSettingSecondInfo(Parcel in) {
        modes = in.createTypedArrayList(Mode.CREATOR);
        // Steps go through writeList and readArrayList rather than a typed list, so each element
        // is written with its own type and a mix of Stage subclasses comes back as the same
        // subclasses, looked up through this class loader.
        steps = in.readArrayList(Stage.class.getClassLoader());
        startTemperature = in.readString();
        endTemperature = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(modes);
        dest.writeList(steps);
        dest.writeString(startTemperature);
        dest.writeString(endTemperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpeSettingSecondInfo> CREATOR = new Creator<ExpeSettingSecondInfo>() {
        @Override
        public ExpeSettingSecondInfo createFromParcel(Parcel in) {
            return new ExpeSettingSecondInfo(in);
        }

        @Override
        public ExpeSettingSecondInfo[] newArray(int size) {
            return new ExpeSettingSecondInfo[size];
        }
    };

    public List<Mode> getModes() {
        return modes;
    }

    public void setModes(List<Mode> modes) {
        this.modes = modes;
    }

    public List<Stage> getSteps() {
        return steps;
    }

    public void setSteps(List<Stage> steps) {
        this.steps = steps;
    }

    /**
     * The cycling stages of the program, in order.
     */
    public List<Stage> getCyclingSteps() {
        List<Stage> cyclingSteps = new ArrayList<>();
        // Builds a new list on each call, keeping program order: steps [start, cycling x, cycling
        // y, melting] give [x, y], and a program without cycling stages gives an empty list. steps
        // must not be null here.
        for (Stage stage : steps) {
            if (stage instanceof CyclingStage) {
                cyclingSteps.add(stage);
            }
        }
        return cyclingSteps;
    }

    public String getStartTemperature() {
        return startTemperature;
    }

    public void setStartTemperature(String startTemperature) {
        this.startTemperature = startTemperature;
    }

    public String getEndTemperature() {
        return endTemperature;
    }

    public void setEndTemperature(String endTemperature) {
        this.endTemperature = endTemperature;
    }
}
