/*
 * Handles a click by calling the adapter's o() when d() on the object from BaseQuickAdapter.a
 * reads 3, or when BaseQuickAdapter.b is true and d() reads 4.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多点击
 */
public class LoadMoreClickListener implements View.OnClickListener {

    public final BaseQuickAdapter adapter;

    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (BaseQuickAdapter.a(this.adapter).d() == 3) {
            this.adapter.o();
        }
        if (BaseQuickAdapter.b(this.adapter) && BaseQuickAdapter.a(this.adapter).d() == 4) {
            this.adapter.o();
        }
    }

}
