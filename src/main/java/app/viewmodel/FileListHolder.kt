package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

class FileListHolder {
    // Внутреннее хранилище для файлов
    private val files = ArrayList<FileItem>()
    
    // Флоу для реактивных обновлений
    val filesFlow = MutableStateFlow<List<FileItem>>(ArrayList())
    
    /** Сохранить список файлов */
    fun setFiles(files: List<FileItem>) {
        // Replaces the stored contents; duplicates in the input are kept.
        this.files.clear()
        this.files.addAll(files)
    }
}
