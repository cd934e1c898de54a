/*
 * Lists the stored standard curves for one channel, passed in the std_curve_chan extra, and lets
 * the user pick one to return or delete one. prepareData copies matching provider rows into
 * mStdCurves. StdCurveAdapter draws rows from that list. The item click listener and the two
 * buttons share mSelectedIndex as a position into it. A ContentObserver registered in onCreate
 * reloads the list when the provider reports a change under CURRENT_URI, and onDestroy unregisters
 * it.
 */
package com.jz.experiment.module.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.data.expe.bean.StdCurve;
import com.selmetix.data.provider.DataProvider;
import com.selmetix.toastlib.ToastUtil;

import java.util.ArrayList;

public class StdCurveSelectActivity extends Activity {
    private ContentResolver mResolver;
    /**
     * Cursor from the last prepareData query; prepareData closes it before returning.
     */
    private Cursor mCursor;
    /**
     * Curves shown in the list, in cursor order; the adapter, the click listener and both buttons
     * index into it.
     */
    private ArrayList<StdCurve> mStdCurves = new ArrayList<>();
    private BaseAdapter mStdCurveAdapter;
    private DataObserver mContentObserver;
    private ListView mListView;
    /**
     * -1 means no row is selected; otherwise it holds a position in mStdCurves.
     */
    private int mSelectedIndex = -1;
    private String mStdCurveChan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.std_curve);
        // Read before prepareData, which uses it as the chan query argument.
        mStdCurveChan = getIntent().getStringExtra("std_curve_chan");
        mListView = findViewById(R.id.listview);
        mResolver = getContentResolver();
        // The Handler is created in onCreate on the main thread, so onChange runs there and may
        // touch the views.
        mContentObserver = new DataObserver(new Handler());
        // The true argument also reports changes to URIs below CURRENT_URI.
        mResolver.registerContentObserver(DataProvider.StdCurve.CURRENT_URI,true , mContentObserver);
        // mStdCurves is filled before the adapter is attached, so the first layout already has
        // rows.
        prepareData();
        mStdCurveAdapter = new StdCurveAdapter();
        mListView.setAdapter(mStdCurveAdapter);
        mListView.setOnItemClickListener(mItemClickListener);

        // With a row selected, returns its StdCurve under stdCurveBean with RESULT_OK and
        // finishes; otherwise it shows a toast and stays open.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectedIndex == -1||mStdCurves.size() == 0){
                    ToastUtil.showToast(getActivity(),getString(R.string.select_std_curve_error));
                }else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("stdCurveBean",mStdCurves.get(mSelectedIndex));
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete only removes the provider row; mStdCurves is reloaded in
                // DataObserver.onChange.
                if(mSelectedIndex == -1){
                    ToastUtil.showToast(getActivity(),getString(R.string.select_std_curve_error));
                }else {
                    delete();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without confirming leaves the result unset, which Activity reports to
                // the caller as RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Only the row views currently on screen are recoloured; getView colours the others when they
     * are shown.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            mSelectedIndex = position;
            // Child order is not list order once the list scrolls, so each child's holder position
            // is compared instead. For example, tapping position 7 colours the child whose holder
            // says 7.
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = parent.getChildAt(i);
                ViewHolder vh = (ViewHolder)v.getTag();
                if (vh.position == mSelectedIndex) {
                    v.setBackgroundColor(getResources().getColor(R.color.channel_selected));
                } else {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    };

    private void prepareData() {
        // The admin user sees every curve for the channel; any other user sees only curves whose
        // username matches their own.
        if(Settings.getInstance().getUserName().equals("admin")){
            mCursor = getContentResolver().query(DataProvider.StdCurve.CURRENT_URI,null,"chan = ? ",new String[]{mStdCurveChan},null);
        }else {
            mCursor = getContentResolver().query(DataProvider.StdCurve.CURRENT_URI,null,"chan = ? and username = ?",new String[]{mStdCurveChan, Settings.getInstance().getUserName()},null);
        }
        // Clearing first makes a reload replace the list rather than append to it.
        mStdCurves.clear();
        while(mCursor.moveToNext()){
            StdCurve stdCurve = new StdCurve();
            stdCurve.setId(mCursor.getInt(mCursor.getColumnIndex("_id")));
            stdCurve.setName(mCursor.getString(mCursor.getColumnIndex("name")));
            stdCurve.setChan(mCursor.getString(mCursor.getColumnIndex("chan")));
            stdCurve.setSlope(mCursor.getDouble(mCursor.getColumnIndex("slope")));
            stdCurve.setIntercept(mCursor.getDouble(mCursor.getColumnIndex("intercept")));
            stdCurve.setR2(mCursor.getDouble(mCursor.getColumnIndex("r2")));
            stdCurve.setUsername(mCursor.getString(mCursor.getColumnIndex("username")));
            stdCurve.setMillitime(mCursor.getLong(mCursor.getColumnIndex("millitime")));
            mStdCurves.add(stdCurve);
        }
        // Closed right after reading, since every row has been copied into a StdCurve.
        mCursor.close();
    }

    private void delete(){
        ContentResolver resolver = getContentResolver();
        String selection = "_id=?";
        String[] selectionArgs = new String[1];
        // Deletes by the selected curve's database id, not by its list position.
        selectionArgs[0] = String.valueOf(mStdCurves.get(mSelectedIndex).getId());
        resolver.delete(DataProvider.StdCurve.CURRENT_URI, selection, selectionArgs);
        // the deleted row is gone, so nothing is selected any more
        mSelectedIndex = -1;
    }

    class ViewHolder{
        /**
         * The list position the holder's view currently shows; updated on reuse so click
         * highlighting can match it.
         */
        public int position;
        public TextView col_view1;
        public TextView col_view2;
        public TextView col_view3;
    }

    class StdCurveAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mStdCurves.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the StdCurve. Callers read mStdCurves directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated once; a recycled view keeps its holder and only has its
            // position updated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.std_curve_item,
                        null);
                holder = new ViewHolder();
                holder.position = position;
                holder.col_view1 = convertView.findViewById(R.id.col1);
                holder.col_view2 = convertView.findViewById(R.id.col2);
                holder.col_view3 = convertView.findViewById(R.id.col3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.position = position;
            }
            StdCurve stdCurve = mStdCurves.get(position);

            // For non-admins the user name column is hidden.
            if(!Settings.getInstance().getUserName().equals("admin")){
                holder.col_view1.setVisibility(View.GONE);
            }
            holder.col_view1.setText(stdCurve.getUsername());
            holder.col_view2.setText(stdCurve.getName());
            holder.col_view3.setText(DateUtil.getDateTime(stdCurve.getMillitime()));
            // The background is set on every call because a recycled view still carries the colour
            // of the row it showed before.
            convertView.setBackgroundColor(position == mSelectedIndex ? getResources().getColor(R.color.channel_selected) : Color.TRANSPARENT);
            convertView.setTag(holder);
            return convertView;
        }
    }

    class DataObserver extends ContentObserver {
        public DataObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            mCursor.requery();
            // prepareData queries again and replaces mStdCurves, then the adapter is told its data
            // changed.
            prepareData();
            mStdCurveAdapter.notifyDataSetChanged();
            // Setting the adapter again rebuilds the rows, which highlight only the selected one.
            mListView.setAdapter(mStdCurveAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops change callbacks into this activity once it is destroyed.
        mResolver.unregisterContentObserver(mContentObserver);
    }

    /**
     * Returns this activity for the anonymous listeners to pass to ToastUtil.
     */
    private Activity getActivity(){
        return this;
    }
}
