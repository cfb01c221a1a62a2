/*
 * Queries the provider's content URI for one key and prints the value in the first row's first
 * column; nothing is asserted, so it serves as a manual run rather than a check.
 */
package com.motorola.latam.settings.extensions;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: plays the settings screen, asking the provider for the summary of one key.
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenExample {
    @Test
    public void showSummary() {
        // The key comes from the JVM property key, for example -Dkey=memory_size, and falls back
        // to memory_size.
        String key = System.getProperty("key", "memory_size");
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.motorola.latam.settings.extensions.prefprovider/" + key),
                null, null, null, null)) {
            cursor.moveToFirst();
            System.out.println(key + " = " + cursor.getString(0));
        }
    }
}
