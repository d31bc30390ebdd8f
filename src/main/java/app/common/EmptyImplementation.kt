/*
 * Implements ResultHandler with an empty body, adding no members of its own.
 */
package app.common

import app.result.ResultHandler

class EmptyImplementation : ResultHandler
