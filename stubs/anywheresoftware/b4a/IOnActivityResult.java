// Stand-in for the Basic-for-Android runtime's IOnActivityResult callback.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
