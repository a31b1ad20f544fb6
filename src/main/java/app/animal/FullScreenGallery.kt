/*
 * Selection state showing shared photo data in a full-screen gallery.
 */
package app.animal

import app.animation.SharedPhotoData

data class FullScreenGallery(val photoData: SharedPhotoData) : SelectionState()
