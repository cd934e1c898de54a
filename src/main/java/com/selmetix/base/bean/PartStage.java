package com.selmetix.base.bean;

import android.os.Parcel;

/**
 * A step inside a cycling stage; takePic marks the step at which the instrument photographs the
 * wells each cycle.
 */
public class PartStage extends Stage {
    private boolean takePic;

    public PartStage() {
    }

    protected PartStage(Parcel in) {
        super(in);
        takePic = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (takePic ? 1 : 0));
    }

    public static final Creator<PartStage> CREATOR = new Creator<PartStage>() {
        @Override
        public PartStage createFromParcel(Parcel in) {
            return new PartStage(in);
        }

        @Override
        public PartStage[] newArray(int size) {
            return new PartStage[size];
        }
    };

    public boolean isTakePic() {
        return takePic;
    }

    public void setTakePic(boolean takePic) {
        this.takePic = takePic;
    }
}
