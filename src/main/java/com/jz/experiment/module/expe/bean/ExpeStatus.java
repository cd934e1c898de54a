package com.jz.experiment.module.expe.bean;

/**
 * Run phases of an experiment, in the order a run moves through them.
 */
public enum ExpeStatus {
    IDLE,  // 待机
    LID_HEAT,  // 盖加热
    CYCLING, // 循环中
    COOL_DOWN, // 冷却
    PRE_MELTING, // 预熔
    MELTING // 熔解曲线
}
