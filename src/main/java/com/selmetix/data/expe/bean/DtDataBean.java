/*
 * Serializable holder of public double and boolean arrays of two and three dimensions.
 */
package com.selmetix.data.expe.bean;

import java.io.Serializable;

public class DtDataBean implements Serializable {
    public double[][] m_AmpEff;
    public double[][] m_CTValue;
    public boolean[][] m_falsePositive;
    public double[][][] m_zData;

}
