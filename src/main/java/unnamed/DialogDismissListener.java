/*
 * Click listener built with a StrategyListActivity and a Dialog; a click on the view it is
 * attached to dismisses that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.game.strategy.ui.activity.StrategyListActivity;

public class DialogDismissListener
  implements View.OnClickListener
{
  public final StrategyListActivity activity;
  public final Dialog dialog;

  public DialogDismissListener(StrategyListActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
