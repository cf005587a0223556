package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

class FileListHolder {
    // Внутреннее хранилище для файлов
    private val files = ArrayList<FileItem>()
    
    // Флоу для реактивных обновлений
    val filesFlow = MutableStateFlow<List<FileItem>>(ArrayList())
    
    /** Сохранить список файлов */
    /** The files last handed to a viewer or the player. */
    val entries: List<FileItem> get() = files

    /** Paths just deleted, for the player to drop from its queue. */
    val removedPaths = MutableStateFlow<List<String>>(emptyList())

    fun setFiles(files: List<FileItem>) {
        // Replaces the stored contents; duplicates in the input are kept.
        this.files.clear()
        this.files.addAll(files)
        filesFlow.value = files.toList()
    }
}
