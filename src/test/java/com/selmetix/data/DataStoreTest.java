/*
 * Tests ExpeDataStore and UserDataStore on a BriteDatabase that wraps a new DbOpenHelper each
 * test. experiment builds a fully set HistoryExperiment with channels, two sample rows, modes and
 * nested stages. assertFieldsEqual compares it after a database round trip and after a Parcel
 * round trip. Each store call returns an observable read with toBlocking().first().
 */
package com.selmetix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.os.Parcel;


import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.EndStage;
import com.selmetix.base.bean.MeltingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.bean.StartStage;
import com.selmetix.data.base.datastore.UserDataStore;
import com.selmetix.data.base.request.FindUserRequest;
import com.selmetix.data.base.request.InsertUserRequest;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.ExpeSettingSecondInfo;
import com.selmetix.data.expe.bean.ExpeSettingsFirstInfo;
import com.selmetix.data.expe.bean.ExperimentStatus;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Mode;
import com.selmetix.data.expe.bean.Sample;
import com.selmetix.data.expe.datastore.ExpeDataStore;
import com.selmetix.data.expe.request.DelExpeRequest;
import com.selmetix.data.expe.request.FindExpeRequest;
import com.selmetix.data.expe.request.InsertExpeRequest;
import com.selmetix.data.expe.request.UpdateExpeRequest;
import com.selmetix.data.expe.response.FindExpeResponse;
import com.selmetix.data.expe.table.ExpeInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    /**
     * Replaced in setUp before every test.
     */
    private BriteDatabase db;

    @Before
    public void setUp() {
        // The immediate scheduler runs queries on the calling thread, so toBlocking().first() gets
        // the result at once.
        db = SqlBrite.create().wrapDatabaseHelper(
                new DbOpenHelper(RuntimeEnvironment.getApplication()), Schedulers.immediate());
    }

    @Test
    public void experimentIsStoredFoundListedUpdatedAndDeleted() {
        ExpeDataStore store = ExpeDataStore.getInstance(db);
        HistoryExperiment expe = experiment(1);
        // Insert returns the new id and writes it into the object, as the next line checks.
        long id = insert(store, expe);
        assertEquals(id, expe.getId());
        assertFieldsEqual("expe", expe, find(store, id));

        // A status-0 experiment is stored too; completed queries skip it, and its child rows must
        // survive the delete below.
        long unstarted = insert(store, experiment(0));
        // Only the status-1 experiment counts as completed, giving one item.
        FindExpeResponse all = store.findAll(ExpeInfo.FACTORY.find_all_completed()).toBlocking().first();
        assertEquals(1, all.getItems().size());
        assertFieldsEqual("expe", expe, all.getItems().get(0));

        // Turns the third B sample into a standard with concentrations, then checks that
        // updateSampleInfo stores these values.
        Sample b3 = expe.getSettingsFirstInfo().getSamplesB().get(2);
        b3.setName("STD 1");
        b3.setSampleType(1);
        b3.setConcA("2.5");
        b3.setConcN("3");
        UpdateExpeRequest update = new UpdateExpeRequest();
        update.setExperiment(expe);
        // An error code of 0 means success, here and for the delete.
        assertEquals(0, store.updateSampleInfo(update).toBlocking().first().getErrCode());
        assertFieldsEqual("expe", expe, find(store, id));

        DelExpeRequest del = new DelExpeRequest();
        del.setId(id);
        assertEquals(0, store.delExpe(del).toBlocking().first().getErrCode());
        // After delete, find returns null data.
        assertNull(find(store, id));
        // Grouping by expe_id must give one row per table, the unstarted id. This shows the delete
        // removed the deleted experiment's child rows and kept the other's.
        for (String table : new String[]{"channel_info", "sample_info", "stage_info"}) {
            Cursor cursor = db.query("select expe_id from " + table + " group by expe_id");
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(unstarted, cursor.getLong(0));
            cursor.close();
        }
    }

    @Test
    public void userIsInsertedAndFoundByName() {
        UserDataStore store = new UserDataStore(db);
        FindUserRequest find = new FindUserRequest();
        find.setUsername("admin");
        // Before the insert, no user is found for the name, so the response's user is null.
        assertNull(store.findUserByUsername(find).toBlocking().first().getUser());
        InsertUserRequest insert = new InsertUserRequest();
        insert.setUsername("admin");
        insert.setPwd("123456");
        assertEquals(0, store.insertUser(insert).toBlocking().first().getErrCode());
        assertEquals("123456", store.findUserByUsername(find).toBlocking().first().getUser().password());
    }

    @Test
    public void experimentSurvivesParcel() {
        HistoryExperiment expe = experiment(1);
        // Written with flags 0, then rewound to 0 so the read starts at the beginning; recycle
        // returns the Parcel to the pool.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(expe, 0);
        parcel.setDataPosition(0);
        HistoryExperiment copy = parcel.readParcelable(HistoryExperiment.class.getClassLoader());
        parcel.recycle();
        assertFieldsEqual("expe", expe, copy);
        // Step 1 is the cycling stage, so its subclass, cycle count and child take-picture flag
        // must survive the parcel.
        CyclingStage cycling = (CyclingStage) copy.getSettingSecondInfo().getSteps().get(1);
        assertEquals(40, cycling.getCyclingCount());
        assertEquals(true, cycling.getPartStageList().get(1).isTakePic());
    }

    /**
     * Inserts one experiment and returns the id from the response.
     */
    private static long insert(ExpeDataStore store, HistoryExperiment expe) {
        InsertExpeRequest request = new InsertExpeRequest();
        request.setExperiment(expe);
        return store.insertExpe(request).toBlocking().first().getExpeId();
    }

    /**
     * Looks up by id and returns null data when no row exists.
     */
    private static HistoryExperiment find(ExpeDataStore store, long id) {
        FindExpeRequest request = new FindExpeRequest();
        request.setId(id);
        return store.findById(request).toBlocking().first().getData();
    }

    /**
     * Compares two objects field by field, lists element by element, down to java.* values.
     */
    private static void assertFieldsEqual(String path, Object a, Object b) {
        // Lists must match in size, then each element is compared by index, adding "[i]" to the
        // path.
        if (a instanceof List && b instanceof List) {
            assertEquals(path, ((List<?>) a).size(), ((List<?>) b).size());
            for (int i = 0; i < ((List<?>) a).size(); i++) {
                assertFieldsEqual(path + "[" + i + "]", ((List<?>) a).get(i), ((List<?>) b).get(i));
            }
        } else if (a == null || b == null || a.getClass().getName().startsWith("java.")) {
            assertEquals(path, a, b);
        } else {
            // The runtime classes must match, so a stage that comes back as a different subclass
            // fails here.
            assertEquals(path, a.getClass(), b.getClass());
            // Climbs the superclass chain up to Object, so inherited fields are compared too;
            // static fields are skipped.
            for (Class<?> c = a.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        // Opens private fields for reading.
                        f.setAccessible(true);
                        try {
                            assertFieldsEqual(path + "." + f.getName(), f.get(a), f.get(b));
                        } catch (IllegalAccessException e) {
                            // Reflection errors become assertion failures, so the test method
                            // needs no checked exception.
                            throw new AssertionError(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 1 is used as completed and 0 as unstarted. The start time is offset by the status so
     * two experiments differ.
     */
    private static HistoryExperiment experiment(int status) {
        HistoryExperiment expe = new HistoryExperiment();
        expe.setName("run " + status);
        expe.setDevice("My HID");
        expe.setDeviceId("A1000");
        expe.setMillitime(1700000000000L + status);
        expe.setFinishMilliTime(1700003600000L);
        expe.setDuring(3600000L);
        ExperimentStatus st = new ExperimentStatus();
        st.setStatus(status);
        st.setDesc("finished");
        expe.setStatus(st);
        expe.setOvershotTime(5);
        expe.setAssayId(7);
        expe.setAssayName("assay");
        expe.setExtLabTest(2);
        expe.setAutoIntegrationTime(1);

        ExpeSettingsFirstInfo first = new ExpeSettingsFirstInfo();
        // The fourth channel has a null dye, checking that null survives storage and parcelling.
        String[] dyes = {"FAM", "HEX", "ROX", null};
        for (int i = 0; i < 4; i++) {
            Channel channel = new Channel();
            channel.setName("Channel " + (i + 1));
            channel.setValue(dyes[i]);
            channel.setRemark("r" + i);
            channel.setIntegrationTime(10 + i);
            channel.setNegCt(35);
            channel.setPosCtStart(15);
            channel.setPosCtEnd(30);
            channel.setFinalUnits("copies");
            channel.setStdCurveSlope(-3.3);
            channel.setStdCurveIntercept(38.5);
            channel.setCellConversionFactor(1.5);
            first.getChannels().add(channel);
        }
        // Eight samples each in rows A (type 0) and B (type 1); the sample type cycles 0..3
        // through i % 4.
        for (int i = 0; i < 8; i++) {
            first.getSamplesA().add(sample("A", 0, i));
            first.getSamplesB().add(sample("B", 1, i));
        }
        expe.setSettingsFirstInfo(first);

        ExpeSettingSecondInfo second = new ExpeSettingSecondInfo();
        List<Mode> modes = new ArrayList<>();
        Mode dt = new Mode("DT");
        dt.setCtMin(13);
        dt.setCtThreshold(6.5f);
        modes.add(dt);
        second.setModes(modes);
        CyclingStage cycling = new CyclingStage();
        cycling.setCyclingCount(40);
        // Two child stages at positions 0 and 1; only the second, at 60°, takes a picture.
        cycling.addChildStage(0, stage(new PartStage(), 10, 95f));
        PartStage anneal = stage(new PartStage(), 30, 60f);
        anneal.setTakePic(true);
        cycling.addChildStage(1, anneal);
        List<Stage> steps = second.getSteps();
        steps.add(stage(new StartStage(), 120, 95f));
        // The cycling stage itself has duration and temperature 0; its children carry the values.
        steps.add(stage(cycling, 0, 0f));
        steps.add(stage(new MeltingStage(), 0, 60f));
        steps.add(stage(new EndStage(), 60, 40f));
        second.setStartTemperature("60");
        second.setEndTemperature("95");
        expe.setSettingSecondInfo(second);
        return expe;
    }

    private static Sample sample(String row, int type, int i) {
        Sample sample = new Sample();
        sample.setName(row + (i + 1));
        sample.setSeq(i + 1);
        sample.setType(type);
        sample.setSampleType(i % 4);
        return sample;
    }

    /**
     * Sets the shared stage fields. The scales come from the temperature, so 95f gives a start
     * scale of 47.5 and a current scale of about 31.67. The duration is cast to short.
     */
    private static <T extends Stage> T stage(T stage, int during, float temp) {
        stage.setDuring((short) during);
        stage.setTemp(temp);
        stage.setStartScale(temp / 2);
        stage.setCurScale(temp / 3);
        stage.setStepName("Step " + during);
        return stage;
    }
}
