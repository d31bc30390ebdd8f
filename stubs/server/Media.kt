// Stand-in for the content host's media files (a learning object's audio, image or page, as the content player loads it), which
// can't be had here: a learning object of the store is served as a short WAV recording (PCM, 8 kHz, mono), a tone
// whose pitch follows the object's place in its module, so two objects sound apart; and a learner's copy of an awarded
// certification, as the certifications' signed links serve it.
package stubs.server

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

object Media {

    /** `GET /mapi/v24/media/{loId}/audio.wav`: the object's audio; an object no module holds is not found. */
    fun audio(c: Call): Reply {
        val loId = c.param("loId")
        val module = c.store.modules.firstOrNull { m -> m.getAsJsonArray("learningObjects")?.any { it.asJsonObject.str("id") == loId } == true }
            ?: throw ApiError(404, "NO_MEDIA", "No media for $loId")
        val index = module.getAsJsonArray("learningObjects").indexOfFirst { it.asJsonObject.str("id") == loId }
        return Reply(200, "", "audio/wav").also { it.bytes = wav(440.0 + 110.0 * index, seconds = 2) }
    }

    /**
     * `GET /mapi/v24/media/files/{name}` (and POST): the media file (video or audio) of the learning object that names it, served as
     * that object's recording; an image file as a plain PNG, a PDF document as a short PDF naming the object and its
     * module, an embedded page as a page with the object's title, a slide-deck mission's slides as a short PDF; a SCORM
     * package's launch page (which the player's form posts to) as a page with the package's title, a catalog course's
     * launch page as a page with the course's title, a video's captions as WebVTT, and a supporting document's file (a handout) as a zip holding a text
     * with the document's title; a learner's submitted recording (a media record's file) as a recording; any other name is not found.
     */
    fun file(c: Call): Reply {
        val name = c.param("name")
        for (module in c.store.modules) {
            // A slide-deck mission's slides: a short PDF naming the module.
            if (module.str("slides") == name) return Reply(200, "%PDF-1.4\n% ${module.str("name")}\n%%EOF\n", "application/pdf")
            val los = module.getAsJsonArray("learningObjects") ?: continue
            // A video's captions: a WebVTT file whose one cue is the learning object's title.
            val captioned = los.map { it.asJsonObject }.firstOrNull { lo -> lo.getAsJsonObject("media")?.getAsJsonArray("captions")?.any { it.asJsonObject.str("file") == name } == true }
            if (captioned != null) return Reply(200, "WEBVTT\n\n00:00.000 --> 00:05.000\n${captioned.str("title")}\n", "text/vtt")
            val index = los.indexOfFirst { it.asJsonObject.getAsJsonObject("media")?.str("file") == name }
            if (index >= 0) return Reply(200, "", "audio/wav").also { it.bytes = wav(440.0 + 110.0 * index, seconds = 2) }
            val doc = los.flatMap { it.asJsonObject.getAsJsonArray("facto")?.map { d -> d.asJsonObject }.orEmpty() }.firstOrNull { it.str("file") == name }
            if (doc != null) return Reply(200, "", "application/zip").also { it.bytes = zip("${doc.str("title")}.txt", "${doc.str("title")} (${module.str("name")})\n") }
            val course = los.mapNotNull { it.asJsonObject.getAsJsonObject("catalog") }.firstOrNull { it.str("launch") == name }
            if (course != null) return page(course.str("title"), course.str("description"))
            val lo = los.map { it.asJsonObject }.firstOrNull { it.str("file") == name || it.str("embed") == name || it.str("scorm") == name } ?: continue
            if (lo.str("scorm") == name || lo.str("embed") == name) return page(lo.str("title"), module.str("name"))
            if (name.endsWith(".png")) return Reply(200, "", "image/png").also { it.bytes = png(320, 240, "#C8D7E6") }
            if (name.endsWith(".pdf")) return Reply(200, "%PDF-1.4\n% ${lo.str("title")} (${module.str("name")})\n%%EOF\n", "application/pdf")
        }
        // A learner's submitted recording (a media record of the store's, by its file): served as a recording too.
        val recording = c.store.records.indexOfFirst { it.str("kind") == "media" && it.str("original_path") == name }
        if (recording >= 0) return Reply(200, "", "audio/wav").also { it.bytes = wav(330.0 + 10.0 * recording, seconds = 2) }
        throw ApiError(404, "NO_MEDIA", "No media $name")
    }

    /**
     * `GET /mapi/v24/media/maps/{module}.png`: the background of a module's course map, a plain PNG of the map's design
     * size (960 x 430) in the colour its seed names.
     */
    fun mapImage(c: Call): Reply {
        val id = c.param("name").removeSuffix(".png")
        val map = c.store.modules.firstOrNull { it.str("id") == id }?.getAsJsonObject("map") ?: throw ApiError(404, "NO_MEDIA", "No map $id")
        return Reply(200, "", "image/png").also { it.bytes = png(960, 430, map.str("colour")) }
    }

    private fun page(title: String, text: String) =
        Reply(200, "<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>", "text/html")

    /** A zip archive holding one text file. */
    private fun zip(entry: String, text: String): ByteArray = ByteArrayOutputStream().also { out ->
        java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry(entry)); it.write(text.toByteArray()); it.closeEntry() }
    }.toByteArray()

    /** A plain PNG of one colour. */
    private fun png(width: Int, height: Int, colour: String): ByteArray {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = java.awt.Color.decode(colour).rgb
        for (y in 0 until image.height) for (x in 0 until image.width) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * `GET /mapi/v24/certificates/{certification}/{learner}.png`: the learner's copy of a certification awarded to them
     * (the signed link the program's certifications give), an image naming the certification, the learner and the day;
     * a certification not awarded to that learner is not found.
     */
    fun certificate(c: Call): Reply {
        val uid = c.param("name").removeSuffix(".png")
        val cert = c.store.programs.flatMap { p -> p.getAsJsonArray("certifications")?.map { it.asJsonObject }.orEmpty() }
            .firstOrNull { it.str("id") == c.param("id") }
        val awarded = cert?.getAsJsonObject("awarded")?.get(uid)?.asLong ?: throw ApiError(404, "NO_CERTIFICATE", "No certificate ${c.param("id")} for $uid")
        val day = java.time.Instant.ofEpochMilli(awarded).atZone(java.time.ZoneOffset.UTC).toLocalDate()
        val lines = listOf(cert.str("name"), "Awarded to ${c.store.userById(uid)?.str("name").orEmpty()}", "on $day")
        val image = java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE; fillRect(0, 0, image.width, image.height)
            color = java.awt.Color(0x1F, 0x3A, 0x5F); font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 36)
            lines.forEachIndexed { i, l -> drawString(l, 60, 200 + 70 * i) }
            dispose()
        }
        val png = ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return Reply(200, "", "image/png").also { it.bytes = png }
    }

    private fun wav(frequency: Double, seconds: Int, rate: Int = 8000): ByteArray {
        val samples = rate * seconds
        val pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) pcm.putShort((sin(2 * PI * frequency * i / rate) * 8000).toInt().toShort())
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(samples * 2)
        }
        return ByteArrayOutputStream().apply { write(header.array()); write(pcm.array()) }.toByteArray()
    }
}
