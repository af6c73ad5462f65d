/*
 * Drives the settings screen under Robolectric against a local StandInServer. Each test starts the
 * server and stores a phone number in preferences before building the activity, then taps a row
 * and checks what follows. The avatar tests go through pick, which answers the picker intent with
 * a temp file of random bytes. They then poll with StandInServer.await until the upload either
 * lands in preferences or ends the loading dialog. close puts the upload limit back to 1048576
 * bytes after each test, undoing the 100-byte limit that one test sets.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.game.strategy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import server.ContentApi;
import server.StandInServer;
import server.UploadApi;
import unnamed.EventRecorder;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private EventRecorder events;
    private SettingActivity activity;

    @Before
    public void open() {
        server = StandInServer.start(app);
        // Stored before the activity is built, because the avatar test later reads the uploaded
        // picture's key from the server's record for this same phone.
        PrefsHelper.putString(app, "phone", PHONE);
        events = new EventRecorder();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void close() {
        events.stop();
        server.data.getAsJsonObject("upload").addProperty("maxBytes", 1048576);
    }

    /** Taps the avatar row and answers the picker with a picture of the given size. */
    private byte[] pick(int size) throws Exception {
        activity.findViewById(R.id.rl_head).performClick();
        // The avatar row has to start an activity for result with a pick action. That same intent
        // is handed back with the result, so the result matches the request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        byte[] picture = new byte[size];
        // Seeding Random with the size makes the bytes the same on every run. The returned array
        // lets the caller compare, byte for byte, with what the server stored.
        new java.util.Random(size).nextBytes(picture);
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), picture);
        // Delivering RESULT_OK with a file URI is what sets off the upload.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return picture;
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        byte[] picture = pick(3000);
        // The upload finishes off the main thread, so the test polls until the headImage
        // preference is no longer empty.
        StandInServer.await(() -> !PrefsHelper.getString("headImage", app).isEmpty());

        // The user record's userpic reads files/<key>; stripping the six-character files/ prefix
        // gives the key under which UploadApi keeps the bytes.
        String key = ContentApi.user(PHONE).get("userpic").getAsString().substring("files/".length());
        assertArrayEquals(picture, UploadApi.files.get(key));
        assertEquals(server.baseUrl + "files/" + key, PrefsHelper.getString("headImage", app));
        // A successful change records exactly one event, of type 2.
        assertEquals(Collections.singletonList(2), events.types);
        assertEquals(null, LoadingDialog.dialog);
        // The activity's temp file no longer exists once the upload is done.
        assertFalse(activity.tempFile.exists());
    }

    @Test
    public void failedUploadEndsTheLoadingDialogAndSavesNothing() throws Exception {
        // A 100-byte limit makes the 3001-byte picture too large, so the upload fails.
        server.data.getAsJsonObject("upload").addProperty("maxBytes", 100);
        pick(3001);
        // The dialog shows right after the pick, before the failing response comes back, and is
        // cleared to null once it does.
        assertTrue(LoadingDialog.dialog.isShowing());
        StandInServer.await(() -> LoadingDialog.dialog == null);
        assertEquals("", PrefsHelper.getString("headImage", app));
        assertEquals(0, events.types.size());
    }

    @Test
    public void renameRowOpensTheRenameScreen() {
        activity.findViewById(R.id.rl_username).performClick();
        // Runs the posted main-looper work so that the start of the rename screen is recorded
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpdateUserNameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
