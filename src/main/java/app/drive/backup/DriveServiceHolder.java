/*
 * Builds an authorised Drive client for a signed-in account and keeps it beside a single-thread
 * executor; every task class in this package takes a holder and sends its requests through the
 * shared client.
 */
package app.drive.backup;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DriveServiceHolder
{
  /**
   * With one worker thread, Callables submitted here run one at a time in submission order.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final Drive drive;

  public DriveServiceHolder(Drive drive)
  {
    this.drive = drive;
  }

  public static Drive createDriveService(Context context, GoogleSignInAccount googleSignInAccount, String applicationName)
  {
    Set<String> scopeSet = Collections.singleton("https://www.googleapis.com/auth/drive.file");
    Preconditions.checkArgument((scopeSet != null) && (scopeSet.iterator().hasNext()));
    // With the single drive.file scope this yields "oauth2: " followed by that scope URL; the
    // check above rejects an empty scope set before the join.
    String scopesStr = "oauth2: " + Joiner.on(' ').join(scopeSet);
    GoogleAccountCredential credential = new GoogleAccountCredential(context, scopesStr);
    String accountName = googleSignInAccount.email;
    // When the e-mail is null, the credential gets no account name.
    Account account = (accountName == null) ? null : new Account(accountName, "com.google");
    credential.accountName = account != null ? account.name : null;
    // When the drive.root.url system property is set, its value replaces Drive.DEFAULT_ROOT_URL as
    // the API root.
    return new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL)).setApplicationName(applicationName).build();
  }
}
