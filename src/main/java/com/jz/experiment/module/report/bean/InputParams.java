/*
 * Serializable so the whole set can travel as an intent extra or a fragment argument; serializing
 * it also serializes ctParam. The list setters copy the given list, so later changes to the
 * caller's list do not reach this object, but the getters return the stored list itself.
 */
package com.jz.experiment.module.report.bean;

import com.jz.experiment.widget.CtParamInputLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The analysis inputs the data page hands to the standard-curve and report screens: the channels
 * (Chip#n), the wells, the channel dyes, the mode (1 = DT, 2 = melt), its data file and the Ct
 * parameters.
 */
public class InputParams implements Serializable {
    /**
     * Lists start empty, not null. Passing null to a list setter throws NullPointerException from
     * the ArrayList copy constructor.
     */
    private List<String> chanList = new ArrayList<>();
    private List<String> ksList = new ArrayList<>();
    private List<String> chanValueList = new ArrayList<>();
    /**
     * The report treats only 2 as melting; any other value runs the DT analysis.
     */
    private int expeType = 1;
    /**
     * Null until set; the report opens it as a File, so it must be set before the report is shown.
     */
    private String sourceDataPath;
    private CtParamInputLayout.CtParam ctParam;

    public List<String> getChanList() {
        return chanList;
    }

    public void setChanList(List<String> chanList) {
        this.chanList = new ArrayList<>(chanList);
    }

    public List<String> getKsList() {
        return ksList;
    }

    public void setKsList(List<String> ksList) {
        this.ksList = new ArrayList<>(ksList);
    }

    public List<String> getChanValueList() {
        return chanValueList;
    }

    public void setChanValueList(List<String> chanValueList) {
        this.chanValueList = new ArrayList<>(chanValueList);
    }

    public int getExpeType() {
        return expeType;
    }

    public void setExpeType(int expeType) {
        this.expeType = expeType;
    }

    public String getSourceDataPath() {
        return sourceDataPath;
    }

    public void setSourceDataPath(String sourceDataPath) {
        this.sourceDataPath = sourceDataPath;
    }

    public CtParamInputLayout.CtParam getCtParam() {
        return ctParam;
    }

    public void setCtParam(CtParamInputLayout.CtParam ctParam) {
        this.ctParam = ctParam;
    }
}
