/*
 * Persists the app's experiment, display, account, server and hardware options in one private
 * SharedPreferences file named system_setting, behind a single lazily created instance. Callers
 * get the instance with getInstance and must call initialize once before any accessor, because
 * every accessor reads or writes through the preferences handle that initialize sets. Almost every
 * option is a setter that writes one key with apply and a getter that reads the same key with a
 * fixed fallback. A few getters take their fallback from other stored options (quick mode, screen
 * height, navigation bar) or from a resource. getCtThreshold also accepts an int stored under its
 * float key.
 */
package com.jz.experiment.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jz.experiment.R;

/**
 * Holds no option values in fields. Each getter reads the preferences on every call, so a value
 * written through any setter is seen by the next read from any caller sharing the instance.
 */
public class Settings {

    /**
     * Created on the first getInstance call and kept for the life of the process. Nothing clears
     * it, so a later initialize call changes the context and preferences of this same object.
     */
    private static Settings INSTANCE;
    /**
     * Used only to look up the dimension resource in getSpaceTopHeight. It stays null until
     * initialize runs.
     */
    private Context mContext;
    /**
     * Null until initialize runs, so any getter or setter called before that throws
     * NullPointerException.
     */
    private SharedPreferences mPreferences;

    /**
     * Returns the same object on every call after the first. A newly created instance has no
     * preferences yet, so initialize must follow before any accessor is used.
     */
    public static Settings getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Settings();
        }
        return INSTANCE;
    }

    /**
     * Opens the system_setting file in private mode. Calling this again keeps the same file name,
     * so stored values carry over. The Context passed here is then held by the static instance for
     * the rest of the process.
     */
    public void initialize(Context context) {
        mContext = context;
        mPreferences = mContext.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    }

    public void setExpeDataInsert(boolean insert) {
        // apply updates the in-memory map at once and writes to disk in the background. A getter
        // called right after sees the new value even before the disk write finishes.
        mPreferences.edit().putBoolean("expe_data_insert", insert).apply();
    }

    public boolean getExpeDataInsert() {
        // This flag and the temp and history insert flags all read false until something writes
        // them.
        return mPreferences.getBoolean("expe_data_insert", false);
    }

    public void setExpeTempInsert(boolean insert) {
        mPreferences.edit().putBoolean("expe_temp_insert", insert).apply();
    }

    public boolean getExpeTempInsert() {
        return mPreferences.getBoolean("expe_temp_insert", false);
    }

    public void setHisExpeDataInsert(boolean insert) {
        mPreferences.edit().putBoolean("his_expe_data_insert", insert).apply();
    }

    public boolean getHisExpeDataInsert() {
        return mPreferences.getBoolean("his_expe_data_insert", false);
    }

    public void setSelectedCalendarYear(int year) {
        // Key strings in this class must stay exactly as written. If a key is renamed, the values
        // stored under the old key go unread and the getter returns its default instead.
        mPreferences.edit().putInt("selcted_calendar_year", year).apply();
    }

    public int getSelectedCalendarYear() {
        // With nothing stored, the year getter returns 2000 and the month getter returns 1.
        return mPreferences.getInt("selcted_calendar_year", 2000);
    }

    public void setSelectedCalendarMonth(int month) {
        mPreferences.edit().putInt("selcted_calendar_month", month).apply();
    }

    public int getSelectedCalendarMonth() {
        return mPreferences.getInt("selcted_calendar_month", 1);
    }

    public void setSelectedCalendarDate(int date) {
        // Writes the day under its own key, using the same key prefix as the year and month.
        mPreferences.edit().putInt("selcted_calendar_date", date).apply();
    }

    //isothermal setting
    public void setIsothermalAmplify(boolean isAmplify) {
        // Defaults to false, so isothermal amplification reads as off until a caller stores true.
        mPreferences.edit().putBoolean("isothermal_amplify", isAmplify).apply();
    }

    public boolean getIsothermalAmplify() {
        return mPreferences.getBoolean("isothermal_amplify", false);
    }

    //StartCycle(start cycle)
    public void setStartCycle(int cycle) {
        mPreferences.edit().putInt("start_cycle", cycle).apply();
    }

    public int getStartCycle() {
        // The single-channel start cycle, min Ct and Ct threshold keys are separate from the
        // numbered per-channel keys below. Writing one does not change the others.
        return mPreferences.getInt("start_cycle", 3);
    }

    //MinCt
    public void setMinCt(int ct) {
        mPreferences.edit().putInt("min_ct", ct).apply();
    }

    public int getMinCt() {
        // Falls back to 13, the same default used by the per-channel min Ct getters below.
        return mPreferences.getInt("min_ct", 13);
    }

    //CtThreshold
    public void setCtThreshold(float threshold) {
        // Writes a float. getCtThreshold reads it back with getFloat first.
        mPreferences.edit().putFloat("ct_threshold", threshold).apply();
    }

    public float getCtThreshold() {
        // The starting value is overwritten on both paths. It only exists so the variable is
        // definitely assigned around the try/catch.
        float threshold = 0;
        try {
            // getFloat throws ClassCastException when the key holds a value of another type. That
            // is what lets the catch branch recover a stored int.
            threshold = mPreferences.getFloat("ct_threshold", 10);
        } catch (ClassCastException e) {
            // older values may have been stored as int
            threshold = mPreferences.getInt("ct_threshold", 10);
        }
        // Example: an int 12 stored under ct_threshold makes getFloat throw, getInt returns 12,
        // and the method returns 12.0f. With nothing stored, the first read returns 10.0f. If the
        // key holds a type other than float or int, getInt throws as well, and that exception
        // leaves the method.
        return threshold;
    }

    //start cycle and ct threshold for four channels
    public void setStartCycle1(int cycle1) {
        // Each of channels 1 to 4 keeps its own start cycle, Ct threshold, threshold line and min
        // Ct under keys ending in the channel number. When unset they default to 3, 10, 100 and
        // 13.
        mPreferences.edit().putInt("start_cycle1", cycle1).apply();
    }

    public int getStartCycle1() {
        return mPreferences.getInt("start_cycle1", 3);
    }

    public void setStartCycle2(int cycle2) {
        mPreferences.edit().putInt("start_cycle2", cycle2).apply();
    }

    public int getStartCycle2() {
        return mPreferences.getInt("start_cycle2", 3);
    }

    public void setStartCycle3(int cycle3) {
        mPreferences.edit().putInt("start_cycle3", cycle3).apply();
    }

    public int getStartCycle3() {
        return mPreferences.getInt("start_cycle3", 3);
    }

    public void setStartCycle4(int cycle4) {
        mPreferences.edit().putInt("start_cycle4", cycle4).apply();
    }

    public int getStartCycle4() {
        return mPreferences.getInt("start_cycle4", 3);
    }

    public void setCtThreshold1(float ctThreshold1) {
        mPreferences.edit().putFloat("ct_threshold1", ctThreshold1).apply();
    }

    public float getCtThreshold1() {
        // These per-channel reads have no int fallback like getCtThreshold has. A non-float value
        // under the key throws ClassCastException to the caller.
        return mPreferences.getFloat("ct_threshold1", 10);
    }

    public void setCtThresholdLine1(long line1) {
        // The threshold line is kept as a long, a different type from the float threshold. Reading
        // a key written with another type through getLong throws ClassCastException.
        mPreferences.edit().putLong("ct_threshold_line1", line1).apply();
    }

    public long getCtThresholdLine1() {
        return mPreferences.getLong("ct_threshold_line1", 100);
    }

    public void setCtThreshold2(float ctThreshold2) {
        mPreferences.edit().putFloat("ct_threshold2", ctThreshold2).apply();
    }

    public float getCtThreshold2() {
        return mPreferences.getFloat("ct_threshold2", 10);
    }

    public void setCtThresholdLine2(long line2) {
        mPreferences.edit().putLong("ct_threshold_line2", line2).apply();
    }

    public long getCtThresholdLine2() {
        return mPreferences.getLong("ct_threshold_line2", 100);
    }

    public void setCtThreshold3(float ctThreshold3) {
        mPreferences.edit().putFloat("ct_threshold3", ctThreshold3).apply();
    }

    public float getCtThreshold3() {
        return mPreferences.getFloat("ct_threshold3", 10);
    }

    public void setCtThresholdLine3(long line3) {
        mPreferences.edit().putLong("ct_threshold_line3", line3).apply();
    }

    public long getCtThresholdLine3() {
        return mPreferences.getLong("ct_threshold_line3", 100);
    }

    public void setCtThreshold4(float ctThreshold4) {
        mPreferences.edit().putFloat("ct_threshold4", ctThreshold4).apply();
    }

    public float getCtThreshold4() {
        return mPreferences.getFloat("ct_threshold4", 10);
    }

    public void setCtThresholdLine4(long line4) {
        mPreferences.edit().putLong("ct_threshold_line4", line4).apply();
    }

    public long getCtThresholdLine4() {
        return mPreferences.getLong("ct_threshold_line4", 100);
    }

    public void setMinCt1(int ct1) {
        mPreferences.edit().putInt("min_ct1", ct1).apply();
    }

    public int getMinCt1() {
        return mPreferences.getInt("min_ct1", 13);
    }

    public void setMinCt2(int ct2) {
        mPreferences.edit().putInt("min_ct2", ct2).apply();
    }

    public int getMinCt2() {
        return mPreferences.getInt("min_ct2", 13);
    }

    public void setMinCt3(int ct3) {
        mPreferences.edit().putInt("min_ct3", ct3).apply();
    }

    public int getMinCt3() {
        return mPreferences.getInt("min_ct3", 13);
    }

    public void setMinCt4(int ct4) {
        mPreferences.edit().putInt("min_ct4", ct4).apply();
    }

    public int getMinCt4() {
        return mPreferences.getInt("min_ct4", 13);
    }

    public void setAutoIntTargetPcr1(int autoIntTarget) {
        mPreferences.edit().putInt("autoInt_target_pcr1", autoIntTarget).apply();
    }

    public int getAutoIntTargetPcr1() {
        // When unset, the per-channel auto-integration targets differ by channel: 3000 for
        // channels 1 and 2, 1500 for channel 3, and 2000 for channel 4.
        return mPreferences.getInt("autoInt_target_pcr1", 3000);
    }

    public void setAutoIntTargetPcr2(int autoIntTarget2) {
        mPreferences.edit().putInt("autoInt_target_pcr2", autoIntTarget2).apply();
    }

    public int getAutoIntTargetPcr2() {
        return mPreferences.getInt("autoInt_target_pcr2", 3000);
    }

    public void setAutoIntTargetPcr3(int autoIntTarget3) {
        mPreferences.edit().putInt("autoInt_target_pcr3", autoIntTarget3).apply();
    }

    public int getAutoIntTargetPcr3() {
        return mPreferences.getInt("autoInt_target_pcr3", 1500);
    }

    public void setAutoIntTargetPcr4(int autoIntTarget4) {
        mPreferences.edit().putInt("autoInt_target_pcr4", autoIntTarget4).apply();
    }

    public int getAutoIntTargetPcr4() {
        return mPreferences.getInt("autoInt_target_pcr4", 2000);
    }

    public void setAutointTargetMelting(int meltingTarget) {
        // The melting and PCR targets use lower-case autoint_ keys, distinct from the
        // autoInt_target_pcrN keys above. Preference keys are case-sensitive, so the two families
        // never share stored values.
        mPreferences.edit().putInt("autoint_target_melting", meltingTarget).apply();
    }

    public int getAutointTargetMelting() {
        // Both the melting and the general PCR target fall back to 1000 when unset.
        return mPreferences.getInt("autoint_target_melting", 1000);
    }

    public void setAutointTargetPcr(int pcrTarget) {
        mPreferences.edit().putInt("autoint_target_pcr", pcrTarget).apply();
    }

    public int getAutointTargetPcr() {
        return mPreferences.getInt("autoint_target_pcr", 1000);
    }

    public void setAuxiliaryTempCurve(boolean showTempCurve) {
        mPreferences.edit().putBoolean("auxiliary_temp_curve", showTempCurve).apply();
    }

    public boolean getAuxiliaryTempCurve() {
        return mPreferences.getBoolean("auxiliary_temp_curve", false);
    }

    public void setNewExpeStatus(boolean isNewExpe) {
        mPreferences.edit().putBoolean("new_expe_status", isNewExpe).apply();
    }

    public boolean getNewExpeStatus() {
        // New-experiment status and import-template status both default to true, so they read as
        // set until a caller writes false.
        return mPreferences.getBoolean("new_expe_status", true);
    }

    public void setImportTemplateStatus(boolean isImport) {
        mPreferences.edit().putBoolean("import_template_status", isImport).apply();
    }

    public boolean getImportTemplateStatus() {
        return mPreferences.getBoolean("import_template_status", true);
    }

    public void setFluorescenceTestStatus(boolean isFluorescenceTest) {
        mPreferences.edit().putBoolean("fluorescence_test_status", isFluorescenceTest).apply();
    }

    public boolean getFluorescenceTestStatus() {
        // Fluorescence test status defaults to false.
        return mPreferences.getBoolean("fluorescence_test_status", false);
    }

    //quickly
    public void setQuickStart(boolean isQuickStart) {
        // Quick start is stored under quickly_start, a key separate from the quickly_mode key that
        // the overshoot getters consult.
        mPreferences.edit().putBoolean("quickly_start", isQuickStart).apply();
    }

    public boolean getQuickStart() {
        return mPreferences.getBoolean("quickly_start", false);
    }


    //debug
    public void setDebug(boolean debug) {
        // Debug defaults to false when never written.
        mPreferences.edit().putBoolean("debug",debug).apply();
    }

    public boolean getDebug() {
        return mPreferences.getBoolean("debug",false);
    }

    //quickly mode
    public void setQuickMode(boolean isQuickMode) {
        mPreferences.edit().putBoolean("quickly_mode", isQuickMode).apply();
    }

    public  boolean getQuickMode() {
        // Defaults to true. With nothing stored, the overshoot getters below therefore take their
        // quick-mode fallbacks.
        return mPreferences.getBoolean("quickly_mode", true);
    }

    //SpaceTopHeight
    public float getSpaceTopHeight() {
        // The fallback is the space_height dimension resource converted to whole pixels for the
        // current display, then widened to float. This needs mContext, which initialize sets. A
        // stored value always takes priority over the resource.
        return mPreferences.getFloat("space_top_height", mContext.getResources().getDimensionPixelSize(R.dimen.space_height));
    }

    //SpaceTopHeight
    public void setSpaceTopHeight(float heightPixels) {
        mPreferences.edit().putFloat("space_top_height", heightPixels).apply();
    }

    //DragHeight
    public float getDragHeight() {
        // A stored drag_height is returned whatever the screen. The switch only chooses the
        // fallback used when the key is absent.
        float dragHeight = 0;
        // Reads through getInstance, which is this same object when callers obtained it that way.
        // The stored screen height defaults to 752, so a fresh install takes that case.
        switch (Settings.getInstance().getHeightPixels()) {
            case 552:
                dragHeight = mPreferences.getFloat("drag_height", 225);
                break;
            case 740:
                // Heights 740, 752 and 1104 use a smaller fallback when the navigation bar is
                // shown. Example: height 752, show_nav_bar unset (default true) and no drag_height
                // stored returns 431; with the bar hidden it returns 479.
                if (Settings.getInstance().getShowNavBar())
                    dragHeight = mPreferences.getFloat("drag_height", 395);
                else
                    dragHeight = mPreferences.getFloat("drag_height", 455);
                break;
            case 752:
                if(Settings.getInstance().getShowNavBar())
                    dragHeight = mPreferences.getFloat("drag_height", 431);
                else
                    dragHeight = mPreferences.getFloat("drag_height", 479);
                break;
            case 1104:
                if (Settings.getInstance().getShowNavBar())
                    dragHeight = mPreferences.getFloat("drag_height", 578);
                else
                    dragHeight = mPreferences.getFloat("drag_height", 674);
                break;
            // Any other stored height falls back to 347. Height 552 has one fallback, 225,
            // whatever the navigation bar setting.
            default:
                dragHeight = mPreferences.getFloat("drag_height", 347);
                break;
        }
        return dragHeight;
    }

    //DragHeight
    public void setDragHeight(float heightPixels) {
        mPreferences.edit().putFloat("drag_height", heightPixels).apply();
    }


    //screen width pixels
    public int getWidthPixels() {
        // The getters never measure the screen. The defaults 1280 and 752 apply until a caller
        // stores the real width and height.
        return mPreferences.getInt("width_pixels", 1280);
    }

    public void setWidthPixels(int pixels) {
        mPreferences.edit().putInt("width_pixels", pixels).apply();
    }

    //screen height pixels
    public int getHeightPixels() {
        return mPreferences.getInt("height_pixels", 752);
    }

    public void setHeightPixels(int pixels) {
        mPreferences.edit().putInt("height_pixels", pixels).apply();
    }

    //root view height pixels
    public int getRootHeightPixels() {
        // Root view height is stored separately from the screen height and falls back to 800.
        return mPreferences.getInt("root_height_pixels", 800);
    }

    public void setRootHeightPixels(int pixels) {
        mPreferences.edit().putInt("root_height_pixels", pixels).apply();
    }

    //over shot time
    public void setOvershotTime(long time) {
        mPreferences.edit().putLong("over_shot_time", time).apply();
    }

    //over shot time down
    public void setOvershotTimeDown(long time) {
        mPreferences.edit().putLong("over_shot_time_down", time).apply();
    }

    public long getOvershotTime() {
        // Quick mode only changes the fallback. With nothing stored, quick mode gives 5 and normal
        // mode gives 10. A stored over_shot_time is returned in both modes.
        return getQuickMode() ? mPreferences.getLong("over_shot_time", 5) : mPreferences.getLong("over_shot_time", 10);
    }

    //over shot time down
    public long getOvershotTimeDown() {
        // The downward overshoot time follows the same scheme: 5 in quick mode and 10 otherwise
        // when unset.
        return getQuickMode() ? mPreferences.getLong("over_shot_time_down", 5) : mPreferences.getLong("over_shot_time_down", 10);
    }

    //over shot temp
    public void setOvershotTemp(long temp) {
        mPreferences.edit().putLong("over_shot_temp", temp).apply();
    }

    //over shot temp down
    public void setOvershotTempDown(long temp) {
        mPreferences.edit().putLong("over_shot_temp_down", temp).apply();
    }

    public long getOvershotTemp() {
        // When unset, the overshoot temperature falls back to 5 in quick mode and 1 otherwise.
        return getQuickMode() ? mPreferences.getLong("over_shot_temp", 5) : mPreferences.getLong("over_shot_temp", 1);
    }

    //over shot temp down
    public long getOvershotTempDown() {
        // When unset, the downward overshoot temperature falls back to 3 in quick mode and 1
        // otherwise.
        return getQuickMode() ? mPreferences.getLong("over_shot_temp_down", 3) : mPreferences.getLong("over_shot_temp_down", 1);
    }



    //userName
    public void setUserName(String userName) {
        // The user name and password are plain strings in the same private file. Each getter
        // returns a built-in fallback when nothing was written.
        mPreferences.edit().putString("user_name", userName).apply();
    }

    public String getUserName() {
        return mPreferences.getString("user_name","admin");
    }

    //userPwd
    public void setUserPwd (String userPwd) {
        mPreferences.edit().putString("user_pwd", userPwd).apply();
    }

    public String getUserPwd () {
        return mPreferences.getString("user_pwd", "123456");
    }

    //sysPwd
    public void setSysPwd (Boolean sysPwd) {
        // Takes a boxed Boolean, so passing null throws NullPointerException during unboxing
        // before anything is written.
        mPreferences.edit().putBoolean("sys_pwd", sysPwd).apply();
    }

    public boolean getSysPwd () {
        // Defaults to true when never written.
        return mPreferences.getBoolean("sys_pwd", true);
    }

    //ck_rmb_pwd
    public void setCkRmbPwd (boolean ckRmbPwd) {
        mPreferences.edit().putBoolean("ck_rmb_pwd", ckRmbPwd).apply();
    }

    public boolean getCkRmbPwd () {
        // Remember-password defaults to true when never written.
        return mPreferences.getBoolean("ck_rmb_pwd", true);
    }

    //show navigation bar
    public void setShowNavBar(boolean show) {
        mPreferences.edit().putBoolean("show_nav_bar", show).apply();
    }

    //show navigation bar
    public boolean getShowNavBar() {
        // Defaults to true. getDragHeight reads this flag to choose its fallback, so changing it
        // alters the drag height returned when none is stored.
        return mPreferences.getBoolean("show_nav_bar", true);
    }

    //DeviceID
    public void setDeviceId(String deviceId) { mPreferences.edit().putString("device_id", deviceId).apply();}

    public String getDeviceId(){
        // Returns an empty string rather than null when no device id was stored.
        return mPreferences.getString("device_id","");
    }

    //AmplifyType
    public void setAmplifyType(int amplifyType) {
        mPreferences.edit().putInt("amplify_type", amplifyType).apply();
    }

    public int getAmplifyType() {
        // The amplify type is an int that reads 0 until stored.
        return mPreferences.getInt("amplify_type", 0);
    }

    //TotalPackets
    public void setTotalPackets(int totalPackets) {
        mPreferences.edit().putInt("total_packets", totalPackets).apply();
    }

    public int getTotalPackets() {
        // Total packets, header and number of pages all read 0 until a caller stores them.
        return mPreferences.getInt("total_packets", 0);
    }


    //header
    public void setHeader(int header) {
        mPreferences.edit().putInt("header", header).apply();
    }

    public int getHeader() {
        return mPreferences.getInt("header", 0);
    }


    //number pages
    public void setNumberPages(int numberPages) {
        mPreferences.edit().putInt("number_pages", numberPages).apply();
    }

    public int getNumberPages() {
        return mPreferences.getInt("number_pages", 0);
    }

    public void setProjectName(String projectName) {
        mPreferences.edit().putString("project_name", projectName).apply();
    }

    public String getProjectName() {
        // The project name and the pdf name both read as an empty string when unset.
        return mPreferences.getString("project_name", "");
    }


    public void setPdfName(String pdfName) {
        mPreferences.edit().putString("pdf_name", pdfName).apply();
    }

    public String getPdfName() {
        return mPreferences.getString("pdf_name","");
    }

    /** The address the file-share server binds; "" for every interface. */
    public String getShareServerAddress() {
        return mPreferences.getString("share_server_address", "");
    }

    public void setUploadUsername(String username) {
        // The upload username, password and token are stored as plain strings and default to
        // empty. The password key keeps its capital P, and keys are case-sensitive.
        mPreferences.edit().putString("upload_username",username).apply();
    }

    public String getUploadUsername() {
        return mPreferences.getString("upload_username", "");
    }

    public void setUploadUserPwd(String password) {
        mPreferences.edit().putString("upload_Password",password ).apply();
    }

    public String getUploadUserPwd() {
        return mPreferences.getString("upload_Password", "");
    }

    public void setManufactoryId(Integer value) {
        // Takes a boxed Integer, so null throws NullPointerException during unboxing. The getter
        // boxes the stored int back and returns 0 when unset.
        mPreferences.edit().putInt("manufacoty_info",value).apply();
    }

    public Integer getManufactoryId() {
         return mPreferences.getInt("manufacoty_info",0);
    }

    /**
     * The current and old manufacturer ids use separate keys, so writing one leaves the other
     * unchanged.
     */
    public void setManufactoryOldId(Integer value){mPreferences.edit().putInt("manufacoty_old_info", value ).apply();}

    public Integer getManufactoryOldId() { return mPreferences.getInt("manufacoty_old_info",0);}

    /**
     * The software version id has the same boxed Integer behavior and the same 0 fallback.
     */
    public void setSoftwareVersionId(Integer value){mPreferences.edit().putInt("software_version",value).apply();}

    public Integer getSoftwareVersionId(){return mPreferences.getInt("software_version",0);}

    public void setUploadToken (String value) { mPreferences.edit().putString("upload_token",value).apply();}

    public String getUploadToken () { return mPreferences.getString("upload_token","");}

    // Server hosts: the defaults are the hosts the code names; a run stores its own to use another.
    public String getUploadServer() { return mPreferences.getString("upload_server", Constants.HTTP_URL + ":" + Constants.Port_Number);}

    /**
     * As with getUploadServer above, a string stored under the key replaces the fixed default in
     * these three getters.
     */
    public String getUploadFileServer() { return mPreferences.getString("upload_file_server", "http://upload.example");}

    public String getUpdateServer() { return mPreferences.getString("update_server", "http://update-mirror.example:19466");}

    public String getUpdateServer4() { return mPreferences.getString("update_server_4", "http://www.update-server.example");}

    public void setConfiTh (Float confiTh) {
        // Boxed Float parameter: null throws NullPointerException during unboxing before the edit
        // is applied. The same holds for the other Float and Long setters below.
        mPreferences.edit().putFloat("confiTh",confiTh).apply();
    }

    public float getConfiTh () {
        // confiTh, ampEffTh and snrTh default to 15, 25 and 10 when unset.
        return mPreferences.getFloat("confiTh",15);
    }

    public void setAmpEffTh (Float ampEffTh) {
        mPreferences.edit().putFloat("ampEffTh",ampEffTh).apply();
    }

    public float getAmpEffTh () {
        return mPreferences.getFloat("ampEffTh",25);
    }

    public void setSnrTh (Float snrTh) {
        mPreferences.edit().putFloat("snrTh",snrTh).apply();
    }


    public float getSnrTh () {
        return mPreferences.getFloat("snrTh",10);
    }

    public void setMaxIntegration (int maxIntegration) {
        mPreferences.edit().putInt("maxIntegration", maxIntegration).apply();
    }

    public int getMaxIntegration () {
        // The maximum integration defaults to 2000.
        return mPreferences.getInt("maxIntegration", 2000);
    }


    public void setAutoHalvingThreshold (int autoHalvingThreshold) {
        mPreferences.edit().putInt("autoHalvingThreshold", autoHalvingThreshold).apply();
    }

    public int getAutoHalvingThreshold() {
        // The halving threshold defaults to 3800.
        return mPreferences.getInt("autoHalvingThreshold", 3800);
    }


    public void setHexToFam (Float hexToFam) {
        mPreferences.edit().putFloat("hex_to_fam",hexToFam).apply();
    }

    public float getHexToFam () {
        // Each of the six channel-pair factors has its own key and fallback: 12, 8, 1, 2, 0 and 2
        // in the order declared here.
        return mPreferences.getFloat("hex_to_fam",12);
    }

    public void setFamToHex (Float famToHex) {
        mPreferences.edit().putFloat("fam_to_hex",famToHex).apply();
    }

    public float getFamToHex () {
        return mPreferences.getFloat("fam_to_hex",8);
    }

    public void setHexToRox (Float hexToRox) {
        mPreferences.edit().putFloat("hex_to_rox",hexToRox).apply();
    }

    public float getHexToRox () {
        return mPreferences.getFloat("hex_to_rox",1);
    }

    public void setRoxToHex (Float roxToHex) {
        mPreferences.edit().putFloat("rox_to_hex",roxToHex).apply();
    }

    public float getRoxToHex () {
        return mPreferences.getFloat("rox_to_hex",2);
    }

    public void setCy5ToRox (Float cy5ToRox) {
        mPreferences.edit().putFloat("cy5_to_rox",cy5ToRox).apply();
    }

    public float getCy5ToRox() {
        return mPreferences.getFloat("cy5_to_rox", 0);
    }

    public void setRoxToCy5 (Float roxToCy5) {
        mPreferences.edit().putFloat("rox_to_cy5", roxToCy5).apply();
    }

    public float getRoxToCy5() {
        return mPreferences.getFloat("rox_to_cy5", 2);
    }

    public void setExpeTotalTime (Long value) {
        mPreferences.edit().putLong("expe_total_time",value).apply();
    }

    /**
     * Defaults to 1000 when unset. The correction value below defaults to 0.
     */
    public long getExpeTotalTime(){ return mPreferences.getLong("expe_total_time",1000);}

    public void setExpeTotalTimeCorrect (Long value) {
        mPreferences.edit().putLong("expe_total_time_correct",value).apply();
    }

    public long getExpeTotalTimeCorrect(){ return mPreferences.getLong("expe_total_time_correct",0);}

    public void setRemainTimes(int value) {
        mPreferences.edit().putInt("remain_times", value).apply();
    }

    public int getRemainTimes() {
        // Remaining times reads 0 until a caller stores a count.
        return mPreferences.getInt("remain_times", 0);
    }

    public void setTrimDpNormal(boolean value) {
        mPreferences.edit().putBoolean("trim_dp_normal", value).apply();
    }

    public boolean getTrimDpNormal() {
        // Defaults to true, unlike most boolean flags here.
        return mPreferences.getBoolean("trim_dp_normal", true);
    }

    public void setAssaySelectedIndex(int value) {
        mPreferences.edit().putInt("assay_selected_index", value).apply();
    }

    public int getAssaySelectedIndex() {
        return mPreferences.getInt("assay_selected_index", 0);
    }

    public void setMajorVer(int value) {
        // Major and minor versions are stored as separate ints for the plain, img and temp
        // prefixes, each under its own key and defaulting to 0. The keys must stay spelled as
        // written so stored values are found.
        mPreferences.edit().putInt("major_verion", value).apply();
    }

    public int getMajorVer() {
        return mPreferences.getInt("major_verion", 0);
    }

    public void setMinorVer(int value) {
        mPreferences.edit().putInt("minor_verion", value).apply();
    }

    public int getMinorVer() {
        return mPreferences.getInt("minor_verion", 0);
    }

    public void setImgMinorVer(int value) {
        mPreferences.edit().putInt("img_minor_verion", value).apply();
    }

    public int getImgMinorVer() {
        return mPreferences.getInt("img_minor_verion", 0);
    }

    public void setImgMajorVer(int value) {
        mPreferences.edit().putInt("img_major_verion", value).apply();
    }

    public int getImgMajorVer() {
        return mPreferences.getInt("img_major_verion", 0);
    }

    public void setTempMajorVer(int value) {
        mPreferences.edit().putInt("temp_major_verion", value).apply();
    }

    public int getTempMajorVer() {
        return mPreferences.getInt("temp_major_verion", 0);
    }

    public void setTempMinorVer(int value) {
        mPreferences.edit().putInt("temp_minor_verion", value).apply();
    }

    public int getTempMinorVer() {
        return mPreferences.getInt("temp_minor_verion", 0);
    }

    public void setRunningTotalTime(long value) {
        // The running total time is a long that reads 0 until stored.
        mPreferences.edit().putLong("running_total_time", value).apply();
    }

    public long getRunningTotalTime() {
        return mPreferences.getLong("running_total_time", 0);
    }

    public void setLidDefaultTemp(int value) {
        mPreferences.edit().putInt("lid_default_temp", value).apply();
    }

    public int getLidDefaultTemp() {
        // The lid temperature defaults to 105.
        return mPreferences.getInt("lid_default_temp", 105);
    }

    public void setMaxTemp(int value) {
        mPreferences.edit().putInt("pertier_max_temp", value).apply();
    }

    public int getMaxTemp() {
        // The max and min temperatures use the pertier_ key prefix and default to 100 and 25.
        return mPreferences.getInt("pertier_max_temp", 100);
    }

    public void setMinTemp(int value) {
        mPreferences.edit().putInt("pertier_min_temp", value).apply();
    }

    public int getMinTemp() {
        return mPreferences.getInt("pertier_min_temp", 25);
    }

    public void setHeatingRate(float value) {
        // The heating and cooling rates are floats that default to 10 and 6.5.
        mPreferences.edit().putFloat("heating_rate", value).apply();
    }

    public void setCoolingRate(float value) {
        mPreferences.edit().putFloat("cooling_rate", value).apply();
    }

    public float getHeatingRate() {
        return mPreferences.getFloat("heating_rate", 10);
    }

    public float getCoolingRate() {
        return mPreferences.getFloat("cooling_rate", 6.5f);
    }

    public void setCurrentHistoryExpe(long value) {
        mPreferences.edit().putLong("current_history_expe", value).apply();
    }

    public long getCurrentHistoryExpe() {
        return mPreferences.getLong("current_history_expe", 0);
    }

    public void setCurrentExpe(long value) {
        mPreferences.edit().putLong("current_expe", value).apply();
    }

    public long getCurrentExpe() {
        // Returns -1 when no current experiment was stored, while getCurrentHistoryExpe returns 0
        // when unset. The two use different values to mean unset.
        return mPreferences.getLong("current_expe", -1);
    }

    public void setHDRMode(boolean value) {
        mPreferences.edit().putBoolean("hdr_mode", value).apply();
    }

    public boolean getHDRMode() {
        // HDR mode and cycle-end capture both default to false.
        return mPreferences.getBoolean("hdr_mode", false);
    }

    public void setCycleEndCapture(boolean value) {
        mPreferences.edit().putBoolean("cycle_end_capture", value).apply();
    }

    public boolean getCycleEndCapture() {
        return mPreferences.getBoolean("cycle_end_capture", false);
    }

    public void setCtParaAuto(boolean value) {
        mPreferences.edit().putBoolean("ct_para_auto", value).apply();
    }

    public boolean getCtParaAuto() {
        // Automatic Ct parameters default to true.
        return mPreferences.getBoolean("ct_para_auto", true);
    }




    //通用setting的字段
    public int getLowerLimitOfCompensationInterval() {
        // With nothing stored, the compensation interval runs from 90 to 98. The two limits are
        // kept under separate keys and read independently.
        return mPreferences.getInt("lower_limit_of_compensation_interval", 90);
    }

    public void setLowerLimitOfCompensationInterval(int value) {
         mPreferences.edit().putInt("lower_limit_of_compensation_interval", value).apply();
    }

    public int getUpperLimitOfCompensationInterval() {
        return mPreferences.getInt("upper_limit_of_compensation_interval", 98);

    }

    public void setUpperLimitOfCompensationInterval(int value) {
        mPreferences.edit().putInt("upper_limit_of_compensation_interval", value).apply();
    }

    public float getTemperatureCompensationValue() {
        // Temperature compensation is a float and circle-time compensation is an int; both read 0
        // when unset.
        return mPreferences.getFloat("temperature_compensation_value", 0);
    }

    public void setTemperatureCompensationValue(float value) {
        mPreferences.edit().putFloat("temperature_compensation_value", value).apply();
    }

    public int getCircleTimeCompensationValue() {
        return mPreferences.getInt("circle_time_compensation_value", 0);
    }

    public void setCircleTimeCompensationValue(int value) {
        mPreferences.edit().putInt("circle_time_compensation_value", value).apply();
    }

    public boolean getDoSampleFluorescenceCorrection() {
        // Sample fluorescence correction defaults to false.
        return mPreferences.getBoolean("do_sample_fluorescence_correction", false);
    }

    public void setDoSampleFluorescenceCorrection(boolean value) {
        mPreferences.edit().putBoolean("do_sample_fluorescence_correction", value).apply();
    }

    public String getSampleFluorescenceCorrection1() {
        // The fallback is sixteen values of 1 joined by '+'. The string is stored and returned
        // unchanged, with no parsing in this class.
        return mPreferences.getString("sample_fluorescence_correction_1", "1+1+1+1+1+1+1+1+1+1+1+1+1+1+1+1");
    }

    public void setSampleFluorescenceCorrection1(String value) {
        mPreferences.edit().putString("sample_fluorescence_correction_1", value).apply();
    }

    public int getTrimPageExceptionCount() {
        // The exception counters default to 0. Only get and set are offered, so a caller
        // increments a counter by reading it, adding, and writing it back.
        return mPreferences.getInt("trim_page_exception_count", 0);
    }

    public void setTrimPageExceptionCount(int value) {
        mPreferences.edit().putInt("trim_page_exception_count", value).apply();
    }

    public int getTrimLengthExceptionCount() {
        // The length exception counter is kept under its own key, separate from the page counter.
        return mPreferences.getInt("trim_length_exception_count", 0);
    }

    public void setTrimLengthExceptionCount(int value) {
        mPreferences.edit().putInt("trim_length_exception_count", value).apply();
    }
}
