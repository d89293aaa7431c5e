// Stand-in for the file picker library's droidninja.filepicker.models.FileType: a titled set of file extensions with an icon.
package droidninja.filepicker.models;

import java.util.Arrays;

public class FileType {

    public final String title;
    public final String[] extensions;
    public final int drawable;

    public FileType(String title, String[] extensions, int drawable) {
        this.title = title;
        this.extensions = extensions;
        this.drawable = drawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileType)) return false;
        FileType other = (FileType) o;
        return title.equals(other.title) && Arrays.equals(extensions, other.extensions);
    }

    @Override
    public int hashCode() {
        return 31 * title.hashCode() + Arrays.hashCode(extensions);
    }
}
