/*
 * Declares the lifecycle callbacks of an Android activity (create through destroy, results,
 * permissions, back press, state saving) as a binder-capable interface, plus a hook that hands the
 * implementer a wrapped delegate object.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface ActivityCallbacks extends IInterface {
  public void onCreate(Bundle savedInstanceState);
  public void onStart();
  public void onActivityResult(int requestCode, int resultCode, Intent intent);
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
  public void onStop();
  public void onPause();
  public void onSaveInstanceState(Bundle outState);
  public void onResume();
  public void onDestroy();
  public boolean onBackPressed();
  public void onNewIntent();
  public void onUserLeaveHint();
  public void onPostResume();
  public void onRestart();

  public void onProvideListener(ObjectWrapper delegateWrapper);
}
