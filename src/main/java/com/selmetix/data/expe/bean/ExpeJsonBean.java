/*
 * Models the experiment's JSON file for Gson, which reads and writes the fields directly by name,
 * so the getters and setters play no part in the file's format. Renaming or retyping a field
 * changes or breaks the key in files already written. With the plain Gson that JsonParser builds,
 * null fields are left out of the output, and keys absent from a file leave fields null, 0 or
 * false.
 */
package com.selmetix.data.expe.bean;

import java.util.List;

/**
 * The experiment's exchange file (.json): settings, raw chip data and the program, for 4
 * channels and 16 wells. Field names are the JSON keys.
 */
public class ExpeJsonBean {
    /**
     * Name has only a setter, yet Gson still writes and reads it like every other field.
     */
    private String Name;
    private String EmName;
    private String UserName;
    private String DeviceId;
    /**
     * Kept as text; DateUtil.dateTransformBetweenTimeZone turns such text back into millis,
     * honoring a GMT suffix when one is present.
     */
    private String EmDateTime;
    private String EnDateTime;
    private String DpStr;
    private String ImgFileName;
    private String AppLog;
    private String AppVerName;
    /**
     * Four channels, One to Four, each with a Type and a Des string.
     */
    private String ChanOneType;
    private String ChanOneDes;
    private String ChanTwoType;
    private String ChanTwoDes;
    private String ChanThreeType;
    private String ChanThreeDes;
    private String ChanFourType;
    private String ChanFourDes;
    /**
     * Sixteen well descriptions: A1 to A8 and B1 to B8, two rows of eight.
     */
    private String A1Des;
    private String A2Des;
    private String A3Des;
    private String A4Des;
    private String A5Des;
    private String A6Des;
    private String A7Des;
    private String A8Des;
    private String B1Des;
    private String B2Des;
    private String B3Des;
    private String B4Des;
    private String B5Des;
    private String B6Des;
    private String B7Des;
    private String B8Des;
    /**
     * Long fields hold whole numbers only; a fractional JSON value here makes Gson fail to parse.
     */
    private long CreateMillitime;
    private long FinishMillitime;
    /**
     * During and ExpeEstimatedTime are plain longs; nothing here relates them to the two Millitime
     * values.
     */
    private long During;
    private long ExpeEstimatedTime;
    private long OvershotTime;
    private long OvershotTemp;
    private long OvershotTimeDown;
    private long OvershotTempDown;
    /**
     * One int per channel, numbered 1 to 4.
     */
    private int IntTimeChan1;
    private int IntTimeChan2;
    private int IntTimeChan3;
    private int IntTimeChan4;
    /**
     * Booleans default to false when a file lacks the key.
     */
    private boolean EnAutoInt;
    private boolean CbooChan1;
    private boolean CbooChan2;
    private boolean CbooChan3;
    private boolean CbooChan4;
    /**
     * Rectangular shape is not required: Gson writes each inner array at its own length and
     * rebuilds it as read.
     */
    private double[][] AmpEff;
    private double[][] CTValue;
    private String[][] TempData;
    /**
     * Gson uses the declared type List<Float[]> to rebuild each inner array; boxed elements may
     * come back null for JSON null.
     */
    private List<Float[]> SamFluCorrection;
    /**
     * Five lists of per-chip data share the ExpeData shape; any of them may be null when absent.
     */
    private ExpeData IntData;
    private ExpeData AmpData;
    private ExpeData MeltData;
    private ExpeData IntTime;
    private ExpeData MaxRead;
    /**
     * Entries have the DebugModelData shape; the list is null when a file lacks the key.
     */
    private List<DebugModelData> DebugModelDataList;

    /**
     * One value list per chip (channel 1 to 4).
     */
    public static class ExpeData {
        /**
         * Public, so callers fill and read them directly; each array may be null or of any length.
         */
        public String[] chip1;
        public String[] chip2;
        public String[] chip3;
        public String[] chip4;
    }

    /**
     * The temperature program in the PC software's form: temperatures in degrees, times in
     * seconds; stageIndex is the cycling step (from 1) that is photographed.
     */
    public static class DebugModelData {
        /**
         * Temperatures are floats, so values such as 95.5 keep their fraction in the JSON.
         */
        public float hotlid;
        public float initaldenaturation;
        public float initaldenaturationStart;
        public float initaldenaturation2;
        public float initaldenaturationStart2;
        public float denaturating;
        public float denaturatingStart;
        public float annealing;
        public float annealingStart;
        public float extension;
        public float extensionStart;
        public float holdon;
        public float holdonStart;
        public float meltStart;
        public float meltEnd;
        /**
         * Times are whole seconds as ints; a JSON fraction here fails to parse.
         */
        public int initaldenaTime;
        public int initaldenaTime2;
        public int denaturatingTime;
        public int annealingTime;
        public int extensionTime;
        public int holdonTime;
        /**
         * These default to 0 when missing; for stageIndex that falls below the first step.
         */
        public int cycle;
        public int stageIndex;
        public int stepCount;
        /**
         * false when the key is absent.
         */
        public boolean enMelt;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getEmName() {
        return EmName;
    }

