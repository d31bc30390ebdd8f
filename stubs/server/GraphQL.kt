// Stand-in for the GraphQL servers' query engine (coaching-gql, practice-gql, content-gql, governance-gql and
// rxp-svc-gql under platform.example), which can't be had here. It parses the documents the app's Apollo client
// posts ({operationName, variables, query}: operations, fragments, inline fragments, aliases, arguments,
// variables with defaults, @include/@skip) and runs their selection sets over the stand-in's object graph, so
// each answer holds exactly the fields asked for.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** A GraphQL error; [code] goes to `errors[0].extensions.errorCode`, where the app reads it. */
class GqlError(val code: String, message: String) : RuntimeException(message)

/** An object whose fields are computed: [fields] gets the field name and the evaluated arguments. */
class Node(
    val typename: String,
    val implements: Set<String> = emptySet(),
    val fields: (String, JsonObject) -> Any?
)

object GraphQL {

    sealed class Sel
    class Field(val alias: String?, val name: String, val args: List<Pair<String, Any?>>, val dirs: List<Dir>, val sel: List<Sel>?) : Sel()
    class Spread(val name: String, val dirs: List<Dir>) : Sel()
    class Inline(val on: String?, val dirs: List<Dir>, val sel: List<Sel>) : Sel()
    class Dir(val name: String, val args: List<Pair<String, Any?>>)
    class Var(val name: String)
    class Enum(val name: String)
    class Operation(val kind: String, val name: String?, val defaults: Map<String, Any?>, val sel: List<Sel>)
    class Fragment(val on: String, val sel: List<Sel>)
    class Document(val operations: List<Operation>, val fragments: Map<String, Fragment>)

