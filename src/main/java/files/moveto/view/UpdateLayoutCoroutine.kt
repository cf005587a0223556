/*
 * Maps file items into row view objects for the presenter's current layout type and emits them
 * paired with a flag. LINEAR gives list rows with true, and any other layout gives grid rows with
 * false. The pair's types match what ShowLayoutCoroutine takes, and it passes the flag to
 * showItems as isList.
 */
package files.moveto.view

import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutType
import serialization.FileItemMapper
import zalnovel.FileFormatter
import app.viewmodel.FileItem
import files.moveto.adapter.GridItemViewObject
import files.moveto.adapter.ListItemViewObject
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

internal class UpdateLayoutCoroutine(
    private val presenter: FileMoveToPresenter,
    private val items: List<FileItem>
) {

    suspend fun run(collector: FlowCollector<Pair<List<Any>, Boolean>>) {
        // Both branches fill the same fields from the same FileItemMapper and FileFormatter calls
        // and differ only in row class and flag, so a field added to one row type belongs in the
        // other too.
        val transformedItems = when (presenter.layoutType) {
            LayoutType.LINEAR -> items.map {
                ListItemViewObject(
                    name = it.name,
                    extension = it.extension,
                    date = it.date,
                    path = it.path,
                    iconRes = FileItemMapper.iconRes(it.path),
                    info = FileItemMapper.formatInfo(it, presenter.context),
                    type = FileItemMapper.typeRes(it.extension),
                    image = FileFormatter.isImage(it.extension)
                )
            } to true
            else -> items.map {
                GridItemViewObject(
                    name = it.name,
                    extension = it.extension,
                    date = it.date,
                    path = it.path,
                    iconRes = FileItemMapper.iconRes(it.path),
                    info = FileItemMapper.formatInfo(it, presenter.context),
                    type = FileItemMapper.typeRes(it.extension),
                    image = FileFormatter.isImage(it.extension)
                )
            } to false
        }
        // Exactly one emission per run; an empty input list yields an empty list with its flag.
        collector.emit(transformedItems)
    }
}
