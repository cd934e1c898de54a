/*
 * Gathers an experiment's header fields, status, both settings pages and a temperature list into
 * one Parcelable value that ExpeDataStore writes to and rebuilds from the database. writeToParcel
 * and the parcel constructor must keep the same field order. The status is preceded by a presence
 * byte so that a null status survives the round trip. getExpeEstimatedTime walks the second page's
 * steps to total their durations, and the two boolean helpers read the integer fields
 * autoIntegrationTime and startEnable.
 */
package com.selmetix.data.expe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;

import java.util.List;

/**
 * An experiment with its settings, a row of expe_info plus its channel, sample and stage rows.
 * Times are milliseconds. An id of -1 marks an experiment not yet stored.
 */
public class HistoryExperiment implements Parcelable {
    /**
     * insertExpe replaces the -1 with the row id returned by the insert.
     */
    private long id = -1;
    private String name;
    private String device;
    private String deviceId;
    private long millitime;
    private long finishMilliTime;
    private long during;
    /**
     * May be null; expeValues then stores status 0 with an empty description, while toExperiment
     * always builds a non-null status.
     */
    private ExperimentStatus status;
    private long overshotTime;
    private long overshotTemp;
    private long overshotTimeDown;
    private long overshotTempDown;
    private int assayId;
    private String assayName;
    private int extFieldElution;
    private int extFieldTest;
    private int extLabElution;
    private int extLabTest;
    /**
     * 0 when the integration time was set automatically.
     */
    private int autoIntegrationTime;
    private int amplifyType;
    private int normal;
    private int startEnable;
    /**
     * Both pages stay null until set; insertExpe reads channels, samples and steps from them, so
     * both must be set before an experiment is inserted.
     */
    private ExpeSettingsFirstInfo settingsFirstInfo;
    private ExpeSettingSecondInfo settingSecondInfo;
    /**
     * Only the parcel constructor assigns this field, so it stays null on an instance built any
     * other way. createStringArrayList also gives null when a null list was written.
     */
    private List<String> tempList;

    public HistoryExperiment() {
    }

