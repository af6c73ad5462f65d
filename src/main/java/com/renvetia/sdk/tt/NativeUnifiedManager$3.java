package com.renvetia.sdk.tt;

import android.util.Log;
import android.view.View;

/**
 * Click handler that only logs; it does not hide or remove the ad.
 */
public class NativeUnifiedManager$3 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Log.e("1nmob", "dislike");
    }
}
