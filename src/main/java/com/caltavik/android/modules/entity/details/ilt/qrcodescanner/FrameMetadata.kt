/*
 * Holds a frame's width, height, rotation and format, which never change after construction.
 * Instances come only from the Builder, whose setters return it for chaining. Any field left unset
 * is 0.
 */
package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

class FrameMetadata private constructor(
    val width: Int,
    val height: Int,
    val rotation: Int,
    val format: Int
) {
    class Builder {
        private var width: Int = 0
        private var height: Int = 0
        private var rotation: Int = 0
        private var format: Int = 0

        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setRotation(rotation: Int): Builder {
            this.rotation = rotation
            return this
        }

        fun setFormat(format: Int): Builder {
            this.format = format
            return this
        }

        /**
         * Copies the current builder values, so one builder can produce several instances.
         */
        fun build(): FrameMetadata {
            return FrameMetadata(width, height, rotation, format)
        }

    }

}