    protected HistoryExperiment(Parcel in) {
        id = in.readLong();
        name = in.readString();
        device = in.readString();
        deviceId = in.readString();
        millitime = in.readLong();
        finishMilliTime = in.readLong();
        during = in.readLong();
        // The nonzero byte written before a present status tells the reader to read the two status
        // fields; with a zero byte they are absent and status stays null.
        if (in.readByte() != 0) {
            status = new ExperimentStatus();
            status.setStatus(in.readInt());
            status.setDesc(in.readString());
        }
        overshotTime = in.readLong();
        overshotTemp = in.readLong();
        overshotTimeDown = in.readLong();
        overshotTempDown = in.readLong();
        assayId = in.readInt();
        assayName = in.readString();
        extFieldElution = in.readInt();
        extFieldTest = in.readInt();
        extLabElution = in.readInt();
        extLabTest = in.readInt();
        autoIntegrationTime = in.readInt();
        amplifyType = in.readInt();
        normal = in.readInt();
        startEnable = in.readInt();
        // readParcelable returns null where writeParcelable wrote a null page, so a missing page
        // survives the round trip.
        settingsFirstInfo = in.readParcelable(ExpeSettingsFirstInfo.class.getClassLoader());
        settingSecondInfo = in.readParcelable(ExpeSettingSecondInfo.class.getClassLoader());
        tempList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(device);
        dest.writeString(deviceId);
        dest.writeLong(millitime);
        dest.writeLong(finishMilliTime);
        dest.writeLong(during);
        // This presence byte must come before the status fields, because the reader checks it
        // first to decide whether they exist.
        dest.writeByte((byte) (status == null ? 0 : 1));
        if (status != null) {
            dest.writeInt(status.getStatus());
            dest.writeString(status.getDesc());
        }
        dest.writeLong(overshotTime);
        dest.writeLong(overshotTemp);
        dest.writeLong(overshotTimeDown);
        dest.writeLong(overshotTempDown);
        dest.writeInt(assayId);
        dest.writeString(assayName);
        dest.writeInt(extFieldElution);
        dest.writeInt(extFieldTest);
        dest.writeInt(extLabElution);
        dest.writeInt(extLabTest);
        dest.writeInt(autoIntegrationTime);
        dest.writeInt(amplifyType);
        dest.writeInt(normal);
        dest.writeInt(startEnable);
        dest.writeParcelable(settingsFirstInfo, flags);
        dest.writeParcelable(settingSecondInfo, flags);
        dest.writeStringList(tempList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryExperiment> CREATOR = new Creator<HistoryExperiment>() {
        @Override
        public HistoryExperiment createFromParcel(Parcel in) {
            return new HistoryExperiment(in);
        }

        @Override
        public HistoryExperiment[] newArray(int size) {
            return new HistoryExperiment[size];
        }
    };

    /**
     * The program's hold time in milliseconds: every step's duration, the part stages of a cycling
     * stage counted once per cycle. Ramps between temperatures are not included.
     */
    public long getExpeEstimatedTime() {
        // Durations are added up in seconds and converted to milliseconds only once, at the end.
        // Example: a 180 s start, a cycling stage with parts of 15 s and 30 s repeated 40 times,
        // and a 60 s end give 180 + 45 * 40 + 60 = 2040 s, returned as 2,040,000.
        long seconds = 0;
        // A null second page or a null step list gives an estimate of 0.
        if (settingSecondInfo != null && settingSecondInfo.getSteps() != null) {
            for (Stage stage : settingSecondInfo.getSteps()) {
                if (stage instanceof CyclingStage) {
                    long cycle = 0;
                    for (PartStage partStage : ((CyclingStage) stage).getChildStages()) {
                        cycle += partStage.getDuring();
                    }
                    // The part durations of one pass are multiplied by the cycle count, so a
                    // cycling stage with a count of 0 adds nothing.
                    seconds += cycle * ((CyclingStage) stage).getCyclingCount();
                } else {
                    // Every other stage, a melting stage included, adds its own duration once.
                    seconds += stage.getDuring();
                }
            }
        }
        return seconds * 1000;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getMillitime() {
        return millitime;
    }

    public void setMillitime(long millitime) {
        this.millitime = millitime;
    }

    public long getFinishMilliTime() {
        return finishMilliTime;
    }

    public void setFinishMilliTime(long finishMilliTime) {
        this.finishMilliTime = finishMilliTime;
    }

    public long getDuring() {
        return during;
    }

    public void setDuring(long during) {
        this.during = during;
    }

    public ExperimentStatus getStatus() {
        return status;
    }

    public void setStatus(ExperimentStatus status) {
        this.status = status;
    }

    public long getOvershotTime() {
        return overshotTime;
    }

    public void setOvershotTime(long overshotTime) {
        this.overshotTime = overshotTime;
    }

    public long getOvershotTemp() {
        return overshotTemp;
    }

    public void setOvershotTemp(long overshotTemp) {
        this.overshotTemp = overshotTemp;
    }

    public long getOvershotTimeDown() {
        return overshotTimeDown;
    }

    public void setOvershotTimeDown(long overshotTimeDown) {
        this.overshotTimeDown = overshotTimeDown;
    }

    public long getOvershotTempDown() {
        return overshotTempDown;
    }

    public void setOvershotTempDown(long overshotTempDown) {
        this.overshotTempDown = overshotTempDown;
    }

    public int getAssayId() {
        return assayId;
    }

    public void setAssayId(int assayId) {
        this.assayId = assayId;
    }

    public String getAssayName() {
        return assayName;
    }

    public void setAssayName(String assayName) {
        this.assayName = assayName;
    }

    public int getExtFieldElution() {
        return extFieldElution;
    }

    public void setExtFieldElution(int extFieldElution) {
        this.extFieldElution = extFieldElution;
    }

    public int getExtFieldTest() {
        return extFieldTest;
    }

    public void setExtFieldTest(int extFieldTest) {
        this.extFieldTest = extFieldTest;
    }

    public int getExtLabElution() {
        return extLabElution;
    }

    public void setExtLabElution(int extLabElution) {
        this.extLabElution = extLabElution;
    }

    public int getExtLabTest() {
        return extLabTest;
    }

    public void setExtLabTest(int extLabTest) {
        this.extLabTest = extLabTest;
    }

    public int getAutoIntegrationTime() {
        return autoIntegrationTime;
    }

    public boolean isAutoIntegrationTime() {
        // toExperiment loads a null column as 0, so an experiment with no stored value reads as
        // automatic.
        return autoIntegrationTime == 0;
    }

    public void setAutoIntegrationTime(int autoIntegrationTime) {
        this.autoIntegrationTime = autoIntegrationTime;
    }

    public int getAmplifyType() {
        return amplifyType;
    }

    public void setAmplifyType(int amplifyType) {
        this.amplifyType = amplifyType;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getStartEnable() {
        return startEnable;
    }

    public boolean isStartEnable() {
        // Only exactly 1 counts as enabled; 0, 2 or -1 all give false.
        return startEnable == 1;
    }

    public void setStartEnable(int startEnable) {
        this.startEnable = startEnable;
    }

    public ExpeSettingsFirstInfo getSettingsFirstInfo() {
        return settingsFirstInfo;
    }

    public void setSettingsFirstInfo(ExpeSettingsFirstInfo settingsFirstInfo) {
        this.settingsFirstInfo = settingsFirstInfo;
    }

    public ExpeSettingSecondInfo getSettingSecondInfo() {
        return settingSecondInfo;
    }

    public void setSettingSecondInfo(ExpeSettingSecondInfo settingSecondInfo) {
        this.settingSecondInfo = settingSecondInfo;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getTempList() {
        return tempList;
    }
}
