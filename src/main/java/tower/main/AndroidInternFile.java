package tower.main;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

import resourceManagement.InternFiles;

/**
 * Loads the whole asset into bytes and resets the read position. On any exception the stack trace
 * is printed and the inherited fields keep their prior values.
 */
public class AndroidInternFile extends InternFiles {
    public AndroidInternFile (String filename, Context context) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        try {
            istr = assetManager.open(filename);
            long filesize = istr.available();
            bytes = new byte[(int)filesize];
            istr.read(bytes);
            currentIndex = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
