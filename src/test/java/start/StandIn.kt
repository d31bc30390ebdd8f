package start

/** Reads the stand-in server's store, which lives outside Robolectric's class loader (its records under the store's lock, as the server writes them). */
object StandIn {
    private fun store(): Any {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        return server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
    }

    /** A field of the learner's state for a program (pinned, subscribed, rating), or null while unset. */
    fun programState(userId: String, programId: String, field: String): String? {
        val store = store()
        val state = store.javaClass.getMethod("programState", String::class.java, String::class.java).invoke(store, userId, programId)
        val value = state.javaClass.getMethod("get", String::class.java).invoke(state, field) ?: return null
        return value.toString().trim('"')
    }

    /** Whether the server holds the learner's attendance of a classroom module, or null while it holds none. */
    fun attendance(userId: String, moduleId: String): String? {
        @Suppress("UNCHECKED_CAST")
        val records = store().let { s -> synchronized(s) { (s.javaClass.getMethod("getRecords").invoke(s) as List<Any>).toList() } }
        val record = records.firstOrNull { it.toString().contains("\"id\":\"$moduleId/$userId/attendance\"") } ?: return null
        return record.javaClass.getMethod("get", String::class.java).invoke(record, "attended").toString()
    }

    /** Has the server take a learner's answers to a module's learning objects, as the learner's app sends them. */
    fun complete(userId: String, moduleId: String, answers: String) {
        val store = store()
        val json = ClassLoader.getSystemClassLoader().loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, answers)
        val user = store.javaClass.getMethod("userById", String::class.java).invoke(store, userId)
        store.javaClass.methods.first { it.name == "syncLearningObjects" }.invoke(store, user, moduleId, json)
    }

    /** What the server keeps of a learner's progress in a module: its answers (`los`), total score and state. */
    fun progress(userId: String, moduleId: String): com.google.gson.JsonObject {
        val store = store()
        val progress = store.javaClass.getMethod("progressOf", String::class.java, String::class.java).invoke(store, userId, moduleId)
        return com.google.gson.JsonParser.parseString(progress.toString()).asJsonObject
    }

    /** The record the server keeps under [id] (a submission, a review, ...), or null while it holds none. */
    fun record(id: String): com.google.gson.JsonObject? {
        @Suppress("UNCHECKED_CAST")
        val records = store().let { s -> synchronized(s) { (s.javaClass.getMethod("getRecords").invoke(s) as List<Any>).toList() } }
        return records.map { com.google.gson.JsonParser.parseString(it.toString()).asJsonObject }
            .firstOrNull { it.get("id")?.asString == id }
    }
}
