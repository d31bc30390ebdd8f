package app.links

// Inserts a host right after the app:// scheme.
fun String.normalizeAppUrl(): String {
  return replace("app://", "app://company.example/")
}
