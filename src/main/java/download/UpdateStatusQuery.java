package download;

import j1.r_2;
import j1.y_2;

public final class UpdateStatusQuery extends y_2 {
    public UpdateStatusQuery(final r_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // Only the status and progress columns change; url, name, file_path and the others keep
        // their values.
        return "UPDATE downloads SET status=?, downloaded_size=?, total_size=?, remaining_time=? WHERE _id=?";
    }
}
