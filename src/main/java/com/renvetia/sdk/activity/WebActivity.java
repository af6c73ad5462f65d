package com.renvetia.sdk.activity;

/**
 * The SDK's landing page for an ad's link (extra "url"): the app's web page does that work.
 */
public class WebActivity extends com.game.strategy.ui.activity.WebActivity {
}
