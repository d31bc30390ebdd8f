/*
 * Evaluation parameter types keyed by numeric code, where the numeric, epoch and alpha entries are
 * text subtypes; from returns NONE for any unlisted code.
 */
package com.caltavik.felix.beans.enums

enum class EvalParamType(val value: Int) {
    EVAL_PARAM_TEXT(1030),
    EVAL_PARAM_RATING(1031),
    EVAL_PARAM_BINARY(1032),
    EVAL_PARAM_MCQ(1033),
    EVAL_PARAM_MCQ_MS(1038),
    //Sub types of the text
    EVAL_PARAM_NUMERIC_TEXT(1036),
    EVAL_PARAM_EPOCH_TEXT(1037),
    EVAL_PARAM_ALPHA_TEXT(1035),
    NONE(101);

    companion object{
        fun from(i: Int): EvalParamType{
            return values().find { it.value == i } ?: NONE
        }
    }
}
