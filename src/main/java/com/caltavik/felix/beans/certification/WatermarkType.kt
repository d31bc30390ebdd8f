/*
 * Watermark types chosen per certification status by the watermarkType extension.
 */
package com.caltavik.felix.beans.certification

enum class WatermarkType {
    SAMPLE,
    EXPIRED,
    NONE

}
