package com.jz.experiment.module.data.bean;

/**
 * One row of the standard-curve tables: a well's name and type, its concentration (as text, and
 * as the mantissa concA and exponent concN of concA x 10^concN), its Ct, amplification efficiency
 * and fluorescence, all as display strings.
 */
public class SampleRow {
    private String name;
    private String type;
    private String concA;
    private String concN;
    private String concentration;
    private String ctValue;
    private String ampEffValue;
    private String fluValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getConcentration() {
        return concentration;
    }

    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    public String getCtValue() {
        return ctValue;
    }

    public void setCtValue(String ctValue) {
        this.ctValue = ctValue;
    }

    public String getAmpEffValue() {
        return ampEffValue;
    }

    public void setAmpEffValue(String ampEffValue) {
        this.ampEffValue = ampEffValue;
    }

    public String getFluValue() {
        return fluValue;
    }
}
