/*
 * Renders the requested card side through the PreviewProvider, with the front always in portrait,
 * and returns the resulting Uri paired with that side so callers can tell which result belongs to
 * which side.
 */
package com.wellevex.pokamax.ui.draft.edit.components

import android.net.Uri

/** Render and return requested side. */
class RenderedSideCoroutine(
    private val provider: PreviewProvider
) : suspend (PreviewProvider.Side) -> Pair<PreviewProvider.Side, Uri> {
    override suspend fun invoke(side: PreviewProvider.Side): Pair<PreviewProvider.Side, Uri> {
        val uri: Uri = when (side) {
            PreviewProvider.Side.FRONT -> provider.renderFrontPage(landscape = false)
            PreviewProvider.Side.INNER -> provider.renderInnerPage()
            PreviewProvider.Side.BACK -> provider.renderBackPage()
        }
        return side to uri
    }
}
