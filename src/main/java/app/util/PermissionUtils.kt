/*
 * Reads, requests and reports Android runtime permission states for a Fragment through
 * RxPermissions. requestPermissions records each permission's state before the request, then
 * re-reads every state when the request emits. It hands back PermissionChange objects whose new
 * states the other helpers judge: isAllGranted tests for any DENY or NEVER_ASK, and
 * showPermissionDenied fills a shared denial view for one of them. The PermissionUtils object and
 * two top-level functions only delegate to these extensions; the top-level ones carry JvmName
 * because their JVM signatures would otherwise match the extensions'.
 */
package app.util

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.caltavik.core.ui.R
import com.caltavik.domain.ui.R as DomainR
import io.reactivex.Observable
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Grant is checked first; only an ungranted permission is tested for NEVER_ASK, and anything left
 * is DENY. The result reflects the moment of the call, so calling it before and after a request
 * yields the old and new states that requestPermissions pairs up.
 */
fun RxPermissions.getPermissionState(fragment: Fragment,permission: String): PermissionState =
    when{
        this.isGranted(permission) -> PermissionState.GRANTED
        fragment.isNeverAskAgain(permission) -> PermissionState.NEVER_ASK
        else -> PermissionState.DENY
    }

fun List<PermissionChange>.isAllGranted(): Boolean{
    // An empty list counts as not granted, so a request for no permissions never reports success.
    if(this.isEmpty()){
        return false
    }

    // Any state other than DENY and NEVER_ASK passes; for example GRANTED, GRANTED gives true
    // while GRANTED, NEVER_ASK gives false.
    val deniedPermission = this.firstOrNull { it.newPermissionState == PermissionState.DENY }
    val neverAskPermission = this.firstOrNull { it.newPermissionState == PermissionState.NEVER_ASK }

    return deniedPermission == null && neverAskPermission == null
}

/**
 * The platform also returns false for a permission that has never been requested, so an ungranted,
 * never-requested permission is classified NEVER_ASK by getPermissionState.
 */
fun Fragment.isNeverAskAgain(permission: String): Boolean =
        !shouldShowRequestPermissionRationale(permission)

/**
 * The result has one entry per requested name, in request order and including duplicates, because
 * it is built by mapping requestPermissions.
 */
fun RxPermissions.requestPermissions(requestPermissions: ArrayList<String>, fragment: Fragment): Observable<List<PermissionChange>> {
    val permissions: List<PermissionChange> = requestPermissions.map {
        // The old state is read here, before the request is sent; DENY is only a placeholder for
        // the new state until the request emits.
        PermissionChange(it,getPermissionState(fragment,it),PermissionState.DENY) }
    // The Boolean that request emits is ignored; each emission re-reads every state with
    // getPermissionState, overwrites newPermissionState on the same PermissionChange objects and
    // emits that same list, so a list kept from an earlier emission changes too.
    return this.request(*requestPermissions.toTypedArray()).map {
        permissions.forEach{
            it.newPermissionState = getPermissionState(fragment,it.name)
            AppLogger.log(PermissionChange.TAG, "${it.name} Old : ${it.oldPermissionState.name} New : ${it.newPermissionState.name}")
        }
        permissions
    }
}

/**
 * DENY is searched across the whole list before NEVER_ASK, and within each state the first entry
 * wins. For example, CAMERA NEVER_ASK followed by RECORD_AUDIO DENY shows the record-audio
 * message.
 */
fun List<PermissionChange>.showPermissionDenied(permissionDeniedView: View){
    val deniedPermission = this.firstOrNull { it.newPermissionState == PermissionState.DENY }
    deniedPermission?.let {
        showDeniedMessage(permissionDeniedView,it)
        return
    }
    val neverAskPermission = this.firstOrNull { it.newPermissionState == PermissionState.NEVER_ASK }
    neverAskPermission?.let {
        showDeniedMessage(permissionDeniedView,it)
        return
    }
    // Reached only when no entry is DENY or NEVER_ASK.
    permissionDeniedView.visibility = View.GONE
}

/**
 * Sets the icon, title, explanation and button text by permission name and state, and makes the
 * view visible. For a name not listed in the when, nothing is changed, including visibility,
 * because showPermissionDenied returns right after this call.
 */
