package com.wellevex.pokamax.ui.draft.edit.components

import android.net.Uri

/** The pictures chosen for the front of a card. */
class ImageSelector {

    /** A picked picture: the original and its cropped copy, both file Uris. */
    data class SelectedImage(val original: Uri, val cropped: Uri)
}
