/*
 * Job that sends a batch of crash log files when crash reporting is enabled, then always asks the
 * reporter to process pending logs and returns 0. Files come from the log store directory,
 * filtered by the _crash marker, sorted with CrashFileComparator, and capped at crashBatchMax.
 */
package jobs;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import crash.CrashFileComparator;
import crash.CrashFileFilter;
import crash.CrashReporter;

public final class CrashLogSendJob implements Job {

    public static final int ID = 0;
    public final CrashReporter crashReporter;

    public CrashLogSendJob(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public final int run(Bundle bundle, JobCallback jobCallback) {
        CrashReporter crashReporter = this.crashReporter;

        if (!crashReporter.crashReportEnabled.get()) {
            Log.d("f", "Crash report disabled, no need to send crash log files.");
        } else {
            int postCount = crashReporter.crashBatchMax.get();
            File logDir = crashReporter.logStore.directory;
            File[] found = null;
            if (!(logDir == null || !logDir.exists())) {
                found = logDir.listFiles(new CrashFileFilter("_crash"));
            }
            File[] files = null;
            if (found != null && found.length != 0) {
                Arrays.sort(found, new CrashFileComparator());
                // Keeps the first postCount files after sorting. With 7 files and a cap of 5, five
                // are sent; a cap of 0 gives an empty array, so nothing is sent.
                files = Arrays.copyOfRange(found, 0, Math.min(found.length, postCount));
            }
            if (files != null && files.length != 0) {
                crashReporter.logSender.sendCrashLogs(files);
            } else {
                Log.d("f", "No need to send empty crash log files.");
            }
        }
        crashReporter.processPendingLogs();
        return 0;

    }
}
