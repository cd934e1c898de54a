/*
 * Maps HistoryExperiment values to and from four SQLite tables through a SqlBrite database and
 * exposes each operation as an RxJava Observable. Each write is wrapped in fromCallable, so
 * nothing runs until subscription, and runs inside one transaction, so the experiment row and its
 * children commit or roll back together. Reads go through findAll, which rebuilds each experiment
 * by querying its channel, sample and stage rows. expeValues, insertChannels, insertSamples and
 * insertStages flatten an experiment into rows, and toExperiment reverses that, rebuilding each
 * cycling stage before attaching its parts.
 */
package com.selmetix.data.expe.datastore;

import android.database.Cursor;

import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.EndStage;
import com.selmetix.base.bean.MeltingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.bean.StartStage;
import com.selmetix.data.QueryArgs;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.ExpeSettingSecondInfo;
import com.selmetix.data.expe.bean.ExpeSettingsFirstInfo;
import com.selmetix.data.expe.bean.ExperimentStatus;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Mode;
import com.selmetix.data.expe.bean.Sample;
import com.selmetix.data.expe.request.DelExpeRequest;
import com.selmetix.data.expe.request.FindExpeByIdResponse;
import com.selmetix.data.expe.request.FindExpeRequest;
import com.selmetix.data.expe.request.InsertExpeRequest;
import com.selmetix.data.expe.request.UpdateExpeRequest;
import com.selmetix.data.expe.response.DelExpeResponse;
import com.selmetix.data.expe.response.FindExpeResponse;
import com.selmetix.data.expe.response.InsertExpeResponse;
import com.selmetix.data.expe.response.UpdateExpeResponse;
import com.selmetix.data.expe.table.ChannelInfo;
import com.selmetix.data.expe.table.ExpeInfo;
import com.selmetix.data.expe.table.SampleInfo;
import com.selmetix.data.expe.table.StageInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightQuery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stores experiments in expe_info with their channel_info, sample_info and stage_info rows.
 * The modes go into expe_info.mode as a JSON array. A stage row's type is one of the TYPE_
 * values; serialNumber is a step's index in the program, or a part stage's index in its cycling
 * stage, whose serialNumber is the part's cycling_id. Sample rows have type 0 for row A and 1
 * for row B. Queries emit again whenever one of the tables changes; writes emit one response
 * and complete, with error code -1 when they fail.
 */
public class ExpeDataStore {
    /**
     * These values are stored in stage_info.type; a null type is loaded as TYPE_START.
     */
    public static final long TYPE_START = 0;
    public static final long TYPE_CYCLING = 1;
    public static final long TYPE_PART = 2;
    public static final long TYPE_END = 3;
    public static final long TYPE_MELTING = 4;

    /**
     * findAll watches all four tables, so changing only sample rows, as updateSampleInfo does,
     * still makes every open experiment query emit again.
     */
    private static final List<String> TABLES = Arrays.asList(ExpeInfo.TABLE_NAME,
            ChannelInfo.TABLE_NAME, SampleInfo.TABLE_NAME, StageInfo.TABLE_NAME);

    /**
     * One cached instance, tied to the database it was built with.
     */
    private static ExpeDataStore sInstance;

    private final BriteDatabase mBriteDb;

    /**
     * The public constructor also allows instances apart from the cached one.
     */
    public ExpeDataStore(BriteDatabase briteDb) {
        mBriteDb = briteDb;
    }

    public static synchronized ExpeDataStore getInstance(BriteDatabase briteDb) {
        // The cache is replaced whenever a different database is passed, so alternating between
        // two databases builds a new store on each switch. synchronized stops two concurrent first
        // calls from each building one.
        if (sInstance == null || sInstance.mBriteDb != briteDb) {
            sInstance = new ExpeDataStore(briteDb);
        }
        return sInstance;
    }

