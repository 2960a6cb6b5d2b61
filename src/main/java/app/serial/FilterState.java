/*
 * Serializes a filter of two optional texts and two integer id lists through Externalizable,
 * writing fields in one fixed order and reading them back in that same order. Each text is
 * preceded by a presence flag and each list by its count.
 */
package app.serial;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class FilterState implements Externalizable {

    public boolean hasPrimaryText; public boolean hasSecondaryText;
    public String primaryText = "", secondaryText = "";

    /**
     * Must hold only Integer elements; writeExternal casts each one and would throw
     * ClassCastException otherwise.
     */
    public ArrayList primaryIds = new ArrayList();
    public ArrayList secondaryIds = new ArrayList();

    @Override
    public final void readExternal(ObjectInput input) throws IOException {
        // Reading appends to the existing lists rather than replacing them, so it expects a
        // freshly constructed instance.
        if (input.readBoolean()) { primaryText = input.readUTF(); hasPrimaryText = true; }
        int primaryCount = input.readInt();
        for (int i = 0; i < primaryCount; i++) primaryIds.add(input.readInt());
        int secondaryCount = input.readInt();
        for (int i = 0; i < secondaryCount; i++) secondaryIds.add(input.readInt());
        if (input.readBoolean()) { secondaryText = input.readUTF(); hasSecondaryText = true; }
    }

    @Override
    public final void writeExternal(ObjectOutput output) throws IOException {
        // Example: no primary text, primaryIds [7], no secondary ids or text writes false, 1, 7,
        // 0, false.
        output.writeBoolean(hasPrimaryText);
        if (hasPrimaryText) output.writeUTF(primaryText);
        int size = primaryIds.size();
        output.writeInt(size);
        for (int i = 0; i < size; i++) output.writeInt(((Integer) primaryIds.get(i)).intValue());
        int size2 = secondaryIds.size();
        output.writeInt(size2);
        for (int i = 0; i < size2; i++) output.writeInt(((Integer) secondaryIds.get(i)).intValue());
        output.writeBoolean(hasSecondaryText);
        if (hasSecondaryText) output.writeUTF(secondaryText);
    }
}
