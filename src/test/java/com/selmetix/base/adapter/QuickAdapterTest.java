/*
 * Checks QuickAdapter with a one-text-view row. convert writes item plus position and records each
 * helper it gets. The test checks that a recycled row keeps its helper and that getData is the
 * live list. It also checks that only replaceAll and clear notify observers.
 */
package com.selmetix.base.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

    @Test
    public void recyclesRowHelperAndNotifiesOnChanges() {
        Context context = RuntimeEnvironment.getApplication();
        final List<BaseAdapterHelper> helpers = new ArrayList<>();
        QuickAdapter<String> adapter = new QuickAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(android.R.id.text1, item + helper.getPosition());
                helpers.add(helper);
            }
        };
        // An array, so the anonymous observer can increment the count.
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        adapter.replaceAll(Arrays.asList("a", "b"));
        FrameLayout parent = new FrameLayout(context);
        // A null convertView makes the adapter inflate a new row; position 0 gives "a0".
        View row = adapter.getView(0, null, parent);
        assertEquals("a0", ((TextView) row).getText().toString());
        // Passing the row back must reuse it, so the helper is tied to the view.
        assertSame(row, adapter.getView(1, row, parent));
        assertSame(helpers.get(0), helpers.get(1));
        assertEquals("b1", ((TextView) row).getText().toString());

        // Adding through getData sends no notification; getItem(2) seeing "c" shows it is the
        // backing list, not a copy.
        adapter.getData().add("c");
        assertEquals("c", adapter.getItem(2));
        adapter.clear();
        assertEquals(0, adapter.getCount());
        // One change from replaceAll and one from clear; the direct add is not counted.
        assertEquals(2, changes[0]);
    }
}
