package apps

/**
 * One of the maker's other apps, as getApps.php lists it.
 */
class AppEntry(val name: String?, val packageName: String?, val url: String?, val img: String?)
