/*
 * Shows the user table from DataProvider.User.CURRENT_URI as a list and lets the operator add,
 * edit and delete users. prepareData copies each cursor row into three parallel lists (id, name,
 * password) at the same index. UserAdapter, the row click listener and the per-row edit and delete
 * listeners all read those lists by list position. Writes go through UserManageUtil or
 * UserManageEditActivity. A ContentObserver registered in onCreate and removed in onDestroy
 * reloads the lists and rebinds the adapter whenever the user data changes.
 */
package com.jz.experiment.module.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.module.expe.ExperimentsFragmentNew;
import com.jz.experiment.module.settings.utils.UserManageUtil;
import com.jz.experiment.util.AppDialogHelper;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.provider.DataProvider;
import com.selmetix.toastlib.ToastUtil;

import java.util.ArrayList;

public class UserManageActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.ll_new_user)
    LinearLayout ll_new_user;

    /**
     * Reads the activity's lists directly on every call, so it reflects whatever prepareData last
     * loaded.
     */
    private BaseAdapter mUserAdapter;
    /**
     * -1 until a row is clicked; then holds the clicked adapter position, which indexes all three
     * lists.
     */
    private int mSelectedIndex = -1;
    /**
     * Index i in mArrayListId, mArrayListName and mArrayListPwd always describes the same row,
     * because prepareData clears all three together and appends to each once per cursor row.
     */
    private ArrayList<String> mArrayListId = new ArrayList<>();
    private ArrayList<String> mArrayListName = new ArrayList<>();
    private ArrayList<String> mArrayListPwd = new ArrayList<>();
    /**
     * Replaced by each prepareData call and closed once its rows are copied into the lists.
     */
    private Cursor mCursor;
    private ContentResolver mResolver;
    /**
     * Registered in onCreate and unregistered in onDestroy, so reloads only happen while the
     * activity exists.
     */
    private DataObserver mContentObserver;

    public static void start(Context context) {
        Navigator.navigate(context, UserManageActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.user_manage);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.getInstance().finishActivity in onDestroy.
        App.addActivity(this);
        setContentView(R.layout.activity_user_manage);
        ButterKnife.bind(this);
        mResolver = getContentResolver();
        mContentObserver = new DataObserver(new Handler());
        // The true flag makes changes on URIs below CURRENT_URI trigger the observer too.
        mResolver.registerContentObserver(DataProvider.User.CURRENT_URI, true, mContentObserver);
        // Must run before the adapter is attached, because getCount and getView read the lists it
        // fills.
        prepareData();
        mUserAdapter = new UserAdapter();
        mListview.setAdapter(mUserAdapter);
        mListview.setOnItemClickListener(mItemClickListener);
        ExperimentsFragmentNew.setListViewHeightBasedOnChildren(mListview);
    }

    @OnClick({R.id.ll_new_user})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_new_user) {
            // Empty name and password give a blank dialog for a new user.
            AppDialogHelper.showUserOperateDialog(getActivity(), "", "", new AppDialogHelper.OnUserOperateListener() {
                @Override
                public void onUserOperated(String name, String password) {
                    UserManageUtil.insertUser(getContentResolver(), name, password);
                    // This alone does not reload the lists, which change only in prepareData; the
                    // new row appears when DataObserver reacts to the insert.
                    mUserAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void prepareData() {
        // "_id desc" puts the highest id first, so newer rows come first. A null cursor leaves all
        // three lists empty and the adapter shows no rows.
        mCursor = getContentResolver().query(DataProvider.User.CURRENT_URI, null, null, null, "_id desc");
        mArrayListId.clear();
        mArrayListName.clear();
        mArrayListPwd.clear();
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                // Columns are looked up by name on every row, so the provider's projection must
                // contain _id, username and password.
                mArrayListId.add(mCursor.getString(mCursor.getColumnIndex("_id")));
                mArrayListName.add(mCursor.getString(mCursor.getColumnIndex("username")));
                mArrayListPwd.add(mCursor.getString(mCursor.getColumnIndex("password")));
            }
            mCursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops provider changes from calling onChange after the activity's views are gone.
        mResolver.unregisterContentObserver(mContentObserver);
        App.getInstance().finishActivity(getActivity());
    }

    /**
     * Opens UserManageEditActivity for the clicked row, passing its id, name and password as
     * extras.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSelectedIndex = position;
            ViewHolder viewHolder;
            // 在可见的行中找到被点击的行，打开编辑页面
            int count = parent.getChildCount();
            // Only attached child views are scanned. Each holder stores its absolute adapter
            // position, so a match also works when scrolled. Example: with rows 4 to 9 on screen,
            // clicking row 6 matches child 2, whose holder position is 6.
            for (int i = 0; i < count; i++) {
                View v = parent.getChildAt(i);
                viewHolder = (ViewHolder) v.getTag();
                if (viewHolder.position == mSelectedIndex) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), UserManageEditActivity.class);
                    // These extra keys are the ones UserManageEditActivity reads in onCreate.
                    intent.putExtra("_id", mArrayListId.get(mSelectedIndex));
                    intent.putExtra("username", mArrayListName.get(mSelectedIndex));
                    intent.putExtra("password", mArrayListPwd.get(mSelectedIndex));
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 用户列表行的视图缓存
     */
    class ViewHolder {
        TextView col_view1; // 列1
        LinearLayout col_edit;
        LinearLayout col_delete;
        /**
         * Adapter index this row view was last bound to, rewritten on every getView so recycled
         * views report their current row.
         */
        int position;
    }

    /**
     * 设定列表菜单的适配器
     */
    class UserAdapter extends BaseAdapter {

        public int getCount() {
            return mArrayListId.size();
        }

        /**
         * Returns the index itself, not row data; callers use the lists instead.
         */
        public Object getItem(int index) {
            return index;
        }

        public long getItemId(int index) {
            return index;
        }

        public View getView(final int index, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View viewRow = convertView;
            if (viewRow == null) {

                // Inflated without a parent, so the root layout parameters of user_items are not
                // applied from a parent.
                viewRow = LayoutInflater.from(getBaseContext()).inflate(R.layout.user_items, null);
                viewHolder = new ViewHolder();
                viewHolder.position = index;

                // 加载列表的列数,用到哪一列就加载哪一列
                viewHolder.col_view1 = viewRow.findViewById(R.id.col1);
                viewHolder.col_edit = viewRow.findViewById(R.id.ll_edit);
                viewHolder.col_delete = viewRow.findViewById(R.id.ll_delete);
                viewRow.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) viewRow.getTag();
                // A recycled view keeps its holder; only the position and the contents below are
                // refreshed.
                viewHolder.position = index;
            }
            // New listeners on every bind capture this index, so a recycled row acts on the row it
            // now shows.
            viewHolder.col_edit.setOnClickListener(new OnColumnEditClickListener(index));
            viewHolder.col_delete.setOnClickListener(new OnColumnDeleteClickListener(index));

            viewHolder.col_view1.setText(mArrayListName.get(index));
            viewRow.setTag(viewHolder);
            return viewRow;
        }
    }

    /**
     * Captures the row index at bind time and edits that row through a prefilled dialog.
     */
    class OnColumnEditClickListener implements View.OnClickListener {
        int position;

        public OnColumnEditClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            String name = mArrayListName.get(position);
            String pwd = mArrayListPwd.get(position);
            AppDialogHelper.showUserOperateDialog(getActivity(), name, pwd, new AppDialogHelper.OnUserOperateListener() {
                @Override
                public void onUserOperated(String name, String password) {
                    // Uses the id at the captured index, so it updates the row that was shown when
                    // the dialog opened.
                    UserManageUtil.updateUser(getContentResolver(), mArrayListId.get(position), name, password);
                    mUserAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    class OnColumnDeleteClickListener implements View.OnClickListener {
        int position;

        public OnColumnDeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            String title = getString(R.string.delete_user_dialog_msg, mArrayListName.get(position));
            // Only the id string is compared. A row whose _id is "1" is refused with a toast,
            // whatever its name, and no dialog appears.
            if (mArrayListId.get(position).equals("1")) {
                ToastUtil.showToast(getActivity(), R.string.last_user_cannot_be_deleted);
                return;
            }
            // The row is deleted only after the dialog is confirmed; cancelling leaves the table
            // untouched.
            AppDialogHelper.showNormalDialog(getActivity(), title, new AppDialogHelper.DialogOperCallback() {
                @Override
                public void onDialogConfirmClick() {
                    UserManageUtil.deleteUser(getContentResolver(), mArrayListId.get(position));
                    mUserAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 监听用户表变化，动态刷新列表。
     */
    class DataObserver extends ContentObserver {

        /**
         * The Handler is created in onCreate on the main thread, so onChange runs there and may
         * touch the list views.
         */
        public DataObserver(Handler h) {
            super(h);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.e("Launcher", "onChange...");
            // The lists are rebuilt by prepareData's fresh query. Setting the adapter again
            // afterwards makes the list rebuild its rows from the reloaded lists.
            mCursor.requery();
            prepareData();
            mUserAdapter.notifyDataSetChanged();
            mListview.setAdapter(mUserAdapter);
        }
    }

    @Override
    public int getStatusBarColor() {
        // Tells BaseActivity to use a white status bar on this screen.
        return Color.WHITE;
    }

}
