package app.drive.backup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class DownloadFileTask
  implements Callable<Void>
{
  public final File file;
  public final String fileId;
  public final DriveServiceHolder service;
  
  public DownloadFileTask(DriveServiceHolder service, File file, String fileId)
  {
    this.service = service;
    this.file = file;
    this.fileId = fileId;
  }
  
  @Override
  public final Void call()
    throws IOException
  {
    // The download goes to a ".part" file beside the target, which replaces the target only once
    // it is complete, so a failed download leaves the local backup as it was.
    File part = new File(file.getPath() + ".part");
    try (FileOutputStream outputStream = new FileOutputStream(part)) {
      service.drive.files().get(fileId).executeMediaAndDownloadTo(outputStream);
    } catch (IOException e) {
      part.delete();
      throw e;
    }
    if (!part.renameTo(file)) {
      throw new IOException("Could not replace " + file);
    }
    return null;
  }
}
