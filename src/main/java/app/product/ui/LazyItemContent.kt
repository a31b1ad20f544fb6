/*
 * Lists three fixed rows of a lazy list and draws each one through an extension on LazyItemScope,
 * so it can only be called inside a lazy list item. The when on the enum constant picks the row.
 * Both header rows centre a 22sp title, and ProductInfoItem also adds a spacer after its title.
 */
package app.product.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

enum class LazyItemContent {
    SpacerItem,
    CommonQuestionsItem,
    ProductInfoItem;

    @Composable
    fun LazyItemScope.content() {

        // this@LazyItemContent names the enum constant, because a plain this here would be the
        // LazyItemScope receiver.
        when (this@LazyItemContent) {

           SpacerItem -> {
               // fillParentMaxWidth comes from LazyItemScope and sizes the divider to the list's
               // width rather than the item's own.
               SectionDivider(Modifier.padding(top = 30.dp).fillParentMaxWidth())

            }

           // This header has no side padding, while Product Information has 15dp on each side.
           CommonQuestionsItem -> {
                Box(
                    Modifier.fillMaxWidth().padding(start = 0.dp, top = 40.dp, end = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Common Questions", fontSize = 22.sp, lineHeight = 26.sp)
                }
            }

           ProductInfoItem -> {
                Box(
                    Modifier.fillMaxWidth().padding(start = 15.dp, top = 40.dp, end = 15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Product Information", fontSize = 22.sp, lineHeight = 26.sp)
                }

                Spacer(Modifier.height(20.dp))
            }
        }
    }
}
