/*
 * Converts an experiment record (HistoryExperiment) to and from a flat JSON bean (ExpeJsonBean),
 * and keeps the per-chip text data files in step with it. expeJsonBeanToExperiment rebuilds
 * channels, samples and the temperature stage list from a bean, then writes the bean's
 * amplification data and, when needed, its melt data to files. experimentToExpeJsonBean goes the
 * other way: it reads the amplification data file, the integration-time file and the CommData
 * readings into a bean, and generateExpeJson serializes that bean to a JSON file when subscribed.
 * The data files share one layout: a "Chip#n" header line followed by value lines, with a "Chipdp"
 * block first in the amplification file. Shared static state (the context and mDiclist) ties these
 * calls together, so getInstance must run first and readImgData must run before mDiclist is read.
 */
package com.jz.experiment.util;

import android.content.Context;
import android.text.TextUtils;

import com.anitoa.bean.FlashData;
import com.anitoa.util.AnitoaLogUtil;
import com.jz.experiment.R;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.chart.DtChart;
import com.selmetix.base.C;
import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.EndStage;
import com.selmetix.base.bean.MeltingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.bean.StartStage;
import com.selmetix.base.response.BaseResponse;
import com.selmetix.base.utils.AppUtil;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.base.utils.JsonParser;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.ExpeJsonBean;
import com.selmetix.data.expe.bean.ExpeSettingSecondInfo;
import com.selmetix.data.expe.bean.ExpeSettingsFirstInfo;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Mode;
import com.selmetix.data.expe.bean.Sample;
import com.selmetix.data.expe.request.GenerateExpeJsonRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * expeJson生成器
 */
