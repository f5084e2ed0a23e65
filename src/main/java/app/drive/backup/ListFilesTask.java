/*
 * Lists the direct children of one Drive folder, or of the Drive root when no parent id is given,
 * and returns each child's id and name in response order. The parent id is escaped and placed in
 * an "in parents" query. The field mask also requests size, times, starred flag and MIME type.
 */
package app.drive.backup;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListFilesTask
  implements Callable<List<DriveFileInfo>>
{
  public final String parentId;
  public final DriveServiceHolder service;
  
  public ListFilesTask(DriveServiceHolder service, String parentId)
  {
    this.service = service;
    this.parentId = parentId;
  }
  
  @Override
  public final List<DriveFileInfo> call()
    throws IOException
  {
    ArrayList<DriveFileInfo> files = new ArrayList<>();
    String parentId = this.parentId;
    // A null parent means the top-level folder, addressed by the alias root.
    if (parentId == null)
      parentId = "root";
    // escape the id before it goes into the query string
    parentId = parentId.replace("\\", "\\\\").replace("'", "\\'");
    // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
    // doubled again; for example, the id a'b becomes a\'b inside the quoted literal.
    FileList result = service.drive.files().list().setQ("'" + parentId + "' in parents").setFields("files(id, name,size,createdTime,modifiedTime,starred,mimeType)").setSpaces("drive").execute();
    int i = 0; while (i < result.getFiles().size()) {
      DriveFileInfo fileInfo = new DriveFileInfo();
      fileInfo.id = result.getFiles().get(i).getId();
      fileInfo.name = result.getFiles().get(i).getName();
      if (result.getFiles().get(i).getSize() != null) {
        result.getFiles().get(i).getSize().longValue();
      }
      if (result.getFiles().get(i).getModifiedTime() != null)
      {
        result.getFiles().get(i).getModifiedTime();
      }
      if (result.getFiles().get(i).getCreatedTime() != null)
      {
        result.getFiles().get(i).getCreatedTime();
      }
      if (result.getFiles().get(i).getStarred() != null)
      {
        result.getFiles().get(i).getStarred();
      }
      if (result.getFiles().get(i).getMimeType() != null) {
        result.getFiles().get(i).getMimeType();
      }
      files.add(fileInfo);
      ++i;
    }
    return files;
  }
}
