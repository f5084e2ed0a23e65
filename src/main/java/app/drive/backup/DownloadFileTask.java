package app.drive.backup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class DownloadFileTask
  implements Callable
{
  public final java.io.File file;
  public final String fileId;
  public final DriveServiceHolder service;
  
  public DownloadFileTask(DriveServiceHolder paramDriveServiceHolder, java.io.File paramFile, String paramString)
  {
    service = paramDriveServiceHolder;
    file = paramFile;
    fileId = paramString;
  }
  
  @Override
  public final Object call()
    throws IOException
  {
    // The target file is created or truncated before the request runs, so a failed download leaves
    // it empty or partly written.
    try (FileOutputStream outputStream = new FileOutputStream(file)) {
      service.drive.files().get(fileId).executeMediaAndDownloadTo(outputStream);
    }
    return null;
  }
}