    public void setEmName(String emName) {
        this.EmName = emName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    /**
     * Returns the text as stored, with no parsing into a date.
     */
    public String getEmDateTime() {
        return EmDateTime;
    }

    public void setEmDateTime(String emDateTime) {
        this.EmDateTime = emDateTime;
    }

    public String getEnDateTime() {
        return EnDateTime;
    }

    public void setEnDateTime(String enDateTime) {
        this.EnDateTime = enDateTime;
    }

    public String getDpStr() {
        return DpStr;
    }

    public void setDpStr(String dpStr) {
        this.DpStr = dpStr;
    }

    public void setImgFileName(String imgFileName) {
        this.ImgFileName = imgFileName;
    }

    public void setAppLog(String appLog) {
        this.AppLog = appLog;
    }

    public void setAppVerName(String appVerName) {
        this.AppVerName = appVerName;
    }

    /**
     * Type and Des accessors for channel One to Four store and return text unchanged, null
     * included.
     */
    public String getChanOneType() {
        return ChanOneType;
    }

    public void setChanOneType(String chanOneType) {
        this.ChanOneType = chanOneType;
    }

    public String getChanOneDes() {
        return ChanOneDes;
    }

    public void setChanOneDes(String chanOneDes) {
        this.ChanOneDes = chanOneDes;
    }

    public String getChanTwoType() {
        return ChanTwoType;
    }

    public void setChanTwoType(String chanTwoType) {
        this.ChanTwoType = chanTwoType;
    }

    public String getChanTwoDes() {
        return ChanTwoDes;
    }

    public void setChanTwoDes(String chanTwoDes) {
        this.ChanTwoDes = chanTwoDes;
    }

    public String getChanThreeType() {
        return ChanThreeType;
    }

    public void setChanThreeType(String chanThreeType) {
        this.ChanThreeType = chanThreeType;
    }

    public String getChanThreeDes() {
        return ChanThreeDes;
    }

    public void setChanThreeDes(String chanThreeDes) {
        this.ChanThreeDes = chanThreeDes;
    }

    public String getChanFourType() {
        return ChanFourType;
    }

    public void setChanFourType(String chanFourType) {
        this.ChanFourType = chanFourType;
    }

    public String getChanFourDes() {
        return ChanFourDes;
    }

    public void setChanFourDes(String chanFourDes) {
        this.ChanFourDes = chanFourDes;
    }

    /**
     * Well accessors follow one pattern, A1 to A8 then B1 to B8; each only stores or returns its
     * string.
     */
    public String getA1Des() {
        return A1Des;
    }

    public void setA1Des(String a1Des) {
        this.A1Des = a1Des;
    }

    public String getA2Des() {
        return A2Des;
    }

    public void setA2Des(String a2Des) {
        this.A2Des = a2Des;
    }

    public String getA3Des() {
        return A3Des;
    }

    public void setA3Des(String a3Des) {
        this.A3Des = a3Des;
    }

    public String getA4Des() {
        return A4Des;
    }

    public void setA4Des(String a4Des) {
        this.A4Des = a4Des;
    }

    public String getA5Des() {
        return A5Des;
    }

    public void setA5Des(String a5Des) {
        this.A5Des = a5Des;
    }

    public String getA6Des() {
        return A6Des;
    }

    public void setA6Des(String a6Des) {
        this.A6Des = a6Des;
    }

    public String getA7Des() {
        return A7Des;
    }

    public void setA7Des(String a7Des) {
        this.A7Des = a7Des;
    }

    public String getA8Des() {
        return A8Des;
    }

    public void setA8Des(String a8Des) {
        this.A8Des = a8Des;
    }

    public String getB1Des() {
        return B1Des;
    }

    public void setB1Des(String b1Des) {
        this.B1Des = b1Des;
    }

    public String getB2Des() {
        return B2Des;
    }

    public void setB2Des(String b2Des) {
        this.B2Des = b2Des;
    }

    public String getB3Des() {
        return B3Des;
    }

    public void setB3Des(String b3Des) {
        this.B3Des = b3Des;
    }

    public String getB4Des() {
        return B4Des;
    }

    public void setB4Des(String b4Des) {
        this.B4Des = b4Des;
    }

    public String getB5Des() {
        return B5Des;
    }

    public void setB5Des(String b5Des) {
        this.B5Des = b5Des;
    }

    public String getB6Des() {
        return B6Des;
    }

    public void setB6Des(String b6Des) {
        this.B6Des = b6Des;
    }

    public String getB7Des() {
        return B7Des;
    }

    public void setB7Des(String b7Des) {
        this.B7Des = b7Des;
    }

    public String getB8Des() {
        return B8Des;
    }

    public void setB8Des(String b8Des) {
        this.B8Des = b8Des;
    }

    /**
     * Returns 0 when the file had no CreateMillitime key.
     */
    public long getCreateMillitime() {
        return CreateMillitime;
    }

    public void setCreateMillitime(long createMillitime) {
        this.CreateMillitime = createMillitime;
    }

    public void setFinishMillitime(long finishMillitime) {
        this.FinishMillitime = finishMillitime;
    }

    public void setDuring(long during) {
        this.During = during;
    }

    public void setExpeEstimatedTime(long expeEstimatedTime) {
        this.ExpeEstimatedTime = expeEstimatedTime;
    }

    /**
     * The four Overshot values are longs and round-trip through JSON unchanged.
     */
    public long getOvershotTime() {
        return OvershotTime;
    }

    public void setOvershotTime(long overshotTime) {
        this.OvershotTime = overshotTime;
    }

    public long getOvershotTemp() {
        return OvershotTemp;
    }

    public void setOvershotTemp(long overshotTemp) {
        this.OvershotTemp = overshotTemp;
    }

    public long getOvershotTimeDown() {
        return OvershotTimeDown;
    }

    public void setOvershotTimeDown(long overshotTimeDown) {
        this.OvershotTimeDown = overshotTimeDown;
    }

    public long getOvershotTempDown() {
        return OvershotTempDown;
    }

    public void setOvershotTempDown(long overshotTempDown) {
        this.OvershotTempDown = overshotTempDown;
    }

    /**
     * Returns 0 when the file lacks the key, the same as a channel set to 0.
     */
    public int getIntTimeChan1() {
        return IntTimeChan1;
    }

    public void setIntTimeChan1(int intTimeChan1) {
        this.IntTimeChan1 = intTimeChan1;
    }

    public int getIntTimeChan2() {
        return IntTimeChan2;
    }

    public void setIntTimeChan2(int intTimeChan2) {
        this.IntTimeChan2 = intTimeChan2;
    }

    public int getIntTimeChan3() {
        return IntTimeChan3;
    }

    public void setIntTimeChan3(int intTimeChan3) {
        this.IntTimeChan3 = intTimeChan3;
    }

    public int getIntTimeChan4() {
        return IntTimeChan4;
    }

    public void setIntTimeChan4(int intTimeChan4) {
        this.IntTimeChan4 = intTimeChan4;
    }

    /**
     * Named get rather than is; Gson ignores accessor names, so the JSON key stays EnAutoInt.
     */
    public boolean getEnAutoInt() {
        return EnAutoInt;
    }

    public void setEnAutoInt(boolean enAutoInt) {
        this.EnAutoInt = enAutoInt;
    }

    /**
     * CbooChan1 to CbooChan4 are one boolean per channel.
     */
    public boolean getCbooChan1() {
        return CbooChan1;
    }

    public void setCbooChan1(boolean cbooChan1) {
        this.CbooChan1 = cbooChan1;
    }

    public boolean getCbooChan2() {
        return CbooChan2;
    }

    public void setCbooChan2(boolean cbooChan2) {
        this.CbooChan2 = cbooChan2;
    }

    public boolean getCbooChan3() {
        return CbooChan3;
    }

    public void setCbooChan3(boolean cbooChan3) {
        this.CbooChan3 = cbooChan3;
    }

    public boolean getCbooChan4() {
        return CbooChan4;
    }

    public void setCbooChan4(boolean cbooChan4) {
        this.CbooChan4 = cbooChan4;
    }

    /**
     * The array is stored by reference, so later changes to it by the caller appear in the next
     * export.
     */
    public void setAmpEff(double[][] ampEff) {
        this.AmpEff = ampEff;
    }

    public void setCTValue(double[][] cTValue) {
        this.CTValue = cTValue;
    }

    /**
     * String cells accept JSON strings or numbers; Gson turns a number into its text.
     */
    public void setTempData(String[][] tempData) {
        this.TempData = tempData;
    }

    /**
     * Stored by reference like the arrays.
     */
    public void setSamFluCorrection(List<Float[]> samFluCorrection) {
        this.SamFluCorrection = samFluCorrection;
    }

    public void setIntData(ExpeData intData) {
        this.IntData = intData;
    }

    /**
     * May be null when the file lacked AmpData.
     */
    public ExpeData getAmpData() {
        return AmpData;
    }

    public void setAmpData(ExpeData ampData) {
        this.AmpData = ampData;
    }

    /**
     * Returns null when the file had no MeltData key; chips inside may also be null.
     */
    public ExpeData getMeltData() {
        return MeltData;
    }

    /**
     * IntTime is ExpeData, a list per chip, unlike the four int IntTimeChan fields.
     */
    public void setIntTime(ExpeData intTime) {
        this.IntTime = intTime;
    }

    public void setMaxRead(ExpeData maxRead) {
        this.MaxRead = maxRead;
    }

    /**
     * Returns the list Gson built, or null; changes to it alter this bean.
     */
    public List<DebugModelData> getDebugModelDataList() {
        return DebugModelDataList;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show up when the bean is next
     * serialized.
     */
    public void setDebugModelDataList(List<DebugModelData> debugModelDataList) {
        this.DebugModelDataList = debugModelDataList;
    }
}
