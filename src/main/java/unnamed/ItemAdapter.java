/*
 * Abstract adapter supplying an item count and a View for each position.
 */
package unnamed;

import android.view.View;

public abstract class ItemAdapter<T>
{

    public abstract int getCount();

    public abstract View getView(int position);

}
