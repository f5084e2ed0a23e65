/*
 * Uploads one local file into a Drive folder, or into the Drive root when no parent id is given,
 * and returns the id and name Drive reports for the new file.
 */
package app.drive.backup;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.google.api.client.http.FileContent;

public final class UploadFileTask
  implements Callable<DriveFileInfo>
{
  public final String mimeType;
  public final String parentId;
  public final DriveServiceHolder service;
  public final java.io.File file;
  
  public UploadFileTask(DriveServiceHolder service, String parentId, java.io.File file)
  {
    this.service = service;
    this.parentId = parentId;
    // Every upload is sent and labelled as text/json, whatever the file holds.
    mimeType = "text/json";
    this.file = file;
  }
  
  @Override
  public final DriveFileInfo call()
    throws IOException
  {
    List<String> parents;
    if (parentId == null)
      parents = Collections.singletonList("root");
    else
      parents = Collections.singletonList(parentId);
    // The Drive file takes the local file's base name, without its directory path.
    com.google.api.services.drive.model.File metadata = (new com.google.api.services.drive.model.File()).setParents(parents).setMimeType(mimeType).setName(file.getName());
    FileContent mediaContent = new FileContent(mimeType, file);
    // Each call creates a new Drive file, even when the folder already holds one with the same
    // name.
    com.google.api.services.drive.model.File googleFile = service.drive.files().create(metadata, mediaContent).execute();
    DriveFileInfo fileInfo = new DriveFileInfo();
    fileInfo.id = googleFile.getId();
    fileInfo.name = googleFile.getName();
    return fileInfo;
  }
}
