/*
 * Checked-change listener bound to one row of a TitleAdapter. When the row is checked, it records
 * the row's position as the adapter's selectedPosition. It then forwards every change, checked or
 * unchecked, to the adapter's listener if one is set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.ui.adapter.TitleAdapter;

/**
 * 标题勾选：记下选中的位置，交给适配器的监听
 */
public class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final TitleAdapter adapter;
    public final BaseViewHolder helper;

    public CheckedChangeHandler(TitleAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The position is read when the event fires, not when the handler was bound.
            adapter.selectedPosition = helper.getAdapterPosition();
        }
        if (adapter.listener != null) {
            adapter.listener.onCheckedChanged(buttonView, isChecked, helper.getAdapterPosition());
        }
    }
}
