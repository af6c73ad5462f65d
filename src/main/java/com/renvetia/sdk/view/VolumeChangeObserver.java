/*
 * Turns the system volume-change broadcast into callbacks that carry the current music-stream
 * level. The listener may be set before or after registerReceiver, since it is read when each
 * broadcast arrives. registerReceiver must run before unregisterReceiver, which removes the same
 * receiver object from the activity.
 */
package com.renvetia.sdk.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the music stream's volume whenever the system reports a volume change.
 */
public class VolumeChangeObserver {
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public Activity activity;
    public AudioManager audioManager;
    public VolumeChangeListener listener;
    public BroadcastReceiver receiver;

    public VolumeChangeObserver(Activity activity) {
        this.activity = activity;
        // Uses the application context for the audio service, while the receiver is registered on
        // the activity itself.
        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void registerReceiver() {
        activity.registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other streams, or without a stream type extra (read as -1), are
                // ignored. The level reported is read fresh from AudioManager.
                if (listener != null && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                    listener.onVolumeChanged(getCurrentMusicVolume());
                }
            }
        }, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        activity.unregisterReceiver(receiver);
    }
}
