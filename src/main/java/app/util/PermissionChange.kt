/*
 * Pairs a permission name with its state before and after a request.
 */
package app.util

class PermissionChange(
    val name: String,
    val oldPermissionState: PermissionState,
    var newPermissionState: PermissionState
) {
    companion object {
        const val TAG = "permissionchecker"
    }
}