    /**
     * Inserts the experiment as a new row with its children and sets its id to the new one.
     */
    public Observable<InsertExpeResponse> insertExpe(final InsertExpeRequest request) {
        return Observable.fromCallable(new Callable<InsertExpeResponse>() {
            @Override
            public InsertExpeResponse call() {
                InsertExpeResponse response = new InsertExpeResponse();
                response.setErr(-1);
                HistoryExperiment experiment = request.getExperiment();
                // The transaction is opened before the first insert so that the expe_info row and
                // all child rows commit together.
                BriteDatabase.Transaction transaction = mBriteDb.newTransaction();
                try {
                    // insert returns the new row id, which each child row then uses as expe_id.
                    // expeValues can throw JSONException before anything is written.
                    long id = mBriteDb.insert(ExpeInfo.TABLE_NAME, expeValues(experiment).asContentValues());
                    // A null settings page or list throws a NullPointerException, which the
                    // RuntimeException catch turns into err -1 with a rollback.
                    insertChannels(id, experiment.getSettingsFirstInfo().getChannels());
                    insertSamples(id, experiment);
                    insertStages(id, experiment.getSettingSecondInfo().getSteps());
                    transaction.markSuccessful();
                    // The request's own experiment object receives the new id, so the caller's
                    // copy carries the id once this succeeds.
                    experiment.setId(id);
                    response.setExpeId(id);
                    response.setErr(0);
                } catch (RuntimeException | JSONException e) {
                    e.printStackTrace();
                } finally {
                    // end() without markSuccessful rolls back, so a failure in any insert discards
                    // the expe_info row as well.
                    transaction.end();
                }
                return response;
            }
        });
    }

    /**
     * Runs an expe_info query of ExpeInfo.FACTORY and loads each experiment found.
     */
    public Observable<FindExpeResponse> findAll(SqlDelightQuery query) {
        // The SQL and its arguments come from the SqlDelight query, and TABLES makes the stream
        // emit again after each committed change to any of the four tables.
        return mBriteDb.createQuery(TABLES, query.getSql(), QueryArgs.of(query))
                .map(new Func1<SqlBrite.Query, FindExpeResponse>() {
                    @Override
                    public FindExpeResponse call(SqlBrite.Query q) {
                        FindExpeResponse response = new FindExpeResponse();
                        response.setErr(-1);
                        try {
                            // q.run() opens a new cursor on each emission; loadExperiments closes
                            // it.
                            response.setItems(loadExperiments(q.run()));
                            response.setErr(0);
                        } catch (RuntimeException | JSONException e) {
                            e.printStackTrace();
                        }
                        return response;
                    }
                });
    }

    /**
     * Built on findAll, so it keeps emitting on every table change and carries findAll's error
     * code through unchanged.
     */
    public Observable<FindExpeByIdResponse> findById(FindExpeRequest request) {
        return findAll(ExpeInfo.FACTORY.find_by_id(request.getId()))
                .map(new Func1<FindExpeResponse, FindExpeByIdResponse>() {
                    @Override
                    public FindExpeByIdResponse call(FindExpeResponse found) {
                        FindExpeByIdResponse response = new FindExpeByIdResponse();
                        response.setErr(found.getErrCode());
                        List<HistoryExperiment> items = found.getItems();
                        // A missing id gives null data with err 0; a failed load gives null data
                        // with err -1.
                        response.setData(items == null || items.isEmpty() ? null : items.get(0));
                        return response;
                    }
                });
    }

