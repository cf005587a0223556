/*
 * Plain class without equals, so two headers compare by identity.
 */
package app.downloads

class HeaderViewObject(val titleResId: Int)
