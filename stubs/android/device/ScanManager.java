// Stand-in for android.device.ScanManager, the scanner API of Urovo handhelds (a vendor SDK that the
// device framework provides and no registry serves). Called members only: parameters are kept in
// memory with the device defaults the app reads (decoded data broadcast as
// android.intent.ACTION_DECODE_DATA with the text under "barcode_string"), and the scanner is opened
// and closed.
package android.device;

import java.util.HashMap;
import java.util.Map;

public class ScanManager {
    private final Map<Integer, Integer> intParameters = new HashMap<>();
    private final Map<Integer, String> stringParameters = new HashMap<>();
    private boolean open;

    public ScanManager() {
        stringParameters.put(200000, "android.intent.ACTION_DECODE_DATA");
        stringParameters.put(200002, "barcode_string");
        stringParameters.put(200003, "barcodeType");
    }

    /** The values of the given parameters; one that was never set reads as 1 (enabled). */
    public int[] getParameterInts(int[] ids) {
        int[] values = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Integer value = intParameters.get(ids[i]);
            values[i] = value != null ? value : 1;
        }
        return values;
    }

    /** Stores each value under the id at the same position; returns 0 for success. */
    public int setParameterInts(int[] ids, int[] values) {
        for (int i = 0; i < ids.length; i++) {
            intParameters.put(ids[i], values[i]);
        }
        return 0;
    }

    public String[] getParameterString(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = stringParameters.get(ids[i]);
        }
        return values;
    }

    public boolean openScanner() {
        open = true;
        return true;
    }

    public boolean closeScanner() {
        boolean wasOpen = open;
        open = false;
        return wasOpen;
    }
}
