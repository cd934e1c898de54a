/*
 * Mutable experiment record of an int id and twelve text fields, passed between Android components
 * as a Parcelable. Times, duration and judgement values are all kept as strings, and no parsing
 * happens here. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR calls that constructor to rebuild instances.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpeInfo implements Parcelable {
    /**
     * This is the only numeric field, and it is exposed as getId and setId rather than under its
     * own name.
     */
    private int _id;
    private String name;
    private String device;
    /**
     * Held as text; this class never converts it to a number.
     */
    private String millitime;
    private String finish_millitime;
    private String upload_millitime;
    private String during;
    private String device_id;
    private String pdf_name;
    private String json_name;
    private String auto_judge;
    private String judge_result;
    private String remarks;

    public int getId() {
        return _id;
    }

    public void setId(int id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getMillitime() {
        return millitime;
    }

    public void setMillitime(String millitime) {
        this.millitime = millitime;
    }

    public String getFinish_millitime() {
        return finish_millitime;
    }

    public void setFinish_millitime(String finish_millitime) {
        this.finish_millitime = finish_millitime;
    }

    public String getUpload_millitime() {
        return upload_millitime;
    }

    public void setUpload_millitime(String upload_millitime) {
        this.upload_millitime = upload_millitime;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPdf_name() {
        return pdf_name;
    }

    public void setPdf_name(String pdf_name) {
        this.pdf_name = pdf_name;
    }

    public String getJson_name() {
        return json_name;
    }

    public void setJson_name(String json_name) {
        this.json_name = json_name;
    }

    public String getAuto_judge() {
        return auto_judge;
    }

    public void setAuto_judge(String auto_judge) {
        this.auto_judge = auto_judge;
    }

    public String getJudge_result() {
        return judge_result;
    }

    public void setJudge_result(String judge_result) {
        this.judge_result = judge_result;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Leaves every field at its default: a zero id and null strings.
     */
    public ExpeInfo() {
    }

    /**
     * Each read pairs with the write at the same position in writeToParcel. A new field must go
     * into both at the same position, or every later field will shift.
     */
    protected ExpeInfo(Parcel in) {
        _id = in.readInt();
        name = in.readString();
        device = in.readString();
        millitime = in.readString();
        finish_millitime = in.readString();
        upload_millitime = in.readString();
        during = in.readString();
        device_id = in.readString();
        pdf_name = in.readString();
        json_name = in.readString();
        auto_judge = in.readString();
        judge_result = in.readString();
        remarks = in.readString();
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // _id goes first as an int, then the twelve strings follow; null strings are written and
        // read back as null.
        parcel.writeInt(_id);
        parcel.writeString(name);
        parcel.writeString(device);
        parcel.writeString(millitime);
        parcel.writeString(finish_millitime);
        parcel.writeString(upload_millitime);
        parcel.writeString(during);
        parcel.writeString(device_id);
        parcel.writeString(pdf_name);
        parcel.writeString(json_name);
        parcel.writeString(auto_judge);
        parcel.writeString(judge_result);
        parcel.writeString(remarks);
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to allocate an array of
     * nulls of the given size.
     */
    public static final Creator<ExpeInfo> CREATOR = new Creator<ExpeInfo>() {
        @Override
        public ExpeInfo createFromParcel(Parcel in) {
            return new ExpeInfo(in);
        }

        @Override
        public ExpeInfo[] newArray(int size) {
            return new ExpeInfo[size];
        }
    };


}
