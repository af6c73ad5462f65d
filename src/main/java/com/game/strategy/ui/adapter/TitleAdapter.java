/*
 * Renders each string as a checkbox label and checks only the row whose adapter position equals
 * selectedPosition. Checked changes are wired through a CheckedChangeHandler built with this
 * adapter and the row's holder, and a CheckedListener can be registered whose callback carries the
 * row position.
 */
package com.game.strategy.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;

import unnamed.CheckedChangeHandler;

public class TitleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Defaults to 0, so the first row starts checked until this is changed.
     */
    public int selectedPosition;

    public void setOnCheckedChangeListener(CheckedListener listener) {
        this.listener = listener;
    }

    public interface CheckedListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }

    public CheckedListener listener;


    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.ck,item);
        CheckBox ck= (CheckBox)helper.getView(R.id.ck);

        if (selectedPosition == helper.getAdapterPosition()){
            ck.setChecked(true);
        }else {
            ck.setChecked(false);
        }

        // The handler is attached after setChecked, so the state set above never reaches this new
        // handler.
        ck.setOnCheckedChangeListener(new CheckedChangeHandler(this,helper));

    }

    protected TitleAdapter() {
        super(0, null);
    }
}
