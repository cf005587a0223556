package fileinfo

import ap.a_2
import b2.y_2

/**
 * The module is built from FileInfoModuleDefinition, which registers the FileInfoPresenter
 * factory.
 */
val module: a_2 = y_2.l(FileInfoModuleDefinition)
