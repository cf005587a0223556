/*
 * Maps a job tag to a new Job instance by checking prefixes in a fixed order and passing each job
 * the collaborators it needs from the constructor. A null or empty tag, or a tag matching none of
 * the prefixes, raises JobCreationException.
 */
package jobs;

import android.text.TextUtils;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.d_2;
import com.vungle.warren.w0_2;

import config.ConfigStore;
import config.DefaultConfigStore;
import crash.CrashReporter;
import storage.ReportCleaner;
import storage.ReportExecutor;

public final class JobCreator implements JobFactory {

    public final ReportExecutor reportExecutor;
    public final ReportCleaner reportCleaner;
    public final VungleApiClient apiClient;
    public final ConfigStore configStore;
    public final d_2 adManager;
    public final CrashReporter crashReporter;

    public JobCreator(ReportExecutor reportExecutor,
                      ReportCleaner reportCleaner,
                      VungleApiClient apiClient,
                      DefaultConfigStore config,
                      d_2 adManager,
                      CrashReporter crashReporter) {
        this.reportExecutor = reportExecutor;
        this.reportCleaner = reportCleaner;
        this.apiClient = apiClient;
        this.configStore = config;
        this.adManager = adManager;
        this.crashReporter = crashReporter;
    }


    @Override
    public final Job create(String tag) throws JobCreationException {
        if (TextUtils.isEmpty(tag)) {
            throw new JobCreationException("Job tag is null");
        }
        // The first matching prefix wins, so any tag beginning with wd.i, including a longer one
        // such as wd.ix, yields a ConfigJob. The single-letter prefixes a and j cannot capture the
        // wd. tags, because those tags start with w.
        if (tag.startsWith("wd.i")) {
            return new ConfigJob(w0_2.f);
        }
        if (tag.startsWith("wd.d")) {
            return new DownloadJob(this.adManager, w0_2.e);
        }
        if (tag.startsWith("wd.k")) {
            return new SendReportsJob(this.apiClient, this.reportExecutor);
        }
        if (tag.startsWith("wd.c")) {
            return new CleanupJob(this.reportCleaner, this.reportExecutor, this.adManager);
        }
        // LogJob receives the config store that the constructor accepted as a DefaultConfigStore.
        if (tag.startsWith("a")) {
            return new LogJob(configStore);
        }
        if (tag.startsWith("j")) {
            return new CrashLogSendJob(crashReporter);
        }
        if (tag.startsWith("wd.b")) {
            return new AdRequestJob(this.apiClient, this.reportExecutor, this.adManager);
        }
        throw new JobCreationException("Unknown Job Type " + tag);

    }
}
