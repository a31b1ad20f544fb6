/*
 * Wraps a loaded animal as a PinHolderBase state value.
 */
package app.animal

import animal.Animal

class AnimalLoaded(val animal: Animal) : PinHolderBase()
