/*
 * Mutable state record with its own binary format through Externalizable. readExternal and
 * writeExternal must mirror each other step for step: seventeen optional IntListState slots, then
 * title, priority and subtitle, five optional strings, flagged, two count-prefixed ListItemState
 * lists, enabled, an optional name, and finally visible and locked. Each optional value is stored
 * as a boolean presence flag followed by the value only when the flag is true. The has-flags, not
 * the field values, decide what gets written. Any change to one method's order or types must be
 * made in the other as well, or older and newer streams will misread.
 */
package app.state;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public class InAppState implements Externalizable {
    /**
     * Four plain booleans with no presence flag, read at separate points of the stream. flagged
     * comes after footer, enabled after the two lists, and visible and locked come last.
     */
    public boolean flagged = false;

    public boolean enabled = false;

    public boolean visible = false;

    public boolean locked = false;

    /**
     * Optional nested states that stay null until readExternal finds their presence flag set.
     * Setting a has-flag to true while the field is still null makes writeExternal fail on the
     * null reference.
     */
    public IntListState first = null;

    public IntListState second = null;

    public IntListState third = null;

    public IntListState fourth = null;

    public IntListState fifth = null;

    public IntListState sixth = null;

    public IntListState seventh = null;

    public IntListState eighth = null;

    public IntListState ninth = null;

    public IntListState tenth = null;

    public IntListState eleventh = null;

    public IntListState twelfth = null;

    public IntListState thirteenth = null;

    public IntListState fourteenth = null;

    public IntListState fifteenth = null;

    public IntListState sixteenth = null;

    public IntListState seventeenth = null;

    /**
     * Required string, written on every call with no presence flag. writeUTF rejects strings whose
     * modified UTF-8 encoding exceeds 65535 bytes.
     */
    public String title = "";

    /**
     * Fixed 4-byte int sitting between title and subtitle in the stream.
     */
    public int priority = 0;

    public String subtitle = "";

    /**
     * Optional strings that default to empty. When a flag reads false, readExternal leaves the
     * default in place; writeExternal skips the value when the matching has-flag is false.
     */
    public String label = "";

    public String description = "";

    public String hint = "";

    public String caption = "";

    public String footer = "";

    public String name = "";

    /**
     * Presence flags, one per optional field. A value assigned without setting its flag is dropped
     * on write. readExternal only ever sets flags to true, so reading into an instance already in
     * use keeps its earlier flags.
     */
    public boolean hasFirst;
    public boolean hasSecond;
    public boolean hasThird;
    public boolean hasFourth;
    public boolean hasFifth;
    public boolean hasSixth;
    public boolean hasSeventh;
    public boolean hasEighth;
    public boolean hasNinth;
    public boolean hasTenth;
    public boolean hasEleventh;
    public boolean hasTwelfth;
    public boolean hasThirteenth;
    public boolean hasFourteenth;
    public boolean hasFifteenth;
    public boolean hasSixteenth;
    public boolean hasSeventeenth;
    public boolean hasLabel;
    public boolean hasDescription;
    public boolean hasHint;
    public boolean hasCaption;
    public boolean hasFooter;
    public boolean hasName;

    /**
     * Raw lists expected to hold ListItemState. writeExternal casts each element, so any other
     * element type throws ClassCastException on write. readExternal appends to these lists, so
     * reading twice into one instance doubles them.
     */
    public final ArrayList items = new ArrayList();

    public final ArrayList extraItems = new ArrayList();

    /**
     * Used by readExternal for title, while the other fields are assigned directly.
     */
    public void setTitle(String str) {
        this.title = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    /**
     * Reads the stream in exactly the order writeExternal writes it. A flag read as false consumes
     * only that one boolean.
     */
    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {
        // Optional values are stored as a presence flag followed by the value.
        if (objectInput.readBoolean()) {
            // Each present slot gets a new IntListState that reads its own nested fields before
            // the next flag is read. Its format must therefore stay aligned with the writer too.
            IntListState intListState = new IntListState();
            intListState.readExternal(objectInput);
            this.hasFirst = true;
            this.first = intListState;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState2 = new IntListState();
            intListState2.readExternal(objectInput);
            this.hasSecond = true;
            this.second = intListState2;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState3 = new IntListState();
            intListState3.readExternal(objectInput);
            this.hasThird = true;
            this.third = intListState3;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState4 = new IntListState();
            intListState4.readExternal(objectInput);
            this.hasFourth = true;
            this.fourth = intListState4;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState5 = new IntListState();
            intListState5.readExternal(objectInput);
            this.hasFifth = true;
            this.fifth = intListState5;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState6 = new IntListState();
            intListState6.readExternal(objectInput);
            this.hasSixth = true;
            this.sixth = intListState6;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState7 = new IntListState();
            intListState7.readExternal(objectInput);
            this.hasSeventh = true;
            this.seventh = intListState7;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState8 = new IntListState();
            intListState8.readExternal(objectInput);
            this.hasEighth = true;
            this.eighth = intListState8;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState9 = new IntListState();
            intListState9.readExternal(objectInput);
            this.hasNinth = true;
            this.ninth = intListState9;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState10 = new IntListState();
            intListState10.readExternal(objectInput);
            this.hasTenth = true;
            this.tenth = intListState10;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState11 = new IntListState();
            intListState11.readExternal(objectInput);
            this.hasEleventh = true;
            this.eleventh = intListState11;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState12 = new IntListState();
            intListState12.readExternal(objectInput);
            this.hasTwelfth = true;
            this.twelfth = intListState12;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState13 = new IntListState();
            intListState13.readExternal(objectInput);
            this.hasThirteenth = true;
            this.thirteenth = intListState13;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState14 = new IntListState();
            intListState14.readExternal(objectInput);
            this.hasFourteenth = true;
            this.fourteenth = intListState14;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState15 = new IntListState();
            intListState15.readExternal(objectInput);
            this.hasFifteenth = true;
            this.fifteenth = intListState15;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState16 = new IntListState();
            intListState16.readExternal(objectInput);
            this.hasSixteenth = true;
            this.sixteenth = intListState16;
        }
        if (objectInput.readBoolean()) {
            IntListState intListState17 = new IntListState();
            intListState17.readExternal(objectInput);
            this.hasSeventeenth = true;
            this.seventeenth = intListState17;
        }
        // Title, priority and subtitle are required and read unconditionally, in the same order
        // the writer emits them.
        setTitle(objectInput.readUTF());
        this.priority = objectInput.readInt();
        setSubtitle(objectInput.readUTF());
        if (objectInput.readBoolean()) {
            String readUTF = objectInput.readUTF();
            this.hasLabel = true;
            this.label = readUTF;
        }
        if (objectInput.readBoolean()) {
            String readUTF2 = objectInput.readUTF();
            this.hasDescription = true;
            this.description = readUTF2;
        }
        if (objectInput.readBoolean()) {
            String readUTF3 = objectInput.readUTF();
            this.hasHint = true;
            this.hint = readUTF3;
        }
        if (objectInput.readBoolean()) {
            String readUTF4 = objectInput.readUTF();
            this.hasCaption = true;
            this.caption = readUTF4;
        }
        if (objectInput.readBoolean()) {
            String readUTF5 = objectInput.readUTF();
            this.hasFooter = true;
            this.footer = readUTF5;
        }
        // flagged is read after the optional strings and before the list counts, matching the
        // writer.
        this.flagged = objectInput.readBoolean();
        // Count prefix for items. A count of 2 reads two ListItemState records. A count of 0 reads
        // none, and a negative count also reads none because the loop condition fails at once.
        int readInt = objectInput.readInt();
        for (int i3 = 0; i3 < readInt; i3++) {
            ListItemState listItemState = new ListItemState();
            listItemState.readExternal(objectInput);
            this.items.add(listItemState);
        }
        // Second count prefix, read only after every items record is consumed. extraItems
        // therefore always follows items in the stream.
        int readInt2 = objectInput.readInt();
        for (int i4 = 0; i4 < readInt2; i4++) {
            ListItemState listItemState2 = new ListItemState();
            listItemState2.readExternal(objectInput);
            this.extraItems.add(listItemState2);
        }
        // Tail of the stream: enabled, then the flag and value for name, then visible and locked.
        this.enabled = objectInput.readBoolean();
        if (objectInput.readBoolean()) {
            String readUTF6 = objectInput.readUTF();
            this.hasName = true;
            this.name = readUTF6;
        }
        this.visible = objectInput.readBoolean();
        this.locked = objectInput.readBoolean();
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {

        // Example: with only hasSecond and hasLabel true, the output is false, then true plus
        // second's bytes, then fifteen falses, then title, priority and subtitle, then true plus
        // label and four falses, then flagged.
        objectOutput.writeBoolean(this.hasFirst);
        if (this.hasFirst)
            this.first.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasSecond);
        if (this.hasSecond)
            this.second.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasThird);
        if (this.hasThird)
            this.third.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasFourth);
        if (this.hasFourth)
            this.fourth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasFifth);
        if (this.hasFifth)
            this.fifth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasSixth);
        if (this.hasSixth)
            this.sixth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasSeventh);
        if (this.hasSeventh)
            this.seventh.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasEighth);
        if (this.hasEighth)
            this.eighth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasNinth);
        if (this.hasNinth)
            this.ninth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasTenth);
        if (this.hasTenth)
            this.tenth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasEleventh);
        if (this.hasEleventh)
            this.eleventh.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasTwelfth);
        if (this.hasTwelfth)
            this.twelfth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasThirteenth);
        if (this.hasThirteenth)
            this.thirteenth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasFourteenth);
        if (this.hasFourteenth)
            this.fourteenth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasFifteenth);
        if (this.hasFifteenth)
            this.fifteenth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasSixteenth);
        if (this.hasSixteenth)
            this.sixteenth.writeExternal(objectOutput);
        objectOutput.writeBoolean(this.hasSeventeenth);
        if (this.hasSeventeenth)
            this.seventeenth.writeExternal(objectOutput);
        objectOutput.writeUTF(this.title);
        objectOutput.writeInt(this.priority);
        objectOutput.writeUTF(this.subtitle);
        objectOutput.writeBoolean(this.hasLabel);
        if (this.hasLabel)
            objectOutput.writeUTF(this.label);
        objectOutput.writeBoolean(this.hasDescription);
        if (this.hasDescription)
            objectOutput.writeUTF(this.description);
        objectOutput.writeBoolean(this.hasHint);
        if (this.hasHint)
            objectOutput.writeUTF(this.hint);
        objectOutput.writeBoolean(this.hasCaption);
        if (this.hasCaption)
            objectOutput.writeUTF(this.caption);
        objectOutput.writeBoolean(this.hasFooter);
        if (this.hasFooter)
            objectOutput.writeUTF(this.footer);
        objectOutput.writeBoolean(this.flagged);

        // Size is taken once and written before the elements so the reader knows how many
        // ListItemState records follow.
        ArrayList items = this.items;
        int size = items.size();
        objectOutput.writeInt(size);
        for (int i = 0; i < size; i++) {
            ((ListItemState) items.get(i)).writeExternal(objectOutput);
        }

        // Written after all items, so the reader's second count lands on this value.
        final ArrayList extraItems = this.extraItems;
        int extraSize = extraItems.size();
        objectOutput.writeInt(extraSize);
        for (int i2 = 0; i2 < extraSize; i2++) {
            ((ListItemState) extraItems.get(i2)).writeExternal(objectOutput);
        }
        // Closing fields in the order readExternal expects: enabled, the name flag and value, then
        // visible and locked.
        objectOutput.writeBoolean(this.enabled);
        objectOutput.writeBoolean(this.hasName);
        if (this.hasName)
            objectOutput.writeUTF(this.name);
        objectOutput.writeBoolean(this.visible);
        objectOutput.writeBoolean(this.locked);
    }
}
