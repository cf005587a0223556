package app.downloads.filter

import app.viewmodel.FileItem

// Pairs the current file items with the download paths so both travel as one value.
class ListPairCombiner : suspend (List<FileItem>, List<String>) -> Pair<List<FileItem>, List<String>> {
    /**
     * The second list holds the download paths. combine calls this with the latest value from each
     * side.
     */
    override suspend operator fun invoke(items: List<FileItem>, toDelete: List<String>) = items to toDelete
}
