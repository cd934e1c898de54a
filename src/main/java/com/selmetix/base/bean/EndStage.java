/*
 * A Stage with no fields of its own. It is told apart from other stages only by its class and
 * parcels just the base fields.
 */
package com.selmetix.base.bean;

import android.os.Parcel;

public class EndStage extends Stage {

    public EndStage() {
    }

    protected EndStage(Parcel in) {
        super(in);
    }

    public static final Creator<EndStage> CREATOR = new Creator<EndStage>() {
        @Override
        public EndStage createFromParcel(Parcel in) {
            return new EndStage(in);
        }

        @Override
        public EndStage[] newArray(int size) {
            return new EndStage[size];
        }
    };
}
