/*
 * Maps a folder response whose multilevelFolder object carries two counts, one for folders and one
 * for attachments. Callers chain getMultilevelFolder() before reading either count. Both are plain
 * ints read independently, so a missing key reads as 0, and the getter returns null when the whole
 * object is absent.
 */
package co.classplus.app.data.model.freeresources;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class MultilevelFolderResponse extends BaseResponseModel {

    @SerializedName("multilevelFolder")
    private MultilevelFolder multilevelFolder;

    public MultilevelFolder getMultilevelFolder() {
        return multilevelFolder;
    }

    public void setMultilevelFolder(MultilevelFolder multilevelFolder) {
        this.multilevelFolder = multilevelFolder;
    }

    public static class MultilevelFolder {

        @SerializedName("foldersCount")
        private int foldersCount;

        @SerializedName("attachmentsCount")
        private int attachmentsCount;

        public int getFoldersCount() {
            return foldersCount;
        }

        public void setFoldersCount(int foldersCount) {
            this.foldersCount = foldersCount;
        }

        public int getAttachmentsCount() {
            return attachmentsCount;
        }

        public void setAttachmentsCount(int attachmentsCount) {
            this.attachmentsCount = attachmentsCount;
        }
    }
}
