package app.quaranex

import app.ui.entity.WebViewHolder

/**
 * Adds nothing to WebViewHolder and only gives the asset hub a distinct subtype.
 */
class QuaraNexBase : WebViewHolder()
