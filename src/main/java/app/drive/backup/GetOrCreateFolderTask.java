/*
 * Finds the app's backup folder on Drive by exact name and creates it when none exists. A search
 * by folder MIME type and name runs first, and only an empty result leads to a create request. The
 * new folder goes under the Drive root, because the sole constructor leaves parentId null. The
 * result holds the folder id, and also its name when the folder was found.
 */
package app.drive.backup;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GetOrCreateFolderTask
  implements Callable<DriveFileInfo>
{
  public final String folderName;
  public final String parentId;
  public final DriveServiceHolder service;
  
  public GetOrCreateFolderTask(DriveServiceHolder service)
  {
    this.service = service;
    folderName = "MediaBookmarkingBackupFolder_12335453899987878987";
    parentId = null;
  }
  
  @Override
  public final DriveFileInfo call()
    throws IOException
  {
    DriveFileInfo folderFileInfo = new DriveFileInfo();
    FileList result = service.drive.files().list().setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + folderName + "' ").setSpaces("drive").execute();
    // When several folders share the name, the first one in the response is used.
    if (result.getFiles().size() > 0)
    {
      folderFileInfo.id = result.getFiles().get(0).getId();
      folderFileInfo.name = result.getFiles().get(0).getName();
    } else {
      List<String> parentIdList;
      if (parentId == null)
        parentIdList = Collections.singletonList("root");
      else
        parentIdList = Collections.singletonList(parentId);
      File metadata = (new File()).setParents(parentIdList).setMimeType("application/vnd.google-apps.folder").setName(folderName);
      File googleFolderAfterCreation = service.drive.files().create(metadata).execute();
      if (googleFolderAfterCreation == null) {
        throw new IOException("Null result when requesting file creation.");
      }
      // After a create only the id is filled in; the name stays null.
      folderFileInfo.id = googleFolderAfterCreation.getId();
    }
    return folderFileInfo;
  }
}
