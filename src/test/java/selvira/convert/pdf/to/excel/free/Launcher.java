/*
 * Starts the app the same way the tests do and waits for it. The screen is rendered with native
 * graphics so that real pixels are drawn before the PNG is written.
 */
package selvira.convert.pdf.to.excel.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: runs the app in Robolectric, prints what the screen shows and saves it as target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		main activity = App.start(App.PLAIN_UPDATE, true).get();
		App.waitFor(App::started);
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The decor view has a size only once the app has started; Bitmap.createBitmap throws on a
		// zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Stops App.server once the screen has been saved.
		App.server.stop();
	}

	private static void print(View v) {
		// Walks the view tree depth first in child order, printing only TextViews that are shown
		// and have text.
		if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("[screen] " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
