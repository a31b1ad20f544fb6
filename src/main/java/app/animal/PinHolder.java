/*
 * An AnimalDetails case that carries one Animal, pin, set at construction.
 */
package app.animal;

import animal.Animal;

public final class PinHolder extends AnimalDetails {
    public final Animal pin;

    public PinHolder(Animal animal2) {
        this.pin = animal2;
    }
}