private fun showDeniedMessage(permissionDeniedView: View, deniedPermission: PermissionChange) {
    val ctx = permissionDeniedView.context
    val appName = ctx.getString(R.string.app_name)
    when(deniedPermission.name){
        // Unlike the other branches, this one sets no image and looks the views up without safe
        // calls, so the layout must hold all three text ids or a NullPointerException is thrown.
        Manifest.permission.READ_EXTERNAL_STORAGE -> {
            if(deniedPermission.newPermissionState == PermissionState.DENY) {
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv).text = ctx.getString(R.string.permission_denied_storage)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv).text = ctx.getString(R.string.email_permission_storage_deny_explanation)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton).text = ctx.getString(R.string.turn_on)
            }else if(deniedPermission.newPermissionState == PermissionState.NEVER_ASK){
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv).text = ctx.getString(R.string.permission_denied_storage)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv).text =
                    String.format(ctx.getString(R.string.permission_storage_never_ask_explanation),appName,appName)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton).text = ctx.getString(R.string.go_to_settings)
            }
        }
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
            if(deniedPermission.newPermissionState == PermissionState.DENY) {
                permissionDeniedView.visibility = View.VISIBLE
                // These lookups use safe calls, so a layout missing the image or any id just skips
                // that view.
                permissionDeniedView.findViewById<ImageView>(DomainR.id.permissionImageIv)?.setImageResource(R.drawable.ic_storage_permission)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv)?.text = ctx.getString(R.string.permission_denied_storage)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv)?.text = ctx.getString(R.string.permission_storage_deny_explanation)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton)?.text = ctx.getString(R.string.turn_on)
            }else if(deniedPermission.newPermissionState == PermissionState.NEVER_ASK){
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<ImageView>(DomainR.id.permissionImageIv)?.setImageResource(R.drawable.ic_storage_permission)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv)?.text = ctx.getString(R.string.permission_denied_storage)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv)?.text =
                    ctx.getString(R.string.permission_storage_never_ask_explanation,appName,appName)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton)?.text = ctx.getString(R.string.go_to_settings)
            }
        }
        Manifest.permission.CAMERA -> {
            if(deniedPermission.newPermissionState == PermissionState.DENY) {
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<ImageView>(DomainR.id.permissionImageIv)?.setImageResource(R.drawable.ic_camera_permission)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv)?.text = ctx.getString(R.string.permission_denied_camera)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv)?.text = ctx.getString(R.string.permission_camera_deny_explanation)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton)?.text = ctx.getString(R.string.turn_on)
            }else if(deniedPermission.newPermissionState == PermissionState.NEVER_ASK){
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<ImageView>(DomainR.id.permissionImageIv)?.setImageResource(R.drawable.ic_camera_permission)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv)?.text = ctx.getString(R.string.permission_denied_camera)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv)?.text =
                    ctx.getString(R.string.permission_camera_never_ask_explanation,appName,appName)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton)?.text = ctx.getString(R.string.go_to_settings)
            }
        }
        // Both states use the same explanation text, with the app name; only the button text
        // differs, turn_on versus go_to_settings.
        Manifest.permission.RECORD_AUDIO -> {
            if(deniedPermission.newPermissionState == PermissionState.DENY) {
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<ImageView>(DomainR.id.permissionImageIv)?.setImageResource(R.drawable.ic_record_permission)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv)?.text = ctx.getString(R.string.permission_denied_record)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv)?.text =
                        ctx.getString(R.string.permission_explanation_record,appName)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton)?.text = ctx.getString(R.string.turn_on)
            }else if(deniedPermission.newPermissionState == PermissionState.NEVER_ASK){
                permissionDeniedView.visibility = View.VISIBLE
                permissionDeniedView.findViewById<ImageView>(DomainR.id.permissionImageIv)?.setImageResource(R.drawable.ic_record_permission)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionTitleTv)?.text = ctx.getString(R.string.permission_denied_record)
                permissionDeniedView.findViewById<TextView>(DomainR.id.permissionDescTv)?.text =
                        ctx.getString(R.string.permission_explanation_record,appName)
                permissionDeniedView.findViewById<TextView>(DomainR.id.actionButton)?.text = ctx.getString(R.string.go_to_settings)
            }
        }
        else ->{}
    }
}

/**
 * The same permission helpers in the PermissionUtils.x form.
 */
object PermissionUtils {
    fun getPermissionState(rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions, fragment: Fragment, permission: String): PermissionState =
        rxPermissions.getPermissionState(fragment, permission)

    /**
     * The list is copied into an ArrayList because the extension takes that type.
     */
    fun requestPermissions(
        rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions,
        permissions: List<String>,
        fragment: Fragment
    ): io.reactivex.Observable<List<PermissionChange>> =
        rxPermissions.requestPermissions(ArrayList(permissions), fragment)

    fun isAllGranted(permissionChanges: List<PermissionChange>): Boolean = permissionChanges.isAllGranted()

    fun areAllGranted(permissionChanges: List<PermissionChange>): Boolean = permissionChanges.isAllGranted()

    fun showPermissionDenied(permissionChanges: List<PermissionChange>, permissionDeniedView: View) =
        permissionChanges.showPermissionDenied(permissionDeniedView)
}

/** The permission's state, in the top-level form the profile editor calls. */
@JvmName("permissionState")
fun getPermissionState(rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions, fragment: Fragment, permission: String): PermissionState =
    rxPermissions.getPermissionState(fragment, permission)

/** Shows the denied permissions in [permissionDeniedView], in the top-level form the profile editor calls. */
@JvmName("showDeniedPermissions")
fun showPermissionDenied(permissionChanges: List<PermissionChange>, permissionDeniedView: View) =
    permissionChanges.showPermissionDenied(permissionDeniedView)
