/*
 * Shows one sample entry on a full-screen Primary background: the shark animal paired with the
 * sample feed's sixth update, drawn as the first item. Its click does nothing.
 */
package app.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animals.ui.AnimalItem
import animals.ui.ItemPosition
import app.sample.SampleData
import app.theme.AppTheme

@Composable
fun StartScreen() {
    val animal = SampleData.sharkAnimal
    // Index 5 needs sampleFeed to return at least six entries, or this line throws.
    val update = SampleData.sampleFeed()[5]
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.Primary)) {
        AnimalItem(animal = animal, update = update, position = ItemPosition.FIRST, onClick = {})
    }
}
