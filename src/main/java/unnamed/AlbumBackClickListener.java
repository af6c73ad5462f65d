/*
 * Butter Knife click listener for the album screen.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.AlbumActivity;
import com.game.strategy.ui.activity.AlbumActivity_ViewBinding;

public class AlbumBackClickListener extends DebouncingOnClickListener {
    public final AlbumActivity target;

    /**
     * Only the target screen is kept. Each click that passes debouncing calls its onViewClicked.
     */
    public AlbumBackClickListener(AlbumActivity_ViewBinding binding, AlbumActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
