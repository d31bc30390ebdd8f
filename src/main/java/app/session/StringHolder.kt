/*
 * Mutable holder for one string, which starts out empty.
 */
package app.session

class StringHolder {
    var value: String = ""
}
