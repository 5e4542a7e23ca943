/*
 * Checks two things the started SDK stores: rows in its account_info table and files in its log
 * folder. The account test saves logins through the PageTask manager and reads the table back with
 * raw SQL. The log test points Robolectric's external storage at a temporary folder and fills it
 * with oversized old files. It then waits for the logger to write the current hour's file and
 * remove the oldest file.
 */
package com.galnotra.sdk;

import static com.galnotra.sdk.wrapper.SampleAppStart.idleUntil;
import static com.galnotra.sdk.wrapper.SampleAppStart.startSdkProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.model.Item;
import com.galnotra.sdk.base.storage.PageTask;
import com.galnotra.sdk.util.FileUtils;
import com.galnotra.sdk.util.SdkLogger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** What the SDK keeps: saved accounts and its log files. */
public class StorageTest extends SdkTest {
    /**
     * A new folder for each test, used as the external storage root, so log files stay out of any
     * shared directory.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Returns the stored uids in ascending order, separated by spaces, for example "2 3 4", or an
     * empty string when the table has no rows.
     */
    private static String uids() {
        Cursor cursor = SDKCore.getInstance().getDBHelper(0).getReadableDatabase()
                .rawQuery("SELECT uid FROM account_info ORDER BY uid", null);
        String uids = "";
        while (cursor.moveToNext()) {
            uids += cursor.getLong(0) + " ";
        }
        cursor.close();
        return uids.trim();
    }

    @Test
    public void savedAccountsKeepTheThreeMostRecent() throws Exception {
        startSdkProcess(app());
        PageTask pages = (PageTask) SDKCore.getInstance().getManager(0);
        // A type 0 login with a password and a type 1 login with an empty password; the final
        // assertion expects neither uid 9 nor uid 8 to be kept.
        pages.loadPage(new Item("guest", 9, "token", 0), "secret");
        pages.loadPage(new Item("nopass", 8, "token", 1), "");
        for (int uid = 1; uid <= 4; uid++) {
            pages.loadPage(new Item("player" + uid, uid, "token", 1), "secret");
            // Spaces out the four saves so that recency, not timing ties, decides which three
            // remain; the assertion expects player1 (uid 1) to be dropped.
            Thread.sleep(5);
        }
        assertEquals("2 3 4", uids());
    }

    /**
     * Creates a 6 MiB file without writing data (setLength only extends it) and dates it ageMillis
     * back, for example 7200000 for two hours.
     */
    private static void bigOldFile(File dir, String name, long ageMillis) throws Exception {
        File file = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(6 * 1024 * 1024);
        }
        file.setLastModified(System.currentTimeMillis() - ageMillis);
    }

    @Test
    public void logLinesGoToAnHourlyFileAndTheFolderIsTrimmed() throws Exception {
        // Redirects external storage to the temporary folder and marks it mounted, so getLogDir
        // resolves under it as the suffix check expects.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startSdkProcess(app());
        File logDir = new File(FileUtils.getLogDir());
        assertTrue(logDir.getPath().endsWith("Android/data/com.galnotra.sdk.wrapper/lilith_sdk/log"));
        logDir.mkdirs();
        // Two oversized files, two hours and one hour old. The wait below expects "oldest" to be
        // deleted and "older" to be kept.
        bigOldFile(logDir, "oldest", 7200000);
        bigOldFile(logDir, "older", 3600000);

        // The log file for the current hour, named with the pattern yyyy_MM_dd_HH.
        File hourly = new File(logDir, "log_sdk_" + new SimpleDateFormat("yyyy_MM_dd_HH").format(new Date()));
        for (int i = 0; i < 100; i++) {
            SdkLogger.logDebug("StorageTest", "line " + i);
        }
        // The file appears asynchronously, so this polls for up to 5 seconds instead of asserting
        // at once.
        assertTrue(idleUntil(() -> hourly.exists() && new File(logDir, "older").exists()
                && !new File(logDir, "oldest").exists(), 5000));
        assertTrue(new String(Files.readAllBytes(hourly.toPath())).contains("D/StorageTest: line 0"));

        SdkLogger.logDebug("StorageTest", "last line");
        // The pause lets the last line reach the writer; release is then expected to flush it to
        // the hourly file.
        Thread.sleep(300);
        SDKCore.getInstance().release();
        assertTrue(idleUntil(() -> {
            try {
                return new String(Files.readAllBytes(hourly.toPath())).contains("last line");
            } catch (java.io.IOException e) {
                return false;
            }
        }, 5000));
    }
}
