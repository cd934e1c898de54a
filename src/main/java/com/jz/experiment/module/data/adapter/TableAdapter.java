/*
 * Binds SampleRow items into a table whose position 0 is a fixed header filled from string
 * resources and whose later rows show each item's name, concentration, Ct and amplification value.
 * In input mode the two concentration parts are edited in two EditTexts; otherwise they are shown
 * as text. Edits flow back into the items: a touch or focus gain stores the row from the box's tag
 * in selectedEditTextPosition, focus gain attaches the matching shared TextWatcher, which writes
 * each change into the item at that row, and focus loss detaches it.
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

public class TableAdapter extends QuickAdapter<SampleRow> implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Text colour for data rows, read once in the constructor.
     */
    private int itemColor;

    /**
     * Row of the last edit box touched or focused; edits are written back to the item at this
     * position.
     */
    private int selectedEditTextPosition;

    /**
     * True shows edit boxes for data rows; false shows the concentration as text. A change only
     * shows on rows bound after it.
     */
    private boolean concentrationNeedInput = true;

    public TableAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.itemColor = context.getResources().getColor(R.color.color333333);
        this.concentrationNeedInput = true;
    }

    public void setConcentrationNeedInput(boolean concentrationNeedInput) {
        this.concentrationNeedInput = concentrationNeedInput;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SampleRow item) {
        EditText etConcA = helper.getView(R.id.et_conc_a);
        // The tag carries the bound position so the listeners, shared by every row, know which
        // item an edit belongs to; it is rewritten on each bind because views are recycled.
        etConcA.setTag(helper.getPosition());
        etConcA.setOnTouchListener(this);
        etConcA.setOnFocusChangeListener(this);
        EditText etConcN = helper.getView(R.id.et_conc_n);
        etConcN.setTag(helper.getPosition());
        etConcN.setOnTouchListener(this);
        etConcN.setOnFocusChangeListener(this);
        String name, concA, concN, ctValue, ampEffValue;
        // Header row: edit boxes are hidden, the text concentration is shown, and labels are white
        // on the coloured background.
        if (helper.getPosition() == 0) {
            helper.getView().setBackgroundResource(R.drawable.shape_solidf2bc00);
            helper.getView(R.id.et_conc_a).setVisibility(View.GONE);
            helper.getView(R.id.tv_exponent).setVisibility(View.GONE);
            helper.getView(R.id.et_conc_n).setVisibility(View.GONE);
            helper.getView(R.id.tv_concentration).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_exponent2).setVisibility(View.INVISIBLE);
            name = context.getString(R.string.standard_sample);
            concA = context.getString(R.string.standard_concentration);
            concN = context.getString(R.string.standard_concentration);
            ctValue = context.getString(R.string.standard_ct);
            ampEffValue = context.getString(R.string.standard_amp_eff);
            helper.setTextColor(R.id.tv_name, Color.WHITE);
            helper.setTextColor(R.id.tv_concentration, Color.WHITE);
            helper.setTextColor(R.id.tv_ct, Color.WHITE);
            helper.setTextColor(R.id.tv_amp_eff, Color.WHITE);
        } else {
            // Visibility is set in both modes on every data row since a recycled view may come
            // from the header or the other mode.
            if (concentrationNeedInput) {
                helper.getView(R.id.et_conc_a).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_exponent).setVisibility(View.VISIBLE);
                helper.getView(R.id.et_conc_n).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_concentration).setVisibility(View.GONE);
                helper.getView(R.id.tv_exponent2).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.et_conc_a).setVisibility(View.GONE);
                helper.getView(R.id.tv_exponent).setVisibility(View.VISIBLE);
                helper.getView(R.id.et_conc_n).setVisibility(View.GONE);
                helper.getView(R.id.tv_concentration).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_exponent2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_exponent2, item.getConcN());
            }
            name = item.getName();
            concA = item.getConcA();
            concN = item.getConcN();
            ctValue = item.getCtValue();
            ampEffValue = item.getAmpEffValue();
            helper.setTextColor(R.id.tv_name, itemColor);
            helper.setTextColor(R.id.tv_concentration, itemColor);
            helper.setTextColor(R.id.tv_ct, itemColor);
            helper.setTextColor(R.id.tv_amp_eff, itemColor);
        }

        // A recycled header view would otherwise keep its coloured background.
        if (helper.getPosition() != 0) {
            helper.getView().setBackgroundColor(Color.WHITE);
        }

        helper.setText(R.id.tv_name, name);
        // tv_concentration shows concA; in non-input mode tv_exponent and tv_exponent2 follow it
        // with the exponent.
        helper.setText(R.id.tv_concentration, concA);
        helper.setText(R.id.et_conc_a, concA);
        helper.setText(R.id.et_conc_n, concN);
        helper.setText(R.id.tv_ct, ctValue);
        helper.setText(R.id.tv_amp_eff, ampEffValue);
    }

    /**
     * One watcher shared by all concA boxes; each change writes the whole current text into the
     * item at selectedEditTextPosition, and nothing is written while that position is -1.
     */
    private TextWatcher concATextWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (selectedEditTextPosition != -1) {
                getItem(selectedEditTextPosition).setConcA(charSequence.toString());
            }
        }

        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Same as concATextWatcher but writes the text into concN.
     */
    private TextWatcher concNTextWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (selectedEditTextPosition != -1) {
                getItem(selectedEditTextPosition).setConcN(charSequence.toString());
            }
        }

        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast holds because convert registers this listener only on the two EditTexts.
        EditText editText = (EditText) view;
        if (hasFocus) {
            // A box can gain focus without a touch (the keyboard's next action), so its row is
            // taken here too.
            selectedEditTextPosition = (Integer) editText.getTag();
            // The view id picks the watcher; any box other than et_conc_a is treated as the concN
            // box.
            if (editText.getId() == R.id.et_conc_a) {
                editText.addTextChangedListener(concATextWatcher);
            } else {
                editText.addTextChangedListener(concNTextWatcher);
            }
        } else {
            // Detaching on focus loss means a box feeds its row only while it has focus.
            if (editText.getId() == R.id.et_conc_a) {
                editText.removeTextChangedListener(concATextWatcher);
            } else {
                editText.removeTextChangedListener(concNTextWatcher);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP records the row.
        switch (event.getAction()) {
            // 记录被触摸的输入框所在行
            case MotionEvent.ACTION_UP: {
                selectedEditTextPosition = (Integer) v.getTag();
                break;
            }
        }
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor.
        return false;
    }

}
