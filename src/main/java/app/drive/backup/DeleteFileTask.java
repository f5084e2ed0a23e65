/*
 * Deletes one Drive file, named by its id, when run as a Callable; the result is always null.
 */
package app.drive.backup;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeleteFileTask
  implements Callable<Void>
{
  public final String fileId;
  public final DriveServiceHolder service;
  
  public DeleteFileTask(DriveServiceHolder service, String fileId)
  {
    this.service = service;
    this.fileId = fileId;
  }
  
  @Override
  public final Void call()
    throws IOException
  {
    // A null id skips the request, so the call does nothing.
    if (fileId != null)
      service.drive.files().delete(fileId).execute();
    return null;
  }
}
