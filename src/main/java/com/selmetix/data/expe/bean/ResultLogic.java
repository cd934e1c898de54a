/*
 * Holds one record of a sample's outcome as eight String fields: sample, well, type, RNase, RdRp,
 * N1Gene, IAC and result. Android can pass it between components because it implements Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must always change together.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultLogic implements Parcelable {
    private String sample;
    private String well;
    private String type;
    private String RNase;
    private String RdRp;
    private String N1Gene;
    private String IAC;
    private String result;

    /**
     * Leaves every field null; Parcel writes and reads null Strings, so an object built this way
     * still round-trips intact.
     */
    public ResultLogic() {
    }

    /**
     * Reading order must mirror writeToParcel exactly. Since every field is a String, swapping two
     * reads would not throw but would silently exchange values, for example RdRp receiving
     * N1Gene's text.
     */
    protected ResultLogic(Parcel in) {
        sample = in.readString();
        well = in.readString();
        type = in.readString();
        RNase = in.readString();
        RdRp = in.readString();
        N1Gene = in.readString();
        IAC = in.readString();
        result = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sample);
        dest.writeString(well);
        dest.writeString(type);
        dest.writeString(RNase);
        dest.writeString(RdRp);
        dest.writeString(N1Gene);
        dest.writeString(IAC);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor or other special object.
        return 0;
    }

    /**
     * Parcel locates this public static field by the name CREATOR when unmarshalling, so renaming
     * it breaks reading the object back.
     */
    public static final Creator<ResultLogic> CREATOR = new Creator<ResultLogic>() {
        @Override
        public ResultLogic createFromParcel(Parcel in) {
            return new ResultLogic(in);
        }

        @Override
        public ResultLogic[] newArray(int size) {
            return new ResultLogic[size];
        }
    };

    /**
     * 获取
     * @return sample
     */
    public String getSample() {
        return sample;
    }

    /**
     * 设置
     * @param sample
     */
    public void setSample(String sample) {
        this.sample = sample;
    }

    /**
     * 获取
     * @return well
     */
    public String getWell() {
        return well;
    }

    /**
     * 设置
     * @param well
     */
    public void setWell(String well) {
        this.well = well;
    }

    /**
     * 获取
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * 设置
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 获取
     * @return RNase
     */
    public String getRNase() {
        return RNase;
    }

    /**
     * 设置
     * @param RNase
     */
    public void setRNase(String RNase) {
        this.RNase = RNase;
    }

    /**
     * 获取
     * @return RdRp
     */
    public String getRdRp() {
        return RdRp;
    }

    /**
     * 设置
     * @param RdRp
     */
    public void setRdRp(String RdRp) {
        this.RdRp = RdRp;
    }

    /**
     * 获取
     * @return N1Gene
     */
    public String getN1Gene() {
        return N1Gene;
    }

    /**
     * 设置
     * @param N1Gene
     */
    public void setN1Gene(String N1Gene) {
        this.N1Gene = N1Gene;
    }

    /**
     * 获取
     * @return IAC
     */
    public String getIAC() {
        return IAC;
    }

    /**
     * 设置
     * @param IAC
     */
    public void setIAC(String IAC) {
        this.IAC = IAC;
    }

    /**
     * 获取
     * @return result
     */
    public String getResult() {
        return result;
    }

    /**
     * 设置
     * @param result
     */
    public void setResult(String result) {
        // Stores the value as given, null included, with no validation; the same holds for every
        // setter here.
        this.result = result;
    }


}
