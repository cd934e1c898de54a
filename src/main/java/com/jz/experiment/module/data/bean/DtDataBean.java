/*
 * Serializable holder of per-well amplification efficiency, CT values, false-positive flags and
 * per-point DT data, as public arrays without size checks.
 */
package com.jz.experiment.module.data.bean;

import java.io.Serializable;

public class DtDataBean implements Serializable {
    /**
     * 每个孔的扩增效率
     */
    public double[][] m_AmpEff;
    /**
     * 全部CT值
     */
    public double[][] m_CTValue;

    /**
     * 假阳标志
     */
    public boolean[][] m_falsePositive;

    /**
     * 每一个荧光点的DT数据
     */
    public double [ ][ ][ ]m_zData;
}
