/*
 * Reports a job's outcome; success carries a JobInfo, and failure carries nothing.
 */
package jobs;

import androidx.annotation.NonNull;

public interface JobCallback {
    void onSucceeded(@NonNull JobInfo jobInfo);

    void onFailed();
}
