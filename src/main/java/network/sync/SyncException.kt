/*
 * Unchecked exception that carries only a message.
 */
package network.sync

class SyncException(message:String):RuntimeException(message)
