// Stand-in for the device's microphone behind android.media.MediaRecorder (registered for every test run in
// src/test/resources/robolectric.properties): this host has no microphone, and Robolectric's recorder writes nothing.
// Stopped, the recorder writes what a device's would: an AMR-NB recording at its output path, as long as it ran
// (50 frames a second of the codec's no-data frame: silence).
package start

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

@Implements(MediaRecorder::class)
class DeviceRecorder : ShadowMediaRecorder() {
    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        startedAt = System.currentTimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val path = outputPath ?: return
        val frames = ((System.currentTimeMillis() - startedAt) / 20).coerceAtLeast(1).toInt()
        File(path).writeBytes("#!AMR\n".toByteArray() + ByteArray(frames) { 0x7C })
    }
}
