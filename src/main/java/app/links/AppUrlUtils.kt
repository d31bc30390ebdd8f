package app.links

// Inserts the app's deep-link host right after a leading app:// scheme, unless the link already names it.
fun String.normalizeAppUrl(): String {
  return if (startsWith("app://deeplink.example/")) this else replaceFirst(Regex("^app://"), "app://deeplink.example/")
}
