/*
 * Collection entry that pairs an AnimalSpecies with an image resource id; equality, hashing and
 * text form use both fields plus a fixed count of zero.
 */
package app.animal6;

import animal.AnimalSpecies;
import entries.CollectionEntry;

/**
 * An animal species that has not been collected yet.
 */
public final class UncollectedAnimal extends CollectionEntry {
    public final AnimalSpecies species;
    public final int imageResId;

    public UncollectedAnimal(AnimalSpecies species,int imageResId) {
        this.species = species;
        this.imageResId = imageResId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UncollectedAnimal)) return false;
        UncollectedAnimal other = (UncollectedAnimal) o;

        // species is compared with equals, so a null species here throws NullPointerException.
        if(!this.species.equals(other.species) )return false;

        if (this.imageResId != other.imageResId) return false;


        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing the two fields that equals compares gives equal objects equal hashes; for
        // species hash h and id 5, the result is (31h + 5) * 31.
        int result = species.hashCode();
        result = 31 * result + imageResId;
        // The collected count is always 0 for an uncollected species.
        result = 31 * result + Integer.hashCode(0);
        return result;
    }

    @Override
    public final String toString() {
        return "Uncollected(animalSpecies=" + species +

                ", speciesImageResId=" + imageResId + ", collectedAnimalsCount=0)";
    }
}
