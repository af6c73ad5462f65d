/*
 * Click handler bound to one strategy type string. Each click starts AlbumActivity from the
 * fragment's context and passes the type under the extra key title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.game.strategy.ui.activity.AlbumActivity;
import com.game.strategy.ui.fragment.StrategyFragment;

/**
 * A strategy type's tag: opens the albums of that type.
 */
public class StrategyTypeClickListener implements View.OnClickListener {
    public final StrategyFragment fragment;
    public final String type;

    public StrategyTypeClickListener(StrategyFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, AlbumActivity.class).putExtra("title", type));
    }
}
