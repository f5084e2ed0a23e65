/*
 * Mutable holder pairing a Drive file id with its name.
 */
package app.drive.backup;

public final class DriveFileInfo
{
  public String id;
  public String name;
}