    /**
     * Replaces the experiment's sample rows with its current samples.
     */
    public Observable<UpdateExpeResponse> updateSampleInfo(final UpdateExpeRequest request) {
        return Observable.fromCallable(new Callable<UpdateExpeResponse>() {
            @Override
            public UpdateExpeResponse call() {
                UpdateExpeResponse response = new UpdateExpeResponse();
                response.setErr(-1);
                HistoryExperiment experiment = request.getExperiment();
                BriteDatabase.Transaction transaction = mBriteDb.newTransaction();
                try {
                    // The experiment must already be stored, since its id decides which rows are
                    // deleted and which expe_id the new rows get. Deleting first and reinserting
                    // in list order lets a later load renumber seq from the new order.
                    mBriteDb.delete(SampleInfo.TABLE_NAME, "expe_id = ?", String.valueOf(experiment.getId()));
                    insertSamples(experiment.getId(), experiment);
                    transaction.markSuccessful();
                    response.setErr(0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    transaction.end();
                }
                return response;
            }
        });
    }

    /**
     * Deletes the experiment and its channel, sample and stage rows.
     */
    public Observable<DelExpeResponse> delExpe(final DelExpeRequest request) {
        return Observable.fromCallable(new Callable<DelExpeResponse>() {
            @Override
            public DelExpeResponse call() {
                DelExpeResponse response = new DelExpeResponse();
                response.setErr(-1);
                String id = String.valueOf(request.getId());
                BriteDatabase.Transaction transaction = mBriteDb.newTransaction();
                try {
                    // All four deletes commit together or not at all. An id with no rows deletes
                    // nothing, throws nothing, and still reports err 0.
                    mBriteDb.delete(ChannelInfo.TABLE_NAME, "expe_id = ?", id);
                    mBriteDb.delete(SampleInfo.TABLE_NAME, "expe_id = ?", id);
                    mBriteDb.delete(StageInfo.TABLE_NAME, "expe_id = ?", id);
                    mBriteDb.delete(ExpeInfo.TABLE_NAME, "_id = ?", id);
                    transaction.markSuccessful();
                    response.setErr(0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    transaction.end();
                }
                return response;
            }
        });
    }

    private ExpeInfo.Marshal expeValues(HistoryExperiment experiment) throws JSONException {
        ExpeSettingSecondInfo secondInfo = experiment.getSettingSecondInfo();
        JSONArray modes = new JSONArray();
        // Example: a mode named M with ctMin 3 and threshold 0.5 becomes
        // [{"name":"M","ctMin":3,"ctThreshold":0.5}]. The float threshold is widened to double,
        // and a NaN or infinite value makes put throw JSONException, which fails insertExpe.
        for (Mode mode : secondInfo.getModes()) {
            modes.put(new JSONObject().put("name", mode.getName()).put("ctMin", mode.getCtMin())
                    .put("ctThreshold", mode.getCtThreshold()));
        }
        ExperimentStatus status = experiment.getStatus();
        // Marshal(null) starts from empty values and sets no _id, so SQLite assigns the new row
        // id.
        return new ExpeInfo.Marshal(null)
                .name(experiment.getName())
                .device(experiment.getDevice())
                .millitime(experiment.getMillitime())
                .status(status == null ? 0 : status.getStatus())
                .status_desc(status == null || status.getDesc() == null ? "" : status.getDesc())
                .finish_millitime(experiment.getFinishMilliTime())
                .during(experiment.getDuring())
                .mode(modes.toString())
                .startTemperature(secondInfo.getStartTemperature())
                .endTemperature(secondInfo.getEndTemperature())
                .autoIntTime((long) experiment.getAutoIntegrationTime())
                .device_id(experiment.getDeviceId())
                .overshot_time(experiment.getOvershotTime())
                .overshot_temp(experiment.getOvershotTemp())
                .assay_id(experiment.getAssayId())
                .assay_name(experiment.getAssayName())
                .ext_field_elution(experiment.getExtFieldElution())
                .ext_field_test(experiment.getExtFieldTest())
                .ext_lab_elution(experiment.getExtLabElution())
                .ext_lab_test(experiment.getExtLabTest());
    }

    private void insertChannels(long expeId, List<Channel> channels) {
        // One row per channel in list order; an empty list inserts no rows.
        for (Channel channel : channels) {
            mBriteDb.insert(ChannelInfo.TABLE_NAME, new ChannelInfo.Marshal(null)
                    .name(channel.getName())
                    .value(channel.getValue())
                    .remark(channel.getRemark())
                    .integration_time((long) channel.getIntegrationTime())
                    .expe_id(expeId)
                    .neg_ct(channel.getNegCt())
                    .pos_ct_start(channel.getPosCtStart())
                    .pos_ct_end(channel.getPosCtEnd())
                    .final_units(channel.getFinalUnits())
                    .std_curve_slope(channel.getStdCurveSlope())
                    .std_curve_intercept(channel.getStdCurveIntercept())
                    .cell_conversion_factor(channel.getCellConversionFactor())
                    .asContentValues());
        }
    }

    private void insertSamples(long expeId, HistoryExperiment experiment) {
        ExpeSettingsFirstInfo firstInfo = experiment.getSettingsFirstInfo();
        // The row list's index becomes the type column: row A is 0 and row B is 1, and
        // toExperiment maps 0 back to A and any other value to B.
        List<List<Sample>> rows = Arrays.asList(firstInfo.getSamplesA(), firstInfo.getSamplesB());
        for (int type = 0; type < rows.size(); type++) {
            for (Sample sample : rows.get(type)) {
                // A null name is stored as an empty string, units and ext_method are always 0, and
                // every sample row repeats the experiment's assay_id.
                mBriteDb.insert(SampleInfo.TABLE_NAME, new SampleInfo.Marshal(null)
                        .name(sample.getName() == null ? "" : sample.getName())
                        .type(type)
                        .expe_id(expeId)
                        .sample_type(sample.getSampleType())
                        .quantity(sample.getQuantity())
                        .units(0)
                        .ext_method(0)
                        .assay_id(experiment.getAssayId())
                        .conc(sample.getConc())
                        .conc_a(sample.getConcA())
                        .conc_n(sample.getConcN())
                        .asContentValues());
            }
        }
    }

    private void insertStages(long expeId, List<Stage> steps) {
        // Example: [start, cycling(count 40, parts p0, p1), end] gives rows start (type 0, serial
        // 0), cycling (type 1, serial 1, count 40), p0 and p1 (type 2, serials 0 and 1, cycling_id
        // 1), then end (type 3, serial 2).
        for (int i = 0; i < steps.size(); i++) {
            Stage stage = steps.get(i);
            StageInfo.Marshal marshal = stageValues(expeId, stage, i);
            if (stage instanceof CyclingStage) {
                marshal.type(TYPE_CYCLING).cycling_count((long) ((CyclingStage) stage).getCyclingCount());
            } else if (stage instanceof StartStage) {
                marshal.type(TYPE_START);
            } else if (stage instanceof EndStage) {
                marshal.type(TYPE_END);
            } else {
                marshal.type(TYPE_MELTING);
            }
            // A cycling row is inserted before its parts, which matters to toExperiment: when rows
            // come back in insertion order, the parent is already in its map by the time each part
            // arrives.
            mBriteDb.insert(StageInfo.TABLE_NAME, marshal.asContentValues());
            if (stage instanceof CyclingStage) {
                List<PartStage> parts = ((CyclingStage) stage).getChildStages();
                for (int j = 0; j < parts.size(); j++) {
                    mBriteDb.insert(StageInfo.TABLE_NAME, stageValues(expeId, parts.get(j), j)
                            .type(TYPE_PART)
                            .cycling_id((long) i)
                            .part_takepic(parts.get(j).isTakePic() ? 1L : 0L)
                            .asContentValues());
                }
            }
        }
    }

    /**
     * Fills the columns every stage row shares, widening float fields to double. The caller adds
     * type and any cycling columns on top of these.
     */
    private StageInfo.Marshal stageValues(long expeId, Stage stage, int serialNumber) {
        return new StageInfo.Marshal(null)
                .startScale((double) stage.getStartScale())
                .curScale((double) stage.getCurScale())
                .stepName(stage.getStepName())
                .serialNumber((long) serialNumber)
                .during((long) stage.getDuring())
                .expe_id(expeId)
                .temperature((double) stage.getTemp());
    }

    /**
     * Reads every row of the cursor, closes it, and loads each experiment's children.
     */
    private List<HistoryExperiment> loadExperiments(Cursor cursor) throws JSONException {
        // Every row is mapped with find_allMapper, so the query passed to findAll must select the
        // columns that mapper reads.
        List<ExpeInfo> rows = query(cursor, ExpeInfo.FACTORY.find_allMapper());
        List<HistoryExperiment> experiments = new ArrayList<>();
        for (ExpeInfo row : rows) {
            // Each toExperiment runs three more queries, so loading 10 experiments costs 1 + 3 *
            // 10 = 31 queries.
            experiments.add(toExperiment(row));
        }
        return experiments;
    }

    private <T> List<T> query(Cursor cursor, RowMapper<T> mapper) {
        List<T> rows = new ArrayList<>();
        try {
            // The cursor is closed in finally even when the mapper throws partway through.
            while (cursor.moveToNext()) {
                rows.add(mapper.map(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private <T> List<T> query(SqlDelightQuery query, RowMapper<T> mapper) {
        // A one-shot synchronous read that is not observed for changes, used for the child rows of
        // one experiment.
        return query(mBriteDb.query(query.getSql(), QueryArgs.of(query)), mapper);
    }

    private HistoryExperiment toExperiment(ExpeInfo row) throws JSONException {
        HistoryExperiment experiment = new HistoryExperiment();
        experiment.setId(row._id());
        experiment.setName(row.name());
        experiment.setDevice(row.device());
        experiment.setMillitime(row.millitime());
        ExperimentStatus status = new ExperimentStatus();
        status.setStatus((int) row.status());
        status.setDesc(row.status_desc());
        experiment.setStatus(status);
        // Nullable columns fall back to 0; the casts below narrow long columns to int.
        experiment.setFinishMilliTime(row.finish_millitime() == null ? 0 : row.finish_millitime());
        experiment.setDuring(row.during() == null ? 0 : row.during());
        experiment.setAutoIntegrationTime(row.autoIntTime() == null ? 0 : row.autoIntTime().intValue());
        experiment.setDeviceId(row.device_id());
        experiment.setOvershotTime(row.overshot_time() == null ? 0 : row.overshot_time());
        experiment.setOvershotTemp(row.overshot_temp() == null ? 0 : row.overshot_temp());
        experiment.setAssayId((int) row.assay_id());
        experiment.setAssayName(row.assay_name());
        experiment.setExtFieldElution((int) row.ext_field_elution());
        experiment.setExtFieldTest((int) row.ext_field_test());
        experiment.setExtLabElution((int) row.ext_lab_elution());
        experiment.setExtLabTest((int) row.ext_lab_test());

        ExpeSettingsFirstInfo firstInfo = new ExpeSettingsFirstInfo();
        for (ChannelInfo info : query(ChannelInfo.FACTORY.find_by_expeid(row._id()), ChannelInfo.FACTORY.find_by_expeidMapper())) {
            Channel channel = new Channel();
            channel.setName(info.name());
            channel.setValue(info.value());
            channel.setRemark(info.remark());
            channel.setIntegrationTime(info.integration_time() == null ? 0 : info.integration_time().intValue());
            channel.setNegCt((int) info.neg_ct());
            channel.setPosCtStart((int) info.pos_ct_start());
            channel.setPosCtEnd((int) info.pos_ct_end());
            channel.setFinalUnits(info.final_units());
            channel.setStdCurveSlope(info.std_curve_slope());
            channel.setStdCurveIntercept(info.std_curve_intercept());
            channel.setCellConversionFactor(info.cell_conversion_factor());
            firstInfo.getChannels().add(channel);
        }
        for (SampleInfo info : query(SampleInfo.FACTORY.find_by_expeid(row._id()), SampleInfo.FACTORY.find_by_expeidMapper())) {
            // Samples go into row A for type 0 and into row B for any other value.
            List<Sample> samples = info.type() == 0 ? firstInfo.getSamplesA() : firstInfo.getSamplesB();
            Sample sample = new Sample();
            sample.setName(info.name());
            // seq counts from 1 within each row in arrival order: the third row-B sample gets 3
            // however many row-A samples came first.
            sample.setSeq(samples.size() + 1);
            sample.setType((int) info.type());
            sample.setSampleType((int) info.sample_type());
            sample.setQuantity(info.quantity());
            sample.setConc(info.conc());
            sample.setConcA(info.conc_a());
            sample.setConcN(info.conc_n());
            samples.add(sample);
        }
        experiment.setSettingsFirstInfo(firstInfo);

        ExpeSettingSecondInfo secondInfo = new ExpeSettingSecondInfo();
        // row.mode() must hold a JSON array; malformed text throws JSONException, and findAll then
        // reports err -1.
        JSONArray modes = new JSONArray(row.mode());
        for (int i = 0; i < modes.length(); i++) {
            JSONObject json = modes.getJSONObject(i);
            Mode mode = new Mode(json.getString("name"));
            // getInt and getDouble throw if a key is missing or not numeric, which also fails the
            // load.
            mode.setCtMin(json.getInt("ctMin"));
            mode.setCtThreshold((float) json.getDouble("ctThreshold"));
            secondInfo.getModes().add(mode);
        }
        // Keyed by a cycling row's serialNumber, its index in the program, so a part finds its
        // parent through cycling_id.
        Map<Long, CyclingStage> cyclingStages = new HashMap<>();
        for (StageInfo info : query(StageInfo.FACTORY.find_by_expeid(row._id()), StageInfo.FACTORY.find_by_expeidMapper())) {
            long type = info.type() == null ? TYPE_START : info.type();
            Stage stage;
            if (type == TYPE_PART) {
                PartStage partStage = new PartStage();
                partStage.setTakePic(info.part_takepic() != null && info.part_takepic() == 1);
                // The parent must already be in the map; a part row that arrives before its
                // cycling row finds null and fails the load. The part's own serialNumber places it
                // among its siblings.
                cyclingStages.get(info.cycling_id()).addChildStage(info.serialNumber().intValue(), partStage);
                // Parts are not added to steps; they are reached only through their cycling stage.
                stage = partStage;
            } else {
                if (type == TYPE_CYCLING) {
                    CyclingStage cyclingStage = new CyclingStage();
                    cyclingStage.setCyclingCount(info.cycling_count().intValue());
                    cyclingStages.put(info.serialNumber(), cyclingStage);
                    stage = cyclingStage;
                } else if (type == TYPE_END) {
                    stage = new EndStage();
                } else if (type == TYPE_MELTING) {
                    stage = new MeltingStage();
                } else {
                    stage = new StartStage();
                }
                // Top-level stages are appended in the order the query returns them, not sorted by
                // serialNumber.
                secondInfo.getSteps().add(stage);
            }
            // These shared fields are set after the stage is placed, on both parts and top-level
            // stages, with null columns read as 0.
            stage.setStartScale(info.startScale() == null ? 0 : info.startScale().floatValue());
            stage.setCurScale(info.curScale() == null ? 0 : info.curScale().floatValue());
            stage.setStepName(info.stepName());
            // during is narrowed with shortValue, so only values up to 32767 come back unchanged.
            stage.setDuring(info.during() == null ? 0 : info.during().shortValue());
            stage.setTemp(info.temperature() == null ? 0 : info.temperature().floatValue());
        }
        secondInfo.setStartTemperature(row.startTemperature());
        secondInfo.setEndTemperature(row.endTemperature());
        experiment.setSettingSecondInfo(secondInfo);
        return experiment;
    }
}
