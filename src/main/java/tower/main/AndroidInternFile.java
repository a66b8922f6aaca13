package tower.main;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.InputStream;

import resourceManagement.InternFiles;

/**
 * Loads the whole asset into bytes and resets the read position. An asset that cannot be read
 * throws, so no object is left without its bytes.
 */
public class AndroidInternFile extends InternFiles {
    public AndroidInternFile (String filename, Context context) {
        AssetManager assetManager = context.getAssets();

        try (InputStream istr = assetManager.open(filename)) {
            long filesize = istr.available();
            bytes = new byte[(int)filesize];
            new DataInputStream(istr).readFully(bytes);
            currentIndex = 0;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
