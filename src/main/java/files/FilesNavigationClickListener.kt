package files

import android.view.View

/**
 * Clicks of the 6-tab screen: 0 the remove-duplicates button, 1 the search bar (search reports
 * deletions under the All files key), 2 the toolbar's back arrow (All files goes up a folder).
 */
internal class FilesNavigationClickListener(private val fragment: FilesTabFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.openRemoveDuplicates()
            1 -> fragment.showError("request_key_file_deleted_all_files")
            else -> fragment.presenter.viewState.sendEmptyResult("request_key_navigate_up_all_files")
        }
    }
}
