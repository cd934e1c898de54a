/*
 * Shows a list of entries parsed from a JSON array string passed in the "data" extra, lets the
 * user pick one, and returns its json_name to the caller. onCreate parses the data into
 * mExpeInfos, which the adapter reads for both row count and labels, while mSelectedIndex is
 * shared by the adapter, the click listener and the confirm button. A click only records the index
 * and recolours rows; nothing is returned until confirm is pressed, and close finishes with no
 * result set, so the caller sees RESULT_CANCELED.
 */
package com.jz.experiment.module.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jz.experiment.R;
import com.selmetix.data.expe.bean.ExpeInfo;
import com.selmetix.toastlib.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoldSelectActivity extends Activity {
    /**
     * Filled once by prepareData before the adapter is attached; row positions index straight into
     * it.
     */
    private ArrayList<ExpeInfo> mExpeInfos = new ArrayList<>();
    private String mData;
    private ListView mListView;
    /**
     * -1 means nothing picked yet; confirm refuses to return while it stays -1.
     */
    private int mSelectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.expe_mold);

        // The extra must hold a String containing a JSON array whose objects carry "name" and
        // "json_name"; any other Serializable type throws ClassCastException here.
        mData = (String) getIntent().getSerializableExtra("data");

        // Parsing happens before the adapter is set, so the first layout already sees the full
        // list.
        prepareData(mData);
        mListView = findViewById(R.id.listview);
        mListView.setAdapter(new ExpeMoldAdapter());
        mListView.setOnItemClickListener(mItemClickListener);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedIndex == -1) {
                    ToastUtil.showToast(getActivity(), getString(R.string.select_expe_mold_error));
                } else {
                    Intent intent = new Intent();
                    // Sent back under the key "jsonName", not "json_name" as in the input.
                    intent.putExtra("jsonName", mExpeInfos.get(mSelectedIndex).getJson_name());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void prepareData(String data) {
        mExpeInfos.clear();
        // Any exception, including a missing key or a non-object element, is only logged; entries
        // added before it stay, so a bad third element still leaves two rows.
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                ExpeInfo info = new ExpeInfo();
                info.setName(object.getString("name"));
                info.setJson_name(object.getString("json_name"));
                mExpeInfos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder {
        public int position;
        public TextView col_view1;
    }

    class ExpeMoldAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mExpeInfos.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the ExpeInfo at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(getBaseContext()).inflate(R.layout.expe_mold_item, null);
                holder = new ViewHolder();
                holder.position = position;
                holder.col_view1 = view.findViewById(R.id.col1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                // The position is refreshed when a recycled row is reused, because the click
                // listener matches holder.position against mSelectedIndex to find the selected row
                // among the visible children.
                holder.position = position;
            }
            holder.col_view1.setText(mExpeInfos.get(position).getName());
            // Colouring on bind keeps a selected row highlighted after it scrolls away and back,
            // and since every bind repaints the background, a recycled view never carries over an
            // old highlight.
            view.setBackgroundColor(position == mSelectedIndex ? getResources().getColor(R.color.channel_selected) : Color.TRANSPARENT);
            view.setTag(holder);
            return view;
        }
    }

    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSelectedIndex = position;
            // Only the rows on screen are recoloured here; getView colours a row as it is bound.
            int visibleChildCount = parent.getChildCount();
            for (int i = 0; i < visibleChildCount; i++) {
                View childAt = parent.getChildAt(i);
                ViewHolder holder = (ViewHolder) (childAt.getTag());
                if (holder.position == mSelectedIndex) {
                    childAt.setBackgroundColor(getResources().getColor(R.color.channel_selected));
                } else {
                    childAt.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    };

    private Activity getActivity() {
        return this;
    }
}
