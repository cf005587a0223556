/*
 * Job that uploads stored reports one at a time through the API client and deletes each report
 * whose response status is 200. Reports are loaded on the report executor, either all of them or
 * the set LoadReportsTask selects, depending on the sendAll extra. A report that is not accepted
 * is marked and saved. When the response yields a positive delay, the job hands a fresh wd.k
 * JobInfo to the callback and stops.
 */
package jobs;

import android.os.Bundle;
import android.util.Log;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.model.n_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Future;

import network.ApiResponse;
import storage.FutureResult;
import storage.LoadAllReportsTask;
import storage.LoadReportsTask;
import storage.ReportExecutor;
import storage.ReportStore;

public final class SendReportsJob implements Job {

    public static final int ID = 0;
    public final ReportExecutor reportExecutor;
    public final VungleApiClient apiClient;

    public SendReportsJob(VungleApiClient vungleApiClient, ReportExecutor reportExecutor) {
        this.reportExecutor = reportExecutor;
        this.apiClient = vungleApiClient;
    }

    /**
     * The wd.k tag is the prefix JobCreator maps back to SendReportsJob. The sendAll flag travels
     * in the extras that run reads.
     */
    public static JobInfo createJobInfo(boolean sendAll) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sendAll", sendAll);

        JobInfo job = new JobInfo("wd.k");
        job.extras = bundle;
        job.priority = 5;
        job.windowMillis = 30000L;
        job.networkType = 1;

        return job;
    }

    @Override
    public final int run(Bundle bundle, JobCallback jobCallback) {
        final VungleApiClient vungleApiClient = this.apiClient;

        List<n_2> list;
        if (bundle.getBoolean("sendAll")) {
            Future future = reportExecutor.executor.submit(new LoadAllReportsTask(reportExecutor));
            list = (List<n_2>) new FutureResult<>(future).get();
        } else {
            Future future = reportExecutor.executor.submit(new LoadReportsTask(reportExecutor));
            list = (List<n_2>) new FutureResult<>(future).get();
        }

        // A null list returns 1 before anything is sent.
        if (list == null) {
            return 1;
        }
        for (n_2 r : list) {
            try {
                ApiResponse a = vungleApiClient.j(r.c()).a();
                if (a.raw.code == 200) {
                    reportExecutor.delete(r);
                } else {
                    r.a = 3;
                    reportExecutor.save(r);
                    // A positive delay ends the loop after this report: the new job uses sendAll
                    // false, starts after that delay, and leaves the later reports untouched. A
                    // zero or negative delay moves on to the next report.
                    long min = VungleApiClient.f(a);
                    if (min > 0) {
                        JobInfo createJobInfo = createJobInfo(false);
                        createJobInfo.startDelay = min;
                        jobCallback.onSucceeded(createJobInfo);
                        return 1;
                    }
                }
            } catch (IOException e) {
                // One IOException sets a to 3 on this report and every later one in the list, saves
                // each, and returns 2. A save failure during that loop returns 1 instead.
                Log.d("wd.k", "SendReportsJob: IOEx");
                for (n_2 r2 : list.subList(list.indexOf(r), list.size())) {
                    r2.a = 3;
                    try {
                        reportExecutor.save(r2);
                    } catch (ReportStore.ReportStoreException unused) {
                        return 1;
                    }
                }
                Log.e("wd.k", Log.getStackTraceString(e));
                return 2;
            } catch (ReportStore.ReportStoreException unused2) {
                return 1;
            }
        }
        return 0;
    }

}
