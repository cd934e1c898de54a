/*
 * Holds the channel list and one sample list per well row, and copies them through a Parcel as
 * three typed lists. The parcel constructor must read them in the order writeToParcel writes them:
 * channels, row A, row B.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The first setup page: the channels and the samples of rows A and B.
 */
public class ExpeSettingsFirstInfo implements Parcelable {
    /**
     * All three lists start empty and non-null, because ExpeDataStore.toExperiment appends loaded
     * rows straight onto the getters' results.
     */
    private List<Channel> channels = new ArrayList<>();
    private List<Sample> samplesA = new ArrayList<>();
    private List<Sample> samplesB = new ArrayList<>();

    public ExpeSettingsFirstInfo() {
    }

    protected ExpeSettingsFirstInfo(Parcel in) {
        channels = in.createTypedArrayList(Channel.CREATOR);
        // Rows A and B use the same CREATOR, so only the read order tells them apart; swapping
        // these two reads, or the two writes, silently swaps the rows.
        samplesA = in.createTypedArrayList(Sample.CREATOR);
        samplesB = in.createTypedArrayList(Sample.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(channels);
        dest.writeTypedList(samplesA);
        dest.writeTypedList(samplesB);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpeSettingsFirstInfo> CREATOR = new Creator<ExpeSettingsFirstInfo>() {
        @Override
        public ExpeSettingsFirstInfo createFromParcel(Parcel in) {
            return new ExpeSettingsFirstInfo(in);
        }

        @Override
        public ExpeSettingsFirstInfo[] newArray(int size) {
            return new ExpeSettingsFirstInfo[size];
        }
    };

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public List<Sample> getSamplesA() {
        return samplesA;
    }

    public void setSamplesA(List<Sample> samplesA) {
        this.samplesA = samplesA;
    }

    public List<Sample> getSamplesB() {
        return samplesB;
    }

    public void setSamplesB(List<Sample> samplesB) {
        this.samplesB = samplesB;
    }
}
