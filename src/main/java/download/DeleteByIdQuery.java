package download;

import j1.r_2;
import j1.y_2;

public final class DeleteByIdQuery extends y_2 {
    public DeleteByIdQuery(final r_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // The single placeholder is bound to the row id by DownloadDaoImpl.deleteById.
        return "DELETE FROM downloads WHERE _id == ?";
    }
}
