/*
 * Robolectric tests of the settings provider's memory size summary, asked through the app's
 * content resolver, where every FileReader built during a query reads from a given partition
 * table. The query helper opens that table before the cursor, so the table is in place when the
 * resolver runs; sizeRules calls EMMCInfoReader directly instead.
 */
package com.motorola.latam.settings.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LatamSettingsDynamicPrefProviderTest {
    /**
     * Two rows in partition-table form: major, minor, size in blocks, name.
     */
    private static final String DISK0 = " 179  0  15388672 mmcblk0\n 179  1  65536 mmcblk0p1\n";
    private final Context context = RuntimeEnvironment.getApplication();

    // Answers the provider's read of /proc/partitions with the given table.
    private static MockedConstruction<FileReader> partitions(String table) {
        // One reader is shared by every FileReader mocked in this scope, so a second file opened
        // would continue where the first stopped.
        StringReader source = new StringReader(table);
        return mockConstruction(FileReader.class, (reader, construction) ->
                when(reader.read(any(char[].class), anyInt(), anyInt())).thenAnswer(call -> source
                        .read((char[]) call.getArgument(0), call.getArgument(1), call.getArgument(2))));
    }

    private String query(String key, String table) {
        try (MockedConstruction<FileReader> files = partitions(table);
                Cursor cursor = context.getContentResolver().query(Uri.parse(
                        "content://com.motorola.latam.settings.extensions.prefprovider/" + key),
                        null, null, null, null)) {
            // Moves to the single row; getString(0) then reads its one column.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void memorySizeIsTheRoundedSizeWithTheUnit() {
        // mmcblk0 holds 15388672 blocks; the expected summary is 16 followed by string resource
        // 17039438.
        assertEquals("16" + context.getString(17039438),
                query("memory_size", "major minor  #blocks  name\n\n" + DISK0 + " 179  5  1024 mmcblk0p5\n"));
    }

    @Test
    public void memorySizeIsEmptyWithoutEMMC() {
        // Without the header line and the mmcblk0p5 row, the expected summary is empty.
        assertEquals("", query("memory_size", DISK0));
    }

    @Test
    public void otherKeysGoToTheBaseLookup() {
        assertNull(query("other_key", DISK0));
    }

    @Test
    public void sizeRules() {
        try (MockedConstruction<FileReader> files = partitions(DISK0
                + " 179  32  31116288 mmcblk1\n 179  37  1024 mmcblk1p5\n")) {
            // With two disks the expected total is mmcblk1's 31116288 blocks times 1024, not
            // mmcblk0's size.
            assertEquals(31116288L * 1024, EMMCInfoReader.readEMMCTotalSize());
        }
        String unit = context.getString(17039438);
        // Just over 2 GiB is expected to read as 4, 128 GiB as 64, and zero bytes as empty.
        assertEquals("4" + unit, EMMCInfoReader.getReadableSize((2L << 30) + 1, context));
        assertEquals("64" + unit, EMMCInfoReader.getReadableSize(128L << 30, context));
        assertEquals("", EMMCInfoReader.getReadableSize(0, context));
    }
}
