/*
 * Holds fixed instance values for a package name, request code, authority and version.
 */
package app.viewmodel

/**
 * Константы приложения.
 */
class AppConfig {
    val packageName: String = "com.example.downloaderapp"
    val requestCode: Int = 2735
    val authority: String = "com.example.savefromNew"
    val versionCode: Int = 1
}