    /** Runs one request body against [root] (Query and Mutation share it) and returns the response body. */
    fun execute(request: JsonObject, root: Node): JsonObject {
        val result = JsonObject()
        try {
            val doc = parse(request.get("query")?.asString ?: throw GqlError("INVALID_JSON_BODY", "no query"))
            val name = request.get("operationName")?.takeIf { it.isJsonPrimitive }?.asString
            // With no operationName this stub runs the first operation even when the document
            // holds several, whereas a GraphQL server rejects such a request.
            val op = doc.operations.firstOrNull { name == null || it.name == name }
                ?: throw GqlError("INVALID_JSON_BODY", "no operation $name")
            val given = request.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val vars = JsonObject()
            op.defaults.forEach { (k, v) -> vars.add(k, value(v, JsonObject())) }
            // Given variables are copied as they are, with no coercion or check against their
            // declared types and none for undeclared names, unlike a GraphQL server.
            given.entrySet().forEach { (k, v) -> vars.add(k, v) }
            val data = JsonObject()
            Run(doc, vars).select(root, op.sel, data)
            result.add("data", data)
        } catch (e: GqlError) {
            // Any GqlError, from parsing or from a resolver, gives null data and one error here,
            // whereas a GraphQL server keeps the other fields' data on a field error and omits
            // data altogether for a request error caught before execution.
            result.add("data", JsonNull.INSTANCE)
            result.add("errors", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("message", e.message)
                    add("extensions", JsonObject().apply { addProperty("errorCode", e.code) })
                })
            })
        }
        return result
    }

    private class Run(val doc: Document, val vars: JsonObject) {
        fun select(node: Any, sels: List<Sel>, out: JsonObject) {
            for (s in sels) {
                when (s) {
                    is Field -> {
                        if (!included(s.dirs)) continue
                        val key = s.alias ?: s.name
                        // Only __typename is answered here; __schema and __type go to the resolver
                        // like any other field, unlike a GraphQL server, which answers them from
                        // its schema.
                        val v = if (s.name == "__typename") JsonPrimitive(typename(node)) else {
                            val args = JsonObject()
                            s.args.forEach { (k, a) -> args.add(k, value(a, vars)) }
                            complete(resolve(node, s.name, args), s.sel)
                        }
                        val old = out.get(key)
                        // Only two objects under one response key are merged; any other repeated
                        // key, lists of objects included, is overwritten by the later value,
                        // whereas GraphQL merges the selections of each list item.
                        if (old is JsonObject && v is JsonObject) merge(old, v) else out.add(key, v)
                    }
                    is Spread -> {
                        val f = doc.fragments[s.name] ?: throw GqlError("INVALID_JSON_BODY", "no fragment ${s.name}")
                        if (included(s.dirs) && matches(node, f.on)) select(node, f.sel, out)
                    }
                    is Inline -> if (included(s.dirs) && (s.on == null || matches(node, s.on))) select(node, s.sel, out)
                }
            }
        }

        fun complete(v: Any?, sel: List<Sel>?): JsonElement = when {
            v == null || v is JsonNull -> JsonNull.INSTANCE
            v is Iterable<*> -> JsonArray().apply { v.forEach { add(complete(it, sel)) } }
            v is JsonArray -> JsonArray().apply { v.forEach { add(complete(it, sel)) } }
            sel != null && (v is Node || v is JsonObject) -> JsonObject().also { select(v, sel, it) }
            v is JsonElement -> v
            v is Number -> JsonPrimitive(v)
            v is Boolean -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }

        fun included(dirs: List<Dir>): Boolean = dirs.all { d ->
            val cond = d.args.firstOrNull { it.first == "if" }?.let { value(it.second, vars) }
            // Directives other than include and skip are ignored here rather than rejected as
            // GraphQL validation does.
            when (d.name) {
                "include" -> cond?.asBoolean ?: true
                "skip" -> !(cond?.asBoolean ?: false)
                else -> true
            }
        }

        fun merge(into: JsonObject, from: JsonObject) {
            from.entrySet().forEach { (k, v) ->
                val old = into.get(k)
                if (old is JsonObject && v is JsonObject) merge(old, v) else into.add(k, v)
            }
        }
    }

    private fun resolve(node: Any, name: String, args: JsonObject): Any? = when (node) {
        is Node -> node.fields(name, args)
        is JsonObject -> node.get(name)
        else -> null
    }

    private fun typename(node: Any): String = when (node) {
        is Node -> node.typename
        is JsonObject -> node.get("__typename")?.asString ?: ""
        else -> ""
    }

    private fun matches(node: Any, type: String): Boolean = type == typename(node) || when (node) {
        is Node -> type in node.implements
        is JsonObject -> node.getAsJsonArray("__implements")?.any { it.asString == type } ?: false
        else -> false
    }

    /** Evaluates a parsed value: variables are looked up, enums become their names. */
    fun value(v: Any?, vars: JsonObject): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is Var -> vars.get(v.name) ?: JsonNull.INSTANCE
        is Enum -> JsonPrimitive(v.name)
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is List<*> -> JsonArray().apply { v.forEach { add(value(it, vars)) } }
        is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k as String, value(x, vars)) } }
        else -> JsonNull.INSTANCE
    }

    fun parse(text: String): Document = Parser(text).document()

    private class Parser(val s: String) {
        var i = 0

        fun document(): Document {
            val ops = mutableListOf<Operation>()
            val frags = mutableMapOf<String, Fragment>()
            while (peek() != null) {
                if (peek() == "{") { ops += Operation("query", null, emptyMap(), selectionSet()); continue }
                when (val kw = name()) {
                    "fragment" -> {
                        val n = name(); expectName("on"); val on = name(); directives()
                        frags[n] = Fragment(on, selectionSet())
                    }
                    "query", "mutation", "subscription" -> {
                        val n = if (peek()?.let { isNameStart(it[0]) } == true) name() else null
                        val defaults = mutableMapOf<String, Any?>()
                        if (peek() == "(") {
                            expect("(")
                            while (peek() != ")") {
                                expect("$"); val v = name(); expect(":"); type()
                                if (peek() == "=") { expect("="); defaults[v] = value() }
                                directives()
                            }
                            expect(")")
                        }
                        directives()
                        ops += Operation(kw, n, defaults, selectionSet())
                    }
                    else -> throw GqlError("INVALID_JSON_BODY", "unexpected $kw")
                }
            }
            return Document(ops, frags)
        }

        fun type() {
            if (peek() == "[") { expect("["); type(); expect("]") } else name()
            if (peek() == "!") expect("!")
        }

        fun selectionSet(): List<Sel> {
            expect("{")
            val out = mutableListOf<Sel>()
            while (peek() != "}") {
                if (peek() == "...") {
                    expect("...")
                    out += when {
                        peek() == "on" -> { name(); val on = name(); Inline(on, directives(), selectionSet()) }
                        peek() == "{" || peek() == "@" -> { val d = directives(); Inline(null, d, selectionSet()) }
                        else -> Spread(name(), directives())
                    }
                } else {
                    var n = name()
                    var alias: String? = null
                    if (peek() == ":") { expect(":"); alias = n; n = name() }
                    val args = if (peek() == "(") arguments() else emptyList()
                    val dirs = directives()
                    out += Field(alias, n, args, dirs, if (peek() == "{") selectionSet() else null)
                }
            }
            expect("}")
            return out
        }

        fun arguments(): List<Pair<String, Any?>> {
            expect("(")
            val out = mutableListOf<Pair<String, Any?>>()
            while (peek() != ")") { val n = name(); expect(":"); out += n to value() }
            expect(")")
            return out
        }

        fun directives(): List<Dir> {
            val out = mutableListOf<Dir>()
            while (peek() == "@") { expect("@"); val n = name(); out += Dir(n, if (peek() == "(") arguments() else emptyList()) }
            return out
        }

        fun value(): Any? {
            val t = peek() ?: throw GqlError("INVALID_JSON_BODY", "value expected")
            return when {
                t == "$" -> { expect("$"); Var(name()) }
                t == "[" -> { expect("["); val l = mutableListOf<Any?>(); while (peek() != "]") l += value(); expect("]"); l }
                t == "{" -> {
                    expect("{"); val m = linkedMapOf<String, Any?>()
                    while (peek() != "}") { val n = name(); expect(":"); m[n] = value() }
                    expect("}"); m
                }
                t.startsWith("\"") -> { next(); unquote(t) }
                t[0] == '-' || t[0].isDigit() -> { next(); if (t.any { it == '.' || it == 'e' || it == 'E' }) t.toDouble() else t.toLong() }
                else -> when (val n = name()) { "true" -> true; "false" -> false; "null" -> null; else -> Enum(n) }
            }
        }

        fun unquote(t: String): String {
            val b = StringBuilder()
            var k = 1
            while (k < t.length - 1) {
                val c = t[k++]
                if (c != '\\') { b.append(c); continue }
                when (val e = t[k++]) {
                    'n' -> b.append('\n'); 't' -> b.append('\t'); 'r' -> b.append('\r'); 'b' -> b.append('\b'); 'f' -> b.append('\u000c')
                    'u' -> { b.append(t.substring(k, k + 4).toInt(16).toChar()); k += 4 }
                    else -> b.append(e)
                }
            }
            return b.toString()
        }

        fun isNameStart(c: Char) = c == '_' || c.isLetter()

        fun expect(t: String) { val n = next(); if (n != t) throw GqlError("INVALID_JSON_BODY", "expected $t, got $n at $i") }
        fun expectName(t: String) = expect(t)
        fun name(): String {
            val t = next() ?: throw GqlError("INVALID_JSON_BODY", "name expected")
            if (!isNameStart(t[0])) throw GqlError("INVALID_JSON_BODY", "name expected, got $t at $i")
            return t
        }

        fun peek(): String? { val at = i; val t = next(); i = at; return t }

        fun next(): String? {
            while (i < s.length) {
                val c = s[i]
                if (c.isWhitespace() || c == ',' || c == '\uFEFF') i++
                else if (c == '#') { while (i < s.length && s[i] != '\n') i++ }
                else break
            }
            if (i >= s.length) return null
            val start = i
            val c = s[i]
            when {
                s.startsWith("...", i) -> i += 3
                // A triple-quoted block string is not read as one token here, unlike the GraphQL
                // grammar.
                c == '"' -> {
                    i++
                    while (i < s.length && s[i] != '"') { if (s[i] == '\\') i++; i++ }
                    i++
                }
                isNameStart(c) -> { while (i < s.length && (s[i] == '_' || s[i].isLetterOrDigit())) i++ }
                c == '-' || c.isDigit() -> {
                    i++
                    while (i < s.length && (s[i].isDigit() || s[i] in ".eE+-")) i++
                }
                else -> i++
            }
            return s.substring(start, i)
        }
    }
}
