/*
 * Queries Drive for every folder whose name equals the backup folder name and returns each match's
 * id and name in response order; an empty list means the search found no such folder.
 */
package app.drive.backup;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListBackupFolderTask
  implements Callable<List<DriveFileInfo>>
{
  public final String folderName;
  public final DriveServiceHolder service;
  
  public ListBackupFolderTask(DriveServiceHolder service)
  {
    this.service = service;
    folderName = "MediaBookmarkingBackupFolder_12335453899987878987";
  }
  
  @Override
  public final List<DriveFileInfo> call()
    throws IOException
  {
    ArrayList<DriveFileInfo> files = new ArrayList<>();
    // The query has no parent condition, so it matches same-named folders wherever they sit, and
    // it does not list the files inside them.
    FileList result = service.drive.files().list().setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + folderName + "' ").setSpaces("drive").execute();
    int i = 0; while (i < result.getFiles().size()) {
      DriveFileInfo fileInfo = new DriveFileInfo();
      fileInfo.id = result.getFiles().get(i).getId();
      fileInfo.name = result.getFiles().get(i).getName();
      files.add(fileInfo);
      ++i;
    }
    return files;
  }
}
