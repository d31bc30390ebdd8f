package com.caltavik.android.modules.content.detail.fragment.detail

import app.coaching.review4.BaseFormBottomFragment.ButtonEvent

internal class SecondButtonFilter : (ButtonEvent) -> Boolean {
    /**
     * Válaszként az eseménytípusra egy logikai értéket ad vissza, amely alapján eldönthető,
     * hogy az esemény megfelel-e a szűrőfeltételeknek.
     *
     * @param event az ellenőrizni kívánt Esemény
     * @return igaz, ha az esemény megfelel a szűrési kritériumoknak, hamis egyébként
     */
    override fun invoke(event: ButtonEvent): Boolean {
        // Check if the event is a second button click
        return event == ButtonEvent.SECOND_BUTTON_CLICKED
    }
}
