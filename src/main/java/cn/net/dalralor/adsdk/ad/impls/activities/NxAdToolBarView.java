/*
 * Custom toolbar row that inflates its layout into itself and exposes the back-button image and
 * title text, so a host screen can set, size, show or read the title. Back-button clicks go to a
 * BackButtonClickListener built with this view, and a host stores its own callback in
 * clickListener through setOnADToolbarClickListener.
 */
package cn.net.dalralor.adsdk.ad.impls.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dalralor.adsdk.R;

import unnamed.BackButtonClickListener;

public class NxAdToolBarView extends RelativeLayout {

    public ImageView backButton;
    public TextView titleView;

    /**
     * Null until setOnADToolbarClickListener is called; nothing in this class calls it directly.
     */
    public ToolbarClickListener clickListener;

    public interface ToolbarClickListener {
        void onToolbarClick(View v);
    }

    public NxAdToolBarView(Context context) {
        this(context, null);
    }

    public NxAdToolBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NxAdToolBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the root attaches the inflated children to the toolbar, so the returned
        // view is the toolbar itself and the lookups below search it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_toolbar, this);

        backButton = view.findViewById(R.id.toolbar_back_button);
        titleView = view.findViewById(R.id.toolbar_title_text);

        backButton.setOnClickListener(new BackButtonClickListener(this));
    }

    public String getWebTitle() {
        return titleView.getText().toString();
    }

    public void setOnADToolbarClickListener(ToolbarClickListener listener) {
        this.clickListener = listener;
    }

    public void setTitleSize(int size) {
        // TextView.setTextSize reads the value in scaled pixels.
        titleView.setTextSize(size);
    }

    public void setWebTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }
}
