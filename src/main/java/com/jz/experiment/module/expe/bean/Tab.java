/*
 * Parcelable holder that pairs an int index with an optional HistoryExperiment so both travel
 * together through a Bundle or Intent.
 */
package com.jz.experiment.module.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetix.data.expe.bean.HistoryExperiment;

public class Tab implements Parcelable {
    private int index;
    private HistoryExperiment extra;

    public Tab() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them, index then extra; changing one
     * order without the other mixes up the values.
     */
    protected Tab(Parcel in) {
        index = in.readInt();
        // HistoryExperiment's class loader lets the nested parcelable be rebuilt; a null extra
        // written by writeParcelable reads back as null.
        extra = in.readParcelable(HistoryExperiment.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelable(extra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public HistoryExperiment getExtra() {
        return extra;
    }

    public void setExtra(HistoryExperiment extra) {
        this.extra = extra;
    }
}
