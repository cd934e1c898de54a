/*
 * Shows a table of sample rows whose concentration can be typed in, with row 0 drawn as a fixed
 * header from string resources. convert tags each concentration EditText with its position and
 * registers the adapter as its touch and focus listener. Touch-up and focus-gain record that
 * position in selectedEditTextPosition, and the shared TextWatcher writes typed text into the
 * SampleRow at that index. The watcher is added on focus gain and removed on focus loss, so only
 * the focused field feeds it. Whether data rows show an editable field or plain text is chosen by
 * concentrationNeedInput.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jz.experiment.R;
import com.jz.experiment.module.data.bean.SampleRow;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;

public class TableFluAdapter extends QuickAdapter<SampleRow> implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Index of the row whose concentration the watcher writes to; starts at 0 and is replaced from
     * a view tag on touch-up or focus gain.
     */
    private int selectedEditTextPosition;
    private boolean concentrationNeedInput = true;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Writes the typed text into the row last touched or focused; -1 would skip the write.
            if (selectedEditTextPosition != -1) {
                getItem(selectedEditTextPosition).setConcentration(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Default text colour for data rows, resolved once in the constructor.
     */
    private int itemColor;

    public TableFluAdapter(Context context, int layoutId) {
        super(context, layoutId);
        itemColor = context.getResources().getColor(R.color.color333333);
        concentrationNeedInput = true;
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their current
     * field visibility.
     */
    public void setConcentrationNeedInput(boolean concentrationNeedInput) {
        this.concentrationNeedInput = concentrationNeedInput;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SampleRow item) {
        EditText editText = helper.getView(R.id.et_concentration);
        // The position tag is the only link from an EditText back to its SampleRow, so it must be
        // reset on every bind because views are recycled.
        editText.setTag(helper.getPosition());
        editText.setOnTouchListener(this);
        editText.setOnFocusChangeListener(this);
        String name;
        String concentration;
        String flu;
        // A local copy lets the header switch to white without changing the field used by later
        // rows.
        int itemColor = this.itemColor;
        // Position 0 never shows its item's data; it always shows the header labels and a
        // read-only concentration text.
        if (helper.getPosition() == 0) {
            helper.getView().setBackgroundResource(R.drawable.shape_solidf2bc00);
            helper.getView(R.id.et_concentration).setVisibility(View.GONE);
            helper.getView(R.id.tv_concentration).setVisibility(View.VISIBLE);
            name = context.getString(R.string.standard_sample);
            concentration = context.getString(R.string.standard_concentration);
            flu = context.getString(R.string.standard_flu);
            itemColor = Color.WHITE;
            helper.setTextColor(R.id.tv_name,itemColor);
            helper.setTextColor(R.id.tv_concentration,itemColor);
            helper.setTextColor(R.id.tv_flu,itemColor);
        } else {
            if (concentrationNeedInput) {
                helper.getView(R.id.et_concentration).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_concentration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.et_concentration).setVisibility(View.GONE);
                helper.getView(R.id.tv_concentration).setVisibility(View.VISIBLE);
            }
            name = item.getName();
            concentration = item.getConcentration();
            flu = item.getFluValue();
            helper.setTextColor(R.id.tv_name,itemColor);
            helper.setTextColor(R.id.tv_concentration,itemColor);
            helper.setTextColor(R.id.tv_flu,itemColor);
        }
        // Recycled views may have carried the header background, so every data row sets white
        // explicitly.
        if (helper.getPosition() != 0) {
            helper.getView().setBackgroundColor(Color.WHITE);
        }
        helper.setText(R.id.tv_name, name);
        // Both the EditText and the TextView get the same value, so either one can be the visible
        // field.
        helper.setText(R.id.et_concentration, concentration);
        helper.setText(R.id.tv_concentration, concentration);
        helper.setText(R.id.tv_flu, flu);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast holds because this listener is registered only on the concentration EditText in
        // convert.
        EditText editText = (EditText) view;
        if (hasFocus) {
            // Attaches the watcher only while a field has focus, so recycled EditTexts receiving
            // setText in convert do not overwrite other rows' concentrations. Focus can come
            // without a touch (the keyboard's next action), so the row is taken here too.
            selectedEditTextPosition = (Integer) editText.getTag();
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Takes the row index from the tag set in convert.
            selectedEditTextPosition = (Integer) v.getTag();
        }
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places its cursor.
        return false;
    }

}
