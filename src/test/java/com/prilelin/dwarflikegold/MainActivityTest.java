/*
 * Robolectric tests of MainActivity's launch handling: each test resolves the package's launcher
 * intent, starts the activity with or without the push payload extra, and checks exact lines
 * logged under the Unity and Tapjoy tags. ShadowLog keeps every line for the whole test, so checks
 * of later intents clear it first.
 */
package com.prilelin.dwarflikegold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PAYLOAD = "com.tapjoy.PUSH_PAYLOAD";

    /**
     * The result depends on the manifest's launcher entry; if nothing matches it is null and
     * callers fail on getComponent or putExtra.
     */
    private static Intent launchIntent() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return pm.getLaunchIntentForPackage("com.peltetro.dwarflikegold");
    }

    /**
     * Keeps only message texts in logging order, so assertions compare exact lines.
     */
    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherIntentResolvesToSingleTaskMainActivity() throws Exception {
        Intent intent = launchIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0);
        // In singleTask mode, later launches reach the running instance through onNewIntent, the
        // path the last test drives.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    @Test
    public void launchLogsUnityCreateAndNoTapjoyLine() {
        Robolectric.buildActivity(MainActivity.class, launchIntent()).create();
        assertEquals(List.of("UnityCreate"), messages("Unity"));
        assertTrue(messages("Tapjoy").isEmpty());
    }

    @Test
    public void launchFromPushLogsPayload() {
        Robolectric.buildActivity(MainActivity.class, launchIntent().putExtra(PAYLOAD, "gift-1")).create();
        assertEquals(List.of("Tapjoy push notification payload: gift-1"), messages("Tapjoy"));
    }

    @Test
    public void pushToRunningGameLogsDeliveredPayloadOnly() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launchIntent().putExtra(PAYLOAD, "gift-1")).setup();
        // Drops the create-time gift-1 line so only newIntent output remains.
        ShadowLog.clear();

        controller.newIntent(launchIntent().putExtra(PAYLOAD, "gift-2"));
        // The wording "with payload" differs from the create path's, so this proves the new-intent
        // branch ran.
        assertEquals(List.of("Tapjoy push notification with payload: gift-2"), messages("Tapjoy"));

        ShadowLog.clear();
        controller.newIntent(launchIntent());
        assertTrue(messages("Tapjoy").isEmpty());
    }
}
