package firebaseinit

import android.content.Context
import com.google.firebase.FirebaseApp

/** Brings up the default FirebaseApp from the app's resources; null when they hold no Firebase options. */
object FirebaseInitializer {
    fun initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
}
