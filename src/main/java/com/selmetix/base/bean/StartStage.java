/*
 * A Stage with no fields of its own. It is marked only by its class, and Stage's base fields are
 * all it writes to or reads from a parcel.
 */
package com.selmetix.base.bean;

import android.os.Parcel;

public class StartStage extends Stage {

    public StartStage() {
    }

    protected StartStage(Parcel in) {
        super(in);
    }

    public static final Creator<StartStage> CREATOR = new Creator<StartStage>() {
        @Override
        public StartStage createFromParcel(Parcel in) {
            return new StartStage(in);
        }

        @Override
        public StartStage[] newArray(int size) {
            return new StartStage[size];
        }
    };
}
