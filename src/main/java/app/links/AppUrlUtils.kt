package app.links

// Inserts the app's deep-link host right after the app:// scheme.
fun String.normalizeAppUrl(): String {
  return replace("app://", "app://deeplink.example/")
}
