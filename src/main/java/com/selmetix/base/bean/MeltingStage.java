/*
 * A Stage with no fields of its own. Its class alone marks it, and parcelling goes through Stage's
 * base fields only.
 */
package com.selmetix.base.bean;

import android.os.Parcel;

public class MeltingStage extends Stage {

    public MeltingStage() {
    }

    protected MeltingStage(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds through Stage(Parcel), which reads the base fields written by Stage.writeToParcel.
     */
    public static final Creator<MeltingStage> CREATOR = new Creator<MeltingStage>() {
        @Override
        public MeltingStage createFromParcel(Parcel in) {
            return new MeltingStage(in);
        }

        @Override
        public MeltingStage[] newArray(int size) {
            return new MeltingStage[size];
        }
    };
}