public class ExpeJsonGenerator {
    /**
     * Replaced on every getInstance call, so the most recent caller's context supplies string
     * resources and the app version name.
     */
    private static Context mContext;

    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    private static ExpeJsonGenerator sInstance;
    /**
     * Per-chip value lines from the last amplification file read by readImgData, keyed by the full
     * header line text such as "Chip#1". readImgData clears it before each read, and
     * experimentToExpeJsonBean reads it right after calling readImgData.
     */
    private static Map<String,List<String>> mDiclist=new HashMap<>();
    /**
     * Returns the single instance and always overwrites the stored context, even when the instance
     * already exists. The method holds the class lock, so the inner null check runs while that
     * lock is held.
     */
    public static synchronized ExpeJsonGenerator getInstance(Context context) {
        mContext = context;
        if (sInstance == null) {
            synchronized (ExpeJsonGenerator.class) {
                if (sInstance == null) {
                    sInstance = new ExpeJsonGenerator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a HistoryExperiment from a parsed bean. As side effects it always rewrites the
     * amplification data file, and it writes the melt data file only when a melt stage exists and
     * that file is absent. It uses the static context, so getInstance must have been called first.
     */
    public HistoryExperiment expeJsonBeanToExperiment(ExpeJsonBean expeJsonBean) {
        HistoryExperiment experiment = new HistoryExperiment();
        experiment.setName(expeJsonBean.getEmName());
        // A bean without a device id takes this device's id from Settings.
        if(expeJsonBean.getDeviceId()==null){
            experiment.setDeviceId(Settings.getInstance().getDeviceId());
        }else{
            experiment.setDeviceId(expeJsonBean.getDeviceId());
        }
        // Both timestamps pass through the same DateUtil conversion, so the duration is simply
        // finish minus start in the units that conversion returns.
        experiment.setMillitime(DateUtil.dateTransformBetweenTimeZone(expeJsonBean.getEmDateTime()));
        experiment.setFinishMilliTime(DateUtil.dateTransformBetweenTimeZone(expeJsonBean.getEnDateTime()));
        experiment.setDuring(experiment.getFinishMilliTime()-experiment.getMillitime());
        experiment.setOvershotTime(expeJsonBean.getOvershotTime());
        experiment.setOvershotTemp(expeJsonBean.getOvershotTemp());
        experiment.setOvershotTimeDown(expeJsonBean.getOvershotTimeDown());
        experiment.setOvershotTempDown(expeJsonBean.getOvershotTempDown());

        //第一步设置
        ExpeSettingsFirstInfo firstInfo = new ExpeSettingsFirstInfo();
        // The channels go in fixed order 1 to 4. experimentToExpeJsonBean reads them back by index
        // 0 to 3, so this order must match.
        List<Channel> channels = new ArrayList<>();
        //通道1
        Channel channel1 = new Channel();
        channel1.setName(mContext.getResources().getString(R.string.channel_1_str));
        channel1.setValue(expeJsonBean.getChanOneType());
        channel1.setRemark(expeJsonBean.getChanOneDes());
        channel1.setIntegrationTime(expeJsonBean.getIntTimeChan1());
        channels.add(channel1);
        //通道2
        Channel channel2 = new Channel();
        channel2.setName(mContext.getResources().getString(R.string.channel_2_str));
        channel2.setValue(expeJsonBean.getChanTwoType());
        channel2.setRemark(expeJsonBean.getChanTwoDes());
        channel2.setIntegrationTime(expeJsonBean.getIntTimeChan2());
        channels.add(channel2);
        //通道3
        Channel channel3 = new Channel();
        channel3.setName(mContext.getResources().getString(R.string.channel_3_str));
        channel3.setValue(expeJsonBean.getChanThreeType());
        channel3.setRemark(expeJsonBean.getChanThreeDes());
        channel3.setIntegrationTime(expeJsonBean.getIntTimeChan3());
        channels.add(channel3);
        //通道4
        Channel channel4 = new Channel();
        channel4.setName(mContext.getResources().getString(R.string.channel_4_str));
        channel4.setValue(expeJsonBean.getChanFourType());
        channel4.setRemark(expeJsonBean.getChanFourDes());
        channel4.setIntegrationTime(expeJsonBean.getIntTimeChan4());
        channels.add(channel4);
        firstInfo.setChannels(channels);
        //A组样本
        List<Sample> A_Samples = new ArrayList<>();
        // Samples get seq 1 to 8 with type 0 for row A and type 1 for row B.
        // experimentToExpeJsonBean reads their names back by index 0 to 7.
        A_Samples.add(getSample(1, expeJsonBean.getA1Des(), 0));
        A_Samples.add(getSample(2, expeJsonBean.getA2Des(), 0));
        A_Samples.add(getSample(3, expeJsonBean.getA3Des(), 0));
        A_Samples.add(getSample(4, expeJsonBean.getA4Des(), 0));
        A_Samples.add(getSample(5, expeJsonBean.getA5Des(), 0));
        A_Samples.add(getSample(6, expeJsonBean.getA6Des(), 0));
        A_Samples.add(getSample(7, expeJsonBean.getA7Des(), 0));
        A_Samples.add(getSample(8, expeJsonBean.getA8Des(), 0));
        firstInfo.setSamplesA(A_Samples);
        //B组样本
        List<Sample> B_Samples = new ArrayList<>();
        firstInfo.setSamplesB(B_Samples);

        B_Samples.add(getSample(1, expeJsonBean.getB1Des(), 1));
        B_Samples.add(getSample(2, expeJsonBean.getB2Des(), 1));
        B_Samples.add(getSample(3, expeJsonBean.getB3Des(), 1));
        B_Samples.add(getSample(4, expeJsonBean.getB4Des(), 1));
        B_Samples.add(getSample(5, expeJsonBean.getB5Des(), 1));
        B_Samples.add(getSample(6, expeJsonBean.getB6Des(), 1));
        B_Samples.add(getSample(7, expeJsonBean.getB7Des(), 1));
        B_Samples.add(getSample(8, expeJsonBean.getB8Des(), 1));
        firstInfo.setSamplesB(B_Samples);
        experiment.setSettingsFirstInfo(firstInfo);

        //设置步骤
        ExpeSettingSecondInfo info = new ExpeSettingSecondInfo();
        List<Mode> modes = new ArrayList<>();
        // The amplification mode is always present. A melt mode is added further down only in the
        // melt case.
        Mode dtMode = new Mode(mContext.getResources().getString(R.string.setup_mode_dt));
        //CT阈值默认6f, CT最小值默认13
        dtMode.setCtThreshold(6f);
        dtMode.setCtMin(13);
        modes.add(dtMode);

        // The mapping is inverted: a bean value of true stores 0, and false stores 1.
        experiment.setAutoIntegrationTime(expeJsonBean.getEnAutoInt()?0:1);
        boolean hasMelt = false;
        // Each DebugModelData entry builds a complete stage list. Every entry writes into the same
        // info object, so the last entry's steps remain. The melt temperatures come from the last
        // entry that has melt, and hasMelt stays true if any entry enabled melt.
        for (ExpeJsonBean.DebugModelData modelData : expeJsonBean.getDebugModelDataList()) {
            List<Stage> stages = new ArrayList<>();
            List<Stage> startStages = new ArrayList<>();
            StartStage startStage = new StartStage();
            // Durations are narrowed to short. Each stage's start scale comes from the temperature
            // it ramps from, and its current scale from its own target temperature, both through
            // CommonUtils.tempToScale.
            startStage.setDuring((short) modelData.initaldenaTime);
            startStage.setTemp(modelData.initaldenaturation);
            startStage.setStartScale(CommonUtils.tempToScale(modelData.initaldenaturationStart));
            startStage.setCurScale(CommonUtils.tempToScale(modelData.initaldenaturation));
            startStage.setStepName("Step 1");
            startStages.add(startStage);
            // A second initial stage is added only when its time is nonzero.
            if (modelData.initaldenaTime2 != 0) {
                StartStage startStage2 = new StartStage();
                startStage2.setDuring((short) modelData.initaldenaTime2);
                startStage2.setTemp(modelData.initaldenaturation2);
                startStage2.setStartScale(CommonUtils.tempToScale(modelData.initaldenaturationStart2));
                startStage2.setCurScale(CommonUtils.tempToScale(modelData.initaldenaturation2));
                startStage2.setStepName("Step 1");
                startStages.add(startStage2);
            }
            stages.addAll(startStages);
            //循环阶段
            List<Stage> cyclingStages = new ArrayList<>();
            CyclingStage cyclingStage = new CyclingStage();
            cyclingStage.setCyclingCount(modelData.cycle);
            //循环阶段的部分阶段
            PartStage partStage = new PartStage();
            partStage.setDuring((short) modelData.denaturatingTime);
            partStage.setTemp(modelData.denaturating);
            partStage.setStartScale(CommonUtils.tempToScale(modelData.denaturatingStart));
            partStage.setCurScale(CommonUtils.tempToScale(modelData.denaturating));
            partStage.setStepName("Step 1");
            // stageIndex, from 1 to 3, marks which cycling step has takePic set. The reverse
            // conversion derives stageIndex as the position of the take-picture step plus one, so
            // the two stay consistent.
            if (modelData.stageIndex == 1) {
                partStage.setTakePic(true);
            } else {
                partStage.setTakePic(false);
            }
            cyclingStage.addChildStage(0, partStage);
            // For example, annealingTime 0 with extensionTime 30 yields a cycle with only the
            // denaturation step, because the extension check sits inside this branch.
            if (modelData.annealingTime != 0) {
                //如果退火阶段时间为0, 则忽略后续所有阶段
                partStage = new PartStage();
                partStage.setDuring((short) modelData.annealingTime);
                partStage.setTemp(modelData.annealing);
                partStage.setStartScale(CommonUtils.tempToScale(modelData.annealingStart));
                partStage.setCurScale(CommonUtils.tempToScale(modelData.annealing));
                partStage.setStepName("Step 2");
                if (modelData.stageIndex == 2) {
                    partStage.setTakePic(true);
                } else {
                    partStage.setTakePic(false);
                }
                cyclingStage.addChildStage(1, partStage);

                // For example, annealingTime 20 with extensionTime 0 yields two child steps at
                // positions 0 and 1.
                if (modelData.extensionTime != 0) {
                    //如果延伸阶段时间为0, 则不添加延伸阶段
                    partStage = new PartStage();
                    partStage.setDuring((short) modelData.extensionTime);
                    partStage.setTemp(modelData.extension);
                    partStage.setStartScale(CommonUtils.tempToScale(modelData.extensionStart));
                    partStage.setCurScale(CommonUtils.tempToScale(modelData.extension));
                    partStage.setStepName("Step 3");
                    if (modelData.stageIndex == 3) {
                        partStage.setTakePic(true);
                    } else {
                        partStage.setTakePic(false);
                    }
                    cyclingStage.addChildStage(2, partStage);
                }
            }
            cyclingStages.add(cyclingStage);
            stages.addAll(cyclingStages);

            //保温阶段
            EndStage endStage = new EndStage();
            // The hold stage always follows the cycling stage, whatever the cycling step count.
            endStage.setDuring((short) modelData.holdonTime);
            endStage.setTemp(modelData.holdon);
            endStage.setStartScale(CommonUtils.tempToScale(modelData.holdonStart));
            endStage.setCurScale(CommonUtils.tempToScale(modelData.holdon));
            endStage.setStepName("Step 1");
            stages.add(endStage);

            //解析熔解阶段
            if (modelData.enMelt) {
                List<Stage> meltStages = new ArrayList<>();

                //熔解开始
                MeltingStage startMelt = new MeltingStage();
                startMelt.setTemp(modelData.meltStart);
                startMelt.setStartScale(CommonUtils.tempToScale(modelData.holdon));
                startMelt.setCurScale(CommonUtils.tempToScale(modelData.meltStart));
                startMelt.setStepName("Step 1");
                meltStages.add(startMelt);

                //熔解结束
                MeltingStage endMelt = new MeltingStage();
                endMelt.setTemp(modelData.meltEnd);
                endMelt.setStartScale(CommonUtils.tempToScale(modelData.meltStart));
                endMelt.setCurScale(CommonUtils.tempToScale(modelData.meltEnd));
                endMelt.setStepName("Step 1");
                meltStages.add(endMelt);

                stages.addAll(meltStages);
                // Index 0 is the melt start and index 1 the melt end, matching the order in which
                // they were just added. Both are stored as strings.
                info.setStartTemperature(meltStages.get(0).getTemp() + "");
                info.setEndTemperature(meltStages.get(1).getTemp() + "");
                hasMelt = true;
            }
            info.setSteps(stages);

            experiment.setSettingSecondInfo(info);
        }
        // The existence check uses the file name from DataFileUtil inside the C.Value.IMAGE_DATA
        // directory.
        String meltFileName = DataFileUtil.getMeltImageDataFileName(experiment);
        //熔解数据文件不存在且有熔解阶段时才生成熔解曲线文件
        File file=new File(C.Value.IMAGE_DATA, meltFileName);
        // When the melt file already exists, its content is kept and the melt mode is not added to
        // the modes list.
        if(!file.exists()&&hasMelt){
            Mode meltMode = new Mode(mContext.getResources().getString(R.string.setup_mode_melting));
            //CT阈值默认6f, CT最小值默认13
            meltMode.setCtThreshold(6f);
            meltMode.setCtMin(13);
            modes.add(meltMode);
            writeToMelt(expeJsonBean, experiment);
        }
        // Runs in every case, and writeToDt deletes any existing amplification file before
        // writing.
        writeToDt(expeJsonBean, experiment);
        // Modes are attached after the loop, to the info object that every loop entry shared.
        info.setModes(modes);
        return experiment;
    }

    /**
     * Flattens an experiment into a bean for sharing. It expects four channels and eight samples
     * in each of rows A and B, because a shorter list throws IndexOutOfBoundsException on get. It
     * also reads the integration-time file, the amplification data file, the CommData arrays, the
     * log file and Settings values.
     */
    private ExpeJsonBean experimentToExpeJsonBean(HistoryExperiment experiment, DtChart dtChart) {
        ExpeJsonBean expeJsonBean = new ExpeJsonBean();
        expeJsonBean.setDeviceId(Settings.getInstance().getDeviceId());
        expeJsonBean.setName(experiment.getName());
        expeJsonBean.setEmName(experiment.getName());
        expeJsonBean.setUserName(Settings.getInstance().getUserName());
        expeJsonBean.setCreateMillitime(experiment.getMillitime());
        expeJsonBean.setFinishMillitime(experiment.getFinishMilliTime());
        expeJsonBean.setDuring(experiment.getDuring());
        //实验预计时间
        expeJsonBean.setExpeEstimatedTime(experiment.getExpeEstimatedTime());
        //超调参数
        expeJsonBean.setOvershotTime(experiment.getOvershotTime());
        expeJsonBean.setOvershotTemp(experiment.getOvershotTemp());
        expeJsonBean.setOvershotTimeDown(experiment.getOvershotTimeDown());
        expeJsonBean.setOvershotTempDown(experiment.getOvershotTempDown());
        // Each time string is the local date-time followed by a GMT offset taken from the default
        // time zone's short name.
        String datetime = DateUtil.getDateTime(experiment.getMillitime());
        TimeZone tZone = TimeZone.getDefault();
        String gmtTime = DateUtil.StandardTimeCodeToGMT(tZone.getDisplayName(false, TimeZone.SHORT));
        expeJsonBean.setEmDateTime(datetime + gmtTime);
        expeJsonBean.setEnDateTime(DateUtil.getDateTime(experiment.getFinishMilliTime()) + DateUtil.StandardTimeCodeToGMT(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)));
        Channel channel1 = experiment.getSettingsFirstInfo().getChannels().get(0);
        // A channel counts as enabled when its value is non-null. writeToMelt later uses these
        // flags to choose which chips to write.
        if(channel1.getValue()!=null){
            expeJsonBean.setCbooChan1(true);
        }else{
            expeJsonBean.setCbooChan1(false);
        }
        expeJsonBean.setChanOneType(channel1.getValue());//通道一的选项
        expeJsonBean.setChanOneDes(channel1.getRemark());//通道一的备注
        Channel channel2 = experiment.getSettingsFirstInfo().getChannels().get(1);
        if(channel2.getValue()!=null){
            expeJsonBean.setCbooChan2(true);
        }else{
            expeJsonBean.setCbooChan2(false);
        }
        expeJsonBean.setChanTwoType(channel2.getValue());
        expeJsonBean.setChanTwoDes(channel2.getRemark());
        Channel channel3 = experiment.getSettingsFirstInfo().getChannels().get(2);
        if(channel3.getValue()!=null){
            expeJsonBean.setCbooChan3(true);
        }else{
            expeJsonBean.setCbooChan3(false);
        }
        expeJsonBean.setChanThreeType(channel3.getValue());
        expeJsonBean.setChanThreeDes(channel3.getRemark());
        Channel channel4 = experiment.getSettingsFirstInfo().getChannels().get(3);
        if(channel4.getValue()!=null){
            expeJsonBean.setCbooChan4(true);
        }else{
            expeJsonBean.setCbooChan4(false);
        }
        expeJsonBean.setChanFourType(channel4.getValue());
        expeJsonBean.setChanFourDes(channel4.getRemark());
        //积分时间
        expeJsonBean.setIntTimeChan1(channel1.getIntegrationTime());
        expeJsonBean.setIntTimeChan2(channel2.getIntegrationTime());
        expeJsonBean.setIntTimeChan3(channel3.getIntegrationTime());
        expeJsonBean.setIntTimeChan4(channel4.getIntegrationTime());


        expeJsonBean.setA1Des(experiment.getSettingsFirstInfo().getSamplesA().get(0).getName());
        expeJsonBean.setA2Des(experiment.getSettingsFirstInfo().getSamplesA().get(1).getName());
        expeJsonBean.setA3Des(experiment.getSettingsFirstInfo().getSamplesA().get(2).getName());
        expeJsonBean.setA4Des(experiment.getSettingsFirstInfo().getSamplesA().get(3).getName());
        expeJsonBean.setA5Des(experiment.getSettingsFirstInfo().getSamplesA().get(4).getName());
        expeJsonBean.setA6Des(experiment.getSettingsFirstInfo().getSamplesA().get(5).getName());
        expeJsonBean.setA7Des(experiment.getSettingsFirstInfo().getSamplesA().get(6).getName());
        expeJsonBean.setA8Des(experiment.getSettingsFirstInfo().getSamplesA().get(7).getName());
        expeJsonBean.setB1Des(experiment.getSettingsFirstInfo().getSamplesB().get(0).getName());
        expeJsonBean.setB2Des(experiment.getSettingsFirstInfo().getSamplesB().get(1).getName());
        expeJsonBean.setB3Des(experiment.getSettingsFirstInfo().getSamplesB().get(2).getName());
        expeJsonBean.setB4Des(experiment.getSettingsFirstInfo().getSamplesB().get(3).getName());
        expeJsonBean.setB5Des(experiment.getSettingsFirstInfo().getSamplesB().get(4).getName());
        expeJsonBean.setB6Des(experiment.getSettingsFirstInfo().getSamplesB().get(5).getName());
        expeJsonBean.setB7Des(experiment.getSettingsFirstInfo().getSamplesB().get(6).getName());
        expeJsonBean.setB8Des(experiment.getSettingsFirstInfo().getSamplesB().get(7).getName());
        expeJsonBean.setEnAutoInt(experiment.isAutoIntegrationTime());//是否自动积分
        ExpeJsonBean.ExpeData intTimeSet = new ExpeJsonBean.ExpeData();
        //读取积分时间数据文件中各芯片的数值
        Map<String, List<String>> intTimeFileData = ReadIntTimeFileData(DataFileUtil.getAutoIntDataFile());
        for (String key : intTimeFileData.keySet()) {
            switch (key) {
                case "Chip#1":
                    // Inside a switch, continue skips to the next map key, so a chip with an empty
                    // list leaves its field as it was.
                    if (intTimeFileData.get("Chip#1").size() == 0) {
                        continue;
                    }
                    intTimeSet.chip1 = arrayListToString(intTimeFileData, key);
                    break;
                case "Chip#2":
                    if (intTimeFileData.get("Chip#2").size() == 0) {
                        continue;
                    }
                    intTimeSet.chip2 = arrayListToString(intTimeFileData, key);
                    break;
                case "Chip#3":
                    if (intTimeFileData.get("Chip#3").size() == 0) {
                        continue;
                    }
                    intTimeSet.chip3 = arrayListToString(intTimeFileData, key);
                    break;
                case "Chip#4":
                    if (intTimeFileData.get("Chip#4").size() == 0) {
                        continue;
                    }
                    intTimeSet.chip4 = arrayListToString(intTimeFileData, key);
                    break;
            }
        }

        ExpeJsonBean.ExpeData ampEff = new ExpeJsonBean.ExpeData();

        File dtImageDataFile = DataFileUtil.getDtImageDataFile(experiment);
        //先从本地数据文件读取DpStr值
        String dpStr = readImgData(dtImageDataFile);
        // A null result, which means a read error, or an empty result falls back to the stored
        // device trim string.
        if (dpStr != null && !dpStr.isEmpty()) {
            expeJsonBean.setDpStr(dpStr);
        } else {
            //如果没有值就用这边暂存的定值写入
            if (!FlashData.DATA_DEVICE_TRIM.isEmpty()) {
                // Drops the first 8 and the last 2 characters. For example, a 30-character string
                // yields characters 8 through 27. A string shorter than 10 characters throws
                // StringIndexOutOfBoundsException.
                expeJsonBean.setDpStr(FlashData.DATA_DEVICE_TRIM.substring(8, FlashData.DATA_DEVICE_TRIM.length() - 2));
            }
        }

        // Copies the chip lists parsed by readImgData into the amplification data. writeToDt
        // writes this data back in groups of 12, one header line per group.
        for (String key : mDiclist.keySet()) {
            switch (key) {
                case "Chip#1":
                    if (mDiclist.get("Chip#1").size() == 0) {
                        continue;
                    }
                    ampEff.chip1 = arrayListToString(mDiclist, key);
                    break;
                case "Chip#2":
                    if (mDiclist.get("Chip#2").size() == 0) {
                        continue;
                    }
                    ampEff.chip2 = arrayListToString(mDiclist, key);
                    break;
                case "Chip#3":
                    if (mDiclist.get("Chip#3").size() == 0) {
                        continue;
                    }
                    ampEff.chip3 = arrayListToString(mDiclist, key);
                    break;
                case "Chip#4":
                    if (mDiclist.get("Chip#4").size() == 0) {
                        continue;
                    }
                    ampEff.chip4 = arrayListToString(mDiclist, key);
                    break;
            }
        }
        expeJsonBean.setIntData(intTimeSet);
        expeJsonBean.setAmpData(ampEff);

        // Only the file name is used, with a backslash-separated directory prefix.
        expeJsonBean.setImgFileName("ImgData\\" + dtImageDataFile.getName());

        ExpeJsonBean.ExpeData intTime = new ExpeJsonBean.ExpeData();
        // Array index 0 to 3 maps to chip 1 to 4. The switch ignores any higher index.
        for (int i = 0; i < CommData.int_time.length; i++) {
            int count = CommData.int_time[i].size();
            String[] strings = new String[count];
            for (int j = 0; j < count; j++) {
                strings[j] = String.valueOf(CommData.int_time[i].get(j));
            }

            switch (i) {
                case 0:
                    intTime.chip1 = strings;
                    break;
                case 1:
                    intTime.chip2 = strings;
                    break;
                case 2:
                    intTime.chip3 = strings;
                    break;
                case 3:
                    intTime.chip4 = strings;
                    break;
            }
        }
        expeJsonBean.setIntTime(intTime);


        ExpeJsonBean.ExpeData maxRead = new ExpeJsonBean.ExpeData();
        // Uses the same index-to-chip mapping as the integration-time loop above.
        for (int i = 0; i < CommData.max_read.length; i++) {
            int count = CommData.max_read[i].size();
            String[] strings = new String[count];
            for (int j = 0; j < count; j++) {
                strings[j] = String.valueOf(CommData.max_read[i].get(j));
            }

            switch (i) {
                case 0:
                    maxRead.chip1 = strings;
                    break;
                case 1:
                    maxRead.chip2 = strings;
                    break;
                case 2:
                    maxRead.chip3 = strings;
                    break;
                case 3:
                    maxRead.chip4 = strings;
                    break;
            }
        }
        expeJsonBean.setMaxRead(maxRead);

        // The whole stage list collapses into a single DebugModelData. The counter i counts start
        // stages seen, and k counts cycling child steps across every cycling stage.
        List<ExpeJsonBean.DebugModelData> modelDataList = new ArrayList<>();
        boolean meltStart = true;
        ExpeJsonBean.DebugModelData debugModelData = new ExpeJsonBean.DebugModelData();
        debugModelData.enMelt = false;//是否有熔解曲线阶段
        int i = 0;
        int k = 0;
        for (Stage stage : experiment.getSettingSecondInfo().getSteps()) {
            if (stage instanceof StartStage) {
                StartStage startStage = ((StartStage) stage);
                // Only the first start stage sets the defaults and initaldenaturationStart2. A
                // later start stage fills the second-stage fields and overrides denaturatingStart
                // with its own temperature.
                if (i == 0) {
                    debugModelData.hotlid = 105f; // 盖子默认105摄氏度
                    debugModelData.initaldenaturationStart = 45f; // 起始温度默认45摄氏度
                    debugModelData.initaldenaturation = startStage.getTemp();
                    debugModelData.initaldenaturationStart2 = startStage.getTemp();
                    debugModelData.denaturatingStart = startStage.getTemp(); // 变性起始温度 = 初始变性温度
                    debugModelData.initaldenaTime = startStage.getDuring();
                    i++;
                } else {
                    debugModelData.initaldenaturation2 = startStage.getTemp();
                    debugModelData.denaturatingStart = startStage.getTemp();
                    debugModelData.initaldenaTime2 = startStage.getDuring();
                }
            } else if (stage instanceof CyclingStage) {
                CyclingStage cyclingStage = (CyclingStage) stage;
                debugModelData.cycle = cyclingStage.getCyclingCount();
                // The counter k is not reset between cycling stages, so steps of a second cycling
                // stage get k of 3 or more and only change stageIndex and stepCount. For steps at
                // 95, 60 and 72, k runs 0 to 2, stepCount ends at 3 and holdonStart ends at 72.
                for (PartStage partStage : cyclingStage.getChildStages()) {
                    if (partStage.isTakePic()) {
                        debugModelData.stageIndex = k + 1;
                    }
                    switch (k) {
                        case 0:
                            debugModelData.denaturating = partStage.getTemp();
                            debugModelData.denaturatingTime = partStage.getDuring();
                            debugModelData.annealingStart = partStage.getTemp();
                            debugModelData.holdonStart = partStage.getTemp();
                            break;
                        case 1:
                            debugModelData.annealing = partStage.getTemp();
                            debugModelData.annealingTime = partStage.getDuring();
                            debugModelData.extensionStart = partStage.getTemp();
                            debugModelData.holdonStart = partStage.getTemp();
                            break;
                        case 2:
                            debugModelData.extension = partStage.getTemp();
                            debugModelData.extensionTime = partStage.getDuring();
                            debugModelData.holdonStart = partStage.getTemp();
                            break;

                    }
                    k = k + 1;
                    debugModelData.stepCount = k;
                }
            } else if (stage instanceof EndStage) {
                EndStage endStage = (EndStage) stage;
                debugModelData.holdon = endStage.getTemp();
                debugModelData.holdonTime = endStage.getDuring();
            } else if (stage instanceof MeltingStage) {
                debugModelData.enMelt = true;//是否有熔解曲线阶段
                MeltingStage meltingStage = (MeltingStage) stage;
                if (meltStart) {
                    debugModelData.meltStart = meltingStage.getTemp();
                    meltStart = false;
                } else {
                    debugModelData.meltEnd = meltingStage.getTemp();
                }
            }
        }
        modelDataList.add(debugModelData);
        expeJsonBean.setDebugModelDataList(modelDataList);

        // Amplification efficiency and CT values are copied only when the chart has computed data.
        if (dtChart != null && dtChart.getDtData() != null) {
            expeJsonBean.setAmpEff(dtChart.getDtData().m_AmpEff);
            expeJsonBean.setCTValue(dtChart.getDtData().m_CTValue);
        }

        //取得温度信息
        List<String> tempInfoList = experiment.getTempList();
        // The first list entry is skipped, and each remaining line is split on single spaces. For
        // example, three entries yield two rows. The zero-length inner arrays are replaced by the
        // split results.
        if (tempInfoList != null && tempInfoList.size() > 1) {
            String tempData[][] = new String[tempInfoList.size() - 1][0];
            for (int line = 1; line < tempData.length + 1; line++) {
                tempData[line - 1] = tempInfoList.get(line).split(" ");
            }
            expeJsonBean.setTempData(tempData);
        }

        //取得日志文件
        expeJsonBean.setAppLog(AnitoaLogUtil.readLogFile());
        //获取版本信息
        expeJsonBean.setAppVerName(AppUtil.getAppVersionName(mContext));

        //样本荧光校正值, 以+分隔, 解析失败时默认为1
        String strFluCor = Settings.getInstance().getSampleFluorescenceCorrection1();
        // For example, "1.0+abc+0.9" parses to [1.0, 1.0, 0.9]. The array is then wrapped in a
        // one-element list.
        List<Float[]> samFluCorr = new ArrayList<Float[]>();
        String[] strs = strFluCor.split("\\+");
        Float[] corrections = new Float[strs.length];
        for (int ch = 0; ch < strs.length; ch++) {
            float f = 1;
            try {
                f = Float.parseFloat(strs[ch]);
            } catch (Exception e) {
            }
            corrections[ch] = f;
        }

        samFluCorr.add(corrections);
        expeJsonBean.setSamFluCorrection(samFluCorr);

        return expeJsonBean;
    }

    //读取积分时间的日志文件
    public Map<String, List<String>> ReadIntTimeFileData(File file) {
        // A line containing "Chip#" starts a section keyed by the whole line, and any other
        // non-empty line is appended to the current section. A repeated header appends to its
        // existing list. A value line before any header finds no list for the empty key, so the
        // inner catch ends the read and keeps what was parsed. A file that cannot be opened gives
        // an empty map.
        FileInputStream myInput = null;
        Map<String, List<String>> map = new HashMap<>();
        try {
            myInput = new FileInputStream(file);
            try {
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(myInput));
                String Flag = "";
                while (true) {
                    String str = bufReader.readLine();
                    if (str == null) {
                        break;
                    }
                    if (!TextUtils.isEmpty(str)) {
                        if (str.contains("Chip#")) {
                            if (!map.keySet().contains(str)) {
                                map.put(str, new ArrayList<String>());
                            }
                            Flag = str;
                        } else {
                            map.get(Flag).add(str);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when the stream opened, because an open failure jumps straight to the
            // outer catch.
            myInput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Nothing runs until the Observable is subscribed. When isShare is false, it emits a response
     * with err 0 and writes no file. A failure goes to onError, so the err value of -1 is never
     * emitted.
     */
    public Observable<BaseResponse> generateExpeJson(final boolean isShare, final GenerateExpeJsonRequest request, final DtChart dtChart) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                BaseResponse response = new BaseResponse();
                response.setErr(-1);
                try {
                    if (isShare) {
                        ExpeJsonBean expeJsonBean = experimentToExpeJsonBean(request.getExperiment(), dtChart);
                        String expeJsonStr = JsonParser.object2Json(expeJsonBean);

                        //filename: [DeviceId]__[createDateTime].json
                        String createDateTimeStr = DateUtil.get(expeJsonBean.getCreateMillitime(), "yyyy_MM_dd_HH_mm_ss");
                        // The file name joins the device id and the creation time, formatted as
                        // year_month_day_hour_minute_second, with two underscores between them.
                        String expeJsonFileName = Settings.getInstance().getDeviceId() + "__" + createDateTimeStr + ".json";
                        File f = new File(AnitoaLogUtil.IMAGE_DATA, expeJsonFileName);
                        if (!f.exists()) {
                            f.createNewFile();
                        }
                        // Replaces the whole file content with the JSON text, encoded as UTF-8.
                        FileUtils.write(f, expeJsonStr, Charset.forName("UTF-8"));
                    }
                    response.setErr(0);
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    //把map中key对应的列表转为数组
    private String[] arrayListToString(Map<String, List<String>> map, String key) {
        // The key must be present in the map, or the size call throws NullPointerException. The
        // order of the returned array follows the list order.
        int count = map.get(key).size();
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            strings[i] = map.get(key).get(i);
        }
        return strings;
    }

    //read Diclist from file, returns the DpStr value
    private String readImgData(File dataFile) {
        // Parses the amplification data file. After a "Chipdp" line, value lines are joined with
        // no separator into the returned string until a "Chip#" header starts a chip section in
        // mDiclist. For example, the lines Chipdp, ab, cd, Chip#1, 5 return "abcd" and leave
        // mDiclist as Chip#1 mapped to [5].
        FileInputStream myInput = null;
        try {
            myInput = new FileInputStream(dataFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String str = "";
        try {
            // Cleared before reading. A missing file leaves the stream null, the reader
            // construction then throws, and the method returns null with mDiclist empty.
            mDiclist.clear();
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(myInput));
            String Flag = "";         //Flag = "Chip#1"
            String s = "";
            boolean gotDP = false;
            while (true) {
                str = bufReader.readLine();
                if (str == null) {
                    break;
                }
                if (!TextUtils.isEmpty(str)) {
                    // Checked before the "Chip#" test, so the marker line itself is never stored
                    // as a value.
                    if (str.contains("Chipdp")) {
                        gotDP = true;
                        continue;
                    }
                    if (str.contains("Chip#")) {
                        if (!mDiclist.keySet().contains(str)) {
                            mDiclist.put(str, new ArrayList<String>());
                        }
                        gotDP = false;
                        Flag = str;
                    } else {
                        if (gotDP == false) {
                            if (str.contains("Chip#")) {
                            } else {
                                mDiclist.get(Flag).add(str);
                            }
                        } else {
                            if(gotDP != false) {
                                s += str;
                            }
                        }
                    }
                }
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(myInput);
        }
    }

    /**
     * A null or empty name leaves the sample's name unset, while seq and type are always set.
     */
    private Sample getSample(int seq, String name, int type) {
        Sample sample = new Sample();
        if (!TextUtils.isEmpty(name)) {
            sample.setName(name);
        }
        sample.setSeq(seq);
        sample.setType(type);
        return sample;
    }

    //写入melt熔解曲线数据
    private void writeToMelt(ExpeJsonBean expeJsonBean, HistoryExperiment experiment) {
        // For each enabled channel, writes its melt values in groups of 12, each group preceded by
        // its "Chip#n" header. Values beyond a multiple of 12 are dropped: 30 values give 2
        // groups, so 24 values are written. Melt data must be non-null for every enabled channel.
        StringBuilder sb = new StringBuilder();
        //熔解曲线各通道添加上芯片标签
        if (expeJsonBean.getCbooChan1()) {
            for (int i = 0; i < expeJsonBean.getMeltData().chip1.length / 12; i++) {
                sb.append("Chip#1").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    sb.append(expeJsonBean.getMeltData().chip1[i * 12 + j]).append("\r\n");
                }
            }
        }
        if (expeJsonBean.getCbooChan2()) {
            for (int i = 0; i < expeJsonBean.getMeltData().chip2.length / 12; i++) {
                sb.append("Chip#2").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    sb.append(expeJsonBean.getMeltData().chip2[i * 12 + j]).append("\r\n");
                }
            }
        }
        if (expeJsonBean.getCbooChan3()) {
            for (int i = 0; i < expeJsonBean.getMeltData().chip3.length / 12; i++) {
                sb.append("Chip#3").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    sb.append(expeJsonBean.getMeltData().chip3[i * 12 + j]).append("\r\n");
                }
            }
        }
        if (expeJsonBean.getCbooChan4()) {
            for (int i = 0; i < expeJsonBean.getMeltData().chip4.length / 12; i++) {
                sb.append("Chip#4").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    sb.append(expeJsonBean.getMeltData().chip4[i * 12 + j]).append("\r\n");
                }
            }
        }

        // Writes the assembled text to the melt data file that DataFileUtil gives for this
        // experiment.
        AnitoaLogUtil.writeToFile(DataFileUtil.getMeltImageDataFile(experiment), sb.toString());
    }

    //写入dt扩增曲线数据
    private void writeToDt(ExpeJsonBean expeJsonBean, HistoryExperiment experiment) {
        // Writes the "Chipdp" block first, then each chip in groups of 12, which is the layout
        // readImgData parses. Reading the file back therefore restores the joined block text and
        // the per-chip lists.
        StringBuilder sb = new StringBuilder();
        //添加校正值
        sb.append("Chipdp").append("\r\n").append(expeJsonBean.getDpStr()).append("\r\n");
        // Chips are selected by non-null amplification data here, not by the channel flags that
        // writeToMelt uses.
        if (expeJsonBean.getAmpData().chip1 != null) {
            List<String> s = new ArrayList<>();
            for (int i = 0; i < expeJsonBean.getAmpData().chip1.length / 12; i++) {
                sb.append("Chip#1").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    s.add(expeJsonBean.getAmpData().chip1[i * 12 + j]);
                    sb.append(expeJsonBean.getAmpData().chip1[i * 12 + j]).append("\r\n");
                }
            }
        }
        if (expeJsonBean.getAmpData().chip2 != null) {
            List<String> s = new ArrayList<>();
            for (int i = 0; i < expeJsonBean.getAmpData().chip2.length / 12; i++) {
                sb.append("Chip#2").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    s.add(expeJsonBean.getAmpData().chip2[i * 12 + j]);
                    sb.append(expeJsonBean.getAmpData().chip2[i * 12 + j]).append("\r\n");
                }
            }
        }
        if (expeJsonBean.getAmpData().chip3 != null) {
            List<String> s = new ArrayList<>();
            for (int i = 0; i < expeJsonBean.getAmpData().chip3.length / 12; i++) {
                sb.append("Chip#3").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    s.add(expeJsonBean.getAmpData().chip3[i * 12 + j]);
                    sb.append(expeJsonBean.getAmpData().chip3[i * 12 + j]).append("\r\n");
                }
            }
        }
        if (expeJsonBean.getAmpData().chip4 != null) {
            List<String> s = new ArrayList<>();
            for (int i = 0; i < expeJsonBean.getAmpData().chip4.length / 12; i++) {
                sb.append("Chip#4").append("\r\n");
                for (int j = 0; j < 12; j++) {
                    s.add(expeJsonBean.getAmpData().chip4[i * 12 + j]);
                    sb.append(expeJsonBean.getAmpData().chip4[i * 12 + j]).append("\r\n");
                }
            }
        }

        String dtFileName = DataFileUtil.getDtImageDataFileName(experiment);
        File dtFile = new File(C.Value.IMAGE_DATA, dtFileName);
        // Removes any file already at this path so the write below starts from an empty file.
        if(dtFile.exists()){
            //删除已存在的文件
            dtFile.delete();
        }
        AnitoaLogUtil.writeToFile(DataFileUtil.getDtImageDataFile(experiment), sb.toString());
    }

}
