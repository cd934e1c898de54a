/*
 * Carries one well's sample through a Parcel: name, position, row, sample type, enabled flag,
 * status, quantity and three concentration strings. The parcel constructor reads them in the order
 * writeToParcel writes them, with the boolean packed into a byte. ExpeDataStore does not store
 * seq; it writes type from the row list a sample belongs to and, on loading, renumbers seq from
 * list positions.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One well's sample, a row of sample_info. type is the row (0 = A, 1 = B), seq the position from
 * 1, sampleType 0 UNKN, 1 STD, 2 Nega, 3 Posi. quantity and the concentration (concA x 10^concN,
 * conc as entered) belong to the standard curve.
 */
public class Sample implements Parcelable {
    private String name;
    /**
     * Set on load to the sample's 1-based position in its row list, counted in the order rows
     * arrive.
     */
    private int seq;
    private int type;
    private int sampleType;
    /**
     * toExperiment never sets enabled or status, so a loaded sample has false and 0 until
     * something else assigns them; only the parcel carries them over.
     */
    private boolean enabled;
    private int status;
    /**
     * These strings are stored as given, null included; only a null name is replaced by an empty
     * string on insert.
     */
    private String quantity;
    private String conc;
    private String concA;
    private String concN;

    public Sample() {
    }

    protected Sample(Parcel in) {
        name = in.readString();
        seq = in.readInt();
        type = in.readInt();
        sampleType = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        enabled = in.readByte() != 0;
        status = in.readInt();
        quantity = in.readString();
        conc = in.readString();
        concA = in.readString();
        concN = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(seq);
        dest.writeInt(type);
        dest.writeInt(sampleType);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(status);
        dest.writeString(quantity);
        dest.writeString(conc);
        dest.writeString(concA);
        dest.writeString(concN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sample> CREATOR = new Creator<Sample>() {
        @Override
        public Sample createFromParcel(Parcel in) {
            return new Sample(in);
        }

        @Override
        public Sample[] newArray(int size) {
            return new Sample[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSampleType() {
        return sampleType;
    }

    public void setSampleType(int sampleType) {
        this.sampleType = sampleType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getConc() {
        return conc;
    }

    public void setConc(String conc) {
        this.conc = conc;
    }

    public String getConcA() {
        return concA;
    }

    public void setConcA(String concA) {
        this.concA = concA;
    }

    public String getConcN() {
        return concN;
    }

    public void setConcN(String concN) {
        this.concN = concN;
    }
}
