/*
 * Data class holding images, the clicked image, a rotation and an integer offset.
 */
package app.animation

import app.items.PaymentItemList

data class SharedPhotoData(val images:PaymentItemList, val clickedImage:String, val rotation:Float, val offset:Int)
