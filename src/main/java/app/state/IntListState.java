/*
 * Small externalizable record holding an optional text, two lists of ints and an optional label.
 * The stream carries a flag plus text, then a count plus ints for each list, then a flag plus
 * label, and both methods keep that order. InAppState reads and writes instances inline within its
 * own stream, so any format change here shifts every field after it.
 */
package app.state;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class IntListState implements Externalizable {
    public boolean hasText;
    public boolean hasLabel;
    public String text = "";
    /**
     * Raw lists expected to hold Integer. writeExternal casts and unboxes each element, so a null
     * element or a non-Integer element fails on write.
     */
    public final ArrayList primaryValues = new ArrayList();
    public final ArrayList secondaryValues = new ArrayList();
    public String label = "";

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {

        if (objectInput.readBoolean()) {
            String readUTF = objectInput.readUTF();

            this.hasText = true;
            this.text = readUTF;
        }
        int readInt = objectInput.readInt();
        for (int i = 0; i < readInt; i++) {
            // Each int read is autoboxed to Integer, and values are appended to what the list
            // already holds.
            this.primaryValues.add(objectInput.readInt());
        }
        int readInt2 = objectInput.readInt();
        for (int i2 = 0; i2 < readInt2; i2++) {
            this.secondaryValues.add(objectInput.readInt());
        }
        if (objectInput.readBoolean()) {
            String readUTF2 = objectInput.readUTF();

            this.hasLabel = true;
            this.label = readUTF2;
        }
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {

        objectOutput.writeBoolean(this.hasText);
        if (this.hasText)
            objectOutput.writeUTF(this.text);


        // Example: primaryValues [3, 7] is written as the count 2 followed by 3 and 7. An empty
        // list is written as just 0.
        final ArrayList values = this.primaryValues;
        int size = values.size();
        objectOutput.writeInt(size);
        for (int i = 0; i < size; i++) {
            objectOutput.writeInt((Integer) values.get(i));
        }

        final ArrayList secondaryValues = this.secondaryValues;
        int secondarySize = secondaryValues.size();
        objectOutput.writeInt(secondarySize);
        for (int i2 = 0; i2 < secondarySize; i2++) {
            objectOutput.writeInt((Integer) secondaryValues.get(i2));
        }
        // The label goes last, so the reader consumes both lists before it reads the label flag.
        objectOutput.writeBoolean(this.hasLabel);
        if (this.hasLabel)
            objectOutput.writeUTF(this.label);
    }
}
