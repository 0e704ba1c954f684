/*
 * Runs the app's single screen for turning one picked PDF into a spreadsheet through a converter
 * web form. It reads the form into upload parameters, hands the file to the upload service, and
 * lists, opens, shares or deletes the results in a folder on external storage. The Android
 * lifecycle methods keep one static BA for the process and a BA for each instance, and forward
 * lifecycle, key, menu and permission callbacks to the subs as named events. Process globals run
 * once per process. Globals are rebuilt for each instance before Activity_Create, which builds the
 * UI, asks for storage access, checks for an update and waits for the form to be read. State is
 * shared through static fields: mostCurrent is the visible instance, the convert button's tag
 * holds the picked path, and the file list's tag holds the file chosen in its popup menu.
 */
package selvira.convert.pdf.to.excel.free;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

import com.rootsoft.rspopupmenu.RSPopupMenu;

import de.donmanfred.AlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tastytoastwrapper.tastytoastWrapper;

import uk.co.gingerscrack.jSoup.jSoup;

public class main extends AppCompatActivity implements B4AActivity {
	/**
	 * The instance currently in the foreground. onCreate and onResume set it and onPause clears
	 * it. The static subs reach every view through it, so a sub that runs while it is null fails
	 * on its first view access.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once a layout pass gives a nonzero width. Every onCreate resets it to
	 * false so the new layout is measured again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first Activity_Create of the process has been raised. It is passed to that
	 * sub as FirstTime and then cleared.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so that the process globals of every module run only once
	 * per process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;

	/**
	 * Set weakly in onPause when the activity is not finishing, so that a later onCreate can
	 * finish the old instance. onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;

	/**
	 * Name of the folder under the external storage root that holds converted files. It is set in
	 * _process_globals and used by the list, open, share and delete paths.
	 */
	public static String _foldername = "";
	public static RuntimePermissions _permissions = null;
	/**
	 * Keeps the activity-result proxy made in _startactivityforresult referenced until the picker
	 * returns.
	 */
	public static Object _pickresulthandler = null;
	public static String _selectedname = "";
	public static boolean _showads = false;

	public Common __c = null;
	public admanager _admanager = null;
	/**
	 * One map per radio input of the converter form, with the keys name and value. Entry i matches
	 * entry i of the output spinner, and _btnconvert_click reads entry 0.
	 */
	public List _radioitems = null;
	public slidemenu _leftpanel = null;
	public TabStripViewPager _tabpager = null;
	public PanelWrapper _headerpanel = null;
	public LabelWrapper _menuiconlabel = null;
	public LabelWrapper _ratelabel = null;
	public LabelWrapper _menutogglelabel = null;
	public PanelWrapper _footerpanel = null;
	public LabelWrapper _titlelabel = null;
	public ImageViewWrapper _logoimage = null;
	public AdViewWrapper _bannerad = null;
	public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
	public LabelWrapper _updatelabel = null;
	public LabelWrapper _configlabel = null;
	public LabelWrapper _feedbacklabel = null;
	public LabelWrapper _websitelabel = null;
	public LabelWrapper _closeleftlabel = null;
	public LabelWrapper _menulabel1 = null;
	public LabelWrapper _menulabel2 = null;
	public LabelWrapper _menulabel3 = null;
	public tastytoastWrapper _toast = null;
	public backhandler _backhandler = null;
	public customlistview _filelist = null;
	public SpinnerWrapper _filterspinner = null;
	public CSBuilder _csbuilder = null;
	public ButtonWrapper _btnpickfiles = null;
	public ButtonWrapper _btnconvert = null;
	public ColorDrawable _rounddrawable = null;
	public B4XViewWrapper.XUI _xui = null;
	public JavaObject _jsoupcontext = null;
	public ImageViewWrapper _fileicon = null;
	public LabelWrapper _filedatelabel = null;
	public LabelWrapper _filenamelabel = null;
	public PanelWrapper _rowpanel = null;
	public LabelWrapper _introlabel = null;
	public LabelWrapper _rowsubtitle = null;
	public LabelWrapper _rowtitle = null;
	public ButtonWrapper _rowdeletebutton = null;
	public LabelWrapper _statuslabel = null;
	public LabelWrapper _toolconfiglabel = null;
	public SpinnerWrapper _outputspinner = null;
	public apputils _apputils = null;
	public starter _starter = null;
	public scaleutils _scaleutils = null;
	public conversionservice _conversionservice = null;
	public downloadservice _downloadservice = null;
	public uploadservice _uploadservice = null;
	public pollingservice _pollingservice = null;
	public httputils2service _httputils2service = null;
	public b4xcollections _b4xcollections = null;

	/**
	 * The process BA is built only on the first creation in a process, which loads the event subs
	 * and the device scale. A later creation instead finishes an older instance still held in
	 * previousOne. The activity stays marked paused until afterFirstLayout runs. WaitForLayout is
	 * posted here only when startFromActivity returns true; otherwise it is left with that helper.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "selvira.convert.pdf.to.excel.free", "selvira.convert.pdf.to.excel.free.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView. Here it removes the title bar.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Drops the old activity BA reference so that nothing reaches the previous instance's
		// views until afterFirstLayout sets a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops early if another pass already did
	 * this or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps that size
			// from then on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Runs only for the current instance. It builds the activity BA, runs the process globals
	 * (once) and the globals (every time), raises Activity_Create with isFirst, and then
	 * Activity_Resume. The second mostCurrent check skips the resume if another instance became
	 * current while Activity_Create ran.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "selvira.convert.pdf.to.excel.free", "selvira.convert.pdf.to.excel.free.main");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "selvira.convert.pdf.to.excel.free.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu is reached by reflection, so that menu items added during
		// Activity_Create are shown on API 11 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects items as the subs add them. onCreateOptionsMenu turns them into Android menu items
	 * in the same order.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * A hook that returns true takes over the menu. With no items added, the method returns false
	 * and no menu is shown. Each item raises its event name, lowercased with the BA culture, plus
	 * _click. Items marked addToBar go to the action bar when there is room.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The action bar home button is enabled only when an ActionBarHomeClick sub exists.
			// onOptionsItemSelected then raises that sub for the home id.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Raises the item's click event with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;

		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	public static Class<?> getObject() {
		return main.class;
	}

	/**
	 * The subExists answer is cached on the first key event, so the lookup happens once per
	 * instance; null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	/**
	 * On API 18 and above, Back is posted to run after the current event and is always reported as
	 * handled. Other keys are raised at once and fall back to the default handling when the sub
	 * returns False.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * runDirectly treats a null or True result from Activity_KeyPress as consumed. A False result
	 * finishes the activity for Back and lets the default handling run for other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}

		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	/**
	 * Same rule as onKeyDown for Activity_KeyUp, without the special case for Back.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launch
		// intent.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	/**
	 * Does nothing before Activity_Create has made _activity, or for an instance that is no longer
	 * current. Otherwise it dismisses message boxes, raises Activity_Pause with UserClosed taken
	 * from isFinishing, and clears mostCurrent. Static subs then see no current instance until the
	 * next onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The instance is gone, so onCreate has nothing left to finish.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	/**
	 * Makes this instance current again. Activity_Resume is raised later by ResumeMessage on the
	 * handler, not here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * Raises Activity_Resume only if the instance that posted it is still current when the message
	 * runs. A pause in between, or a newer instance, turns the message into a no-op.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}

	/**
	 * The Intent goes only to the process BA; the hook receives just the request code and result
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises the globals event, whose sub _globals gives this instance fresh view wrappers.
	 * afterFirstLayout calls it on every creation, after the process globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	public static boolean isAnyActivityVisible() {
		return mostCurrent != null;
	}

	/**
	 * Raises one activity_permissionresult per permission, pairing its name with whether
	 * grantResults marks it granted. For example, one storage request gives a single event with
	 * WRITE_EXTERNAL_STORAGE and true or false.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	/**
	 * Runs each module's process globals in this fixed order the first time it is called. The flag
	 * is set before the calls, so a module that fails is not retried, and its checked exception is
	 * rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				_process_globals();
				apputils._process_globals();
				starter._process_globals();
				scaleutils._process_globals();
				conversionservice._process_globals();
				downloadservice._process_globals();
				uploadservice._process_globals();
				pollingservice._process_globals();
				httputils2service._process_globals();
				b4xcollections._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Starts the resumable sub without a parent. It carries on across its waits through its state
	 * field.
	 */
	public static void _activity_create(boolean _firsttime) throws Exception {
		new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
	}

	/**
	 * The states run in the order 0, 1, then 3 or 5, then 6. Each case sets the next state before
	 * continuing, and a wait returns from resume and comes back at the state set just before the
	 * break. State 6 waits on _naptrangconvert, and state 7 keeps its return value in _ok.
	 */
	public static class ResumableSub_Activity_Create extends BA.ResumableSub {
		ColorDrawable _cd = null;
		ColorDrawable _cl2 = null;
		String _ok = "";
		main parent;
		boolean _firsttime;

		public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
			this.parent = parent;
			this._firsttime = _firsttime;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						mostCurrent._admanager._initialize(mostCurrent.activityBA, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()));
						mostCurrent._admanager._initializeautomatic();
						scaleutils._initialize(mostCurrent.activityBA);
						Common.StartService(processBA, uploadservice.getObject());
						_allownetworkonmainthread();
						// The drawer is 300 dip wide times scaleutils._cscaleds. At density 2 and
						// a factor of 1 that is 600 pixels.
						mostCurrent._leftpanel._initialize(mostCurrent.activityBA, main.getObject(), "", (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()), (int) (Common.DipToCurrent(300) * scaleutils._cscaleds));
						mostCurrent._leftpanel._getcenterpanel().LoadLayout("centerpanel", mostCurrent.activityBA);
						mostCurrent._leftpanel._getleftpanel().LoadLayout("leftmenu", mostCurrent.activityBA);
						// Tab 0 is the convert page and tab 1 the files page.
						// _tabpager_pageselected and _onconvertsuccess rely on this order.
						mostCurrent._tabpager.LoadLayout("converttab", BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61676)) + " " + apputils._converttabtitle));
						mostCurrent._tabpager.LoadLayout("filestab", BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61890)) + " " + apputils._filestabtitle));
						apputils._setupmainui(mostCurrent.activityBA, mostCurrent._tabpager, mostCurrent._activity, mostCurrent._headerpanel, mostCurrent._menuiconlabel, mostCurrent._ratelabel, mostCurrent._menutogglelabel, mostCurrent._footerpanel, mostCurrent._logoimage, mostCurrent._titlelabel, mostCurrent._menulabel1, mostCurrent._menulabel2, mostCurrent._menulabel3, mostCurrent._updatelabel, mostCurrent._configlabel, mostCurrent._feedbacklabel, mostCurrent._btnpickfiles, mostCurrent._btnconvert);
						mostCurrent._introlabel.setText(BA.ObjectToCharSequence(apputils._introtext));
						mostCurrent._rounddrawable.Initialize(apputils._primarycolor, Common.DipToCurrent(8));
						_cd = new ColorDrawable();
						// A white drawable with 5 dip corners and a 1 dip gray border. It is built
						// here but not applied in this sub.
						_cd.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Gray);
						_cl2 = new ColorDrawable();
						_cl2.Initialize(apputils._accentcolor, Common.DipToCurrent(8));
						// The pick button gets the primary color and the convert button the accent
						// color, both with 8 dip corners.
						mostCurrent._btnpickfiles.setBackground(mostCurrent._rounddrawable.getObject());
						mostCurrent._btnconvert.setBackground(_cl2.getObject());
						// Entry 1 of the filter spinner is the xlsx-only filter that _loadfilelist
						// checks by index, so the order of these two entries matters.
						mostCurrent._filterspinner.Clear();
						mostCurrent._filterspinner.AddAll(Common.ArrayToList(new Object[] {
								mostCurrent._csbuilder.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(apputils._primarycolor).Append(BA.ObjectToCharSequence(Common.Chr(61555))).Typeface(TypefaceWrapper.DEFAULT).Append(BA.ObjectToCharSequence("  " + apputils._allfilestext)).PopAll().getObject(),
								mostCurrent._csbuilder.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(apputils._primarycolor).Append(BA.ObjectToCharSequence(Common.Chr(61789))).Typeface(TypefaceWrapper.DEFAULT).Append(BA.ObjectToCharSequence("  " + apputils._xlsxfilestext)).PopAll().getObject()}));
						continue;
					case 1:
						state = 6;
						// Without storage write permission the folder is not made here.
						// _activity_permissionresult makes it once the user grants the permission.
						if (!_permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
							state = 3;
							continue;
						}
						state = 5;
						continue;
					case 3:
						state = 6;
						_requeststoragepermission();
						continue;
					case 5:
						state = 6;
						File.MakeDir(File.getDirRootExternal(), _foldername);
						continue;
					case 6:
						state = -1;
						mostCurrent._toast.Initialize(processBA);
						mostCurrent._backhandler._initialize(processBA, apputils._exitmessage);
						_checkforupdate();
						mostCurrent._jsoupcontext.InitializeContext(processBA);
						mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Select files to convert..."));
						// _naptrangconvert starts right away and returns OK whether the page
						// download succeeded or not. Its completion resumes this sub at state 7.
						Common.WaitFor("complete", processBA, this, _naptrangconvert());
						state = 7;
						break;
					case 7:
						state = -1;
						_ok = (String) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * This sub and _msgbox_result have empty bodies. Their names are the events that the WaitFor
	 * calls in this class wait on.
	 */
	public static void _complete(String _ok) throws Exception {
	}

	public static void _msgbox_result(int _result) throws Exception {
	}

	/**
	 * Back first closes an open drawer, and only a Back with the drawer closed goes to the back
	 * handler. Both cases return True, so HandleKeyDelayed never finishes the activity by itself.
	 * Other keys return False.
	 */
	public static boolean _activity_keypress(int _keycode) throws Exception {
		if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._leftpanel._getleftopen()) {
			mostCurrent._leftpanel._setleftopen(false);
			return true;
		} else if (_keycode == KeyCodes.KEYCODE_BACK && !mostCurrent._leftpanel._getleftopen()) {
			mostCurrent._backhandler._onbackpressed();
			return true;
		} else {
			return false;
		}
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		return "";
	}

	/**
	 * A denial shows the explanation again, until the permission is granted or the explanation is
	 * cancelled.
	 */
	public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
		if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
			if (!_result) {
				_requeststoragepermission();
			} else {
				File.MakeDir(File.getDirRootExternal(), _foldername);
			}
		}
		return "";
	}

	public static String _activity_resume() throws Exception {
		return "";
	}

	public static void _requeststoragepermission() throws Exception {
		new ResumableSub_requestStoragePermission(null).resume(processBA, null);
	}

	/**
	 * State 0 shows the dialog and waits for msgbox_result. State 5 stores the pressed button in
	 * _result and moves to 1, which requests the permission only for OK. Every path ends through
	 * state 4.
	 */
	public static class ResumableSub_requestStoragePermission extends BA.ResumableSub {
		int _result = 0;
		main parent;

		public ResumableSub_requestStoragePermission(main parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						// OK asks for the permission and Cancel stops asking; Cancelable is false.
						Common.Msgbox2Async(BA.ObjectToCharSequence(apputils._permissionmessage), BA.ObjectToCharSequence(apputils._permissiontitle), "OK", "Cancel", "", B4AApplication.getIcon(), processBA, false);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 5;
						break;
					case 1:
						state = 4;
						if (_result == DialogResponse.POSITIVE) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						// The answer arrives in _activity_permissionresult.
						_permissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
						continue;
					case 4:
						state = -1;
						continue;
					case 5:
						state = 1;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Reads textdau, progress and total from the options map. A textdau equal to converting...,
	 * ignoring case, is shown as it is. Otherwise the percentage and the kilobytes are appended:
	 * textdau "Up: " with progress 512000 and total 1024000 shows "Up: 50%-500KB / 1000KB".
	 */
	public static String _capnhat_giatri_loading(Map _poptions) throws Exception {
		String _textdau = BA.ObjectToString(_poptions.Get("textdau"));
		long _progress = BA.ObjectToLongNumber(_poptions.Get("progress"));
		long _total = BA.ObjectToLongNumber(_poptions.Get("total"));
		if (_textdau.toLowerCase().equals("converting...")) {
			mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(_textdau));
		} else {
			mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(_textdau + Common.NumberFormat((double) _progress / _total * 100.0, 0, 0) + "%-" + Common.NumberFormat(_progress / 1024.0, 0, 0) + "KB / " + Common.NumberFormat(_total / 1024.0, 0, 0) + "KB"));
		}
		return "";
	}

	public static String _configdialog_promptclick() throws Exception {
		apputils._handleconfigprompt(mostCurrent.activityBA);
		return "";
	}

	/**
	 * An empty output spinner means _naptrangconvert never filled it, as when the page download
	 * failed, so the upload is refused. A non-empty spinner means _radioitems has an entry 0 and
	 * uploadservice._mapsegui holds the form fields. Both buttons stay hidden until
	 * _restartservices shows the pick button again.
	 */
	public static String _btnconvert_click() throws Exception {
		if (mostCurrent._outputspinner.getSize() == 0) {
			mostCurrent._toast.showErrorToast("Please connect to Internet to convert");
			return BA.ObjectToString(true);
		}
		mostCurrent._btnconvert.setVisible(false);
		mostCurrent._btnpickfiles.setVisible(false);
		Map _mp = new Map();
		_mp.setObject((Map.MyMap) mostCurrent._radioitems.Get(0));
		_selectedname = BA.ObjectToString(_mp.Get("name"));
		// The chosen output value is added to the upload form map under the name of the first
		// radio input.
		uploadservice._mapsegui.Put(_selectedname, mostCurrent._outputspinner.getSelectedItem());
		mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Starting..."));
		// The upload is queued with CallSubDelayed3. It receives the folder and the file name
		// split from the path that _pickresult_event stored in the button's tag:
		// /storage/emulated/0/Docs/a.pdf gives /storage/emulated/0/Docs and a.pdf.
		Common.CallSubDelayed3(processBA, uploadservice.getObject(), "start_upload_here", _getparentfolder(BA.ObjectToString(mostCurrent._btnconvert.getTag())), _getfilenamefrompath(BA.ObjectToString(mostCurrent._btnconvert.getTag())));
		return "";
	}

	/**
	 * Starts through processBA, so the result comes back via onActivityResult to the
	 * IOnActivityResult proxy, which raises _pickresult_event. The proxy is kept in the process
	 * global _pickresulthandler.
	 */
	public static String _startactivityforresult(IntentWrapper _intent) throws Exception {
		JavaObject _jo = new JavaObject();
		_jo.setObject(_getprocessbaobject());
		// CreateEvent builds a proxy for the IOnActivityResult interface whose calls raise
		// pickresult_event.
		_pickresulthandler = _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "pickresult", Common.Null);
		_jo.RunMethod("startActivityForResult", new Object[] {_pickresulthandler, _intent.getObject()});
		return "";
	}

	/**
	 * Loads the next interstitial as soon as one is closed, so that _interstitialad_show finds it
	 * ready.
	 */
	public static String _interstitialad_adclosed() throws Exception {
		mostCurrent._interstitialad.LoadAd();
		return "";
	}

	/**
	 * After a failed load, the ad manager state is refreshed and loading is retried at once.
	 */
	public static String _interstitialad_failedtoreceivead(String _errorstring) throws Exception {
		mostCurrent._admanager._refreshstate();
		mostCurrent._interstitialad.LoadAd();
		return "";
	}

	/**
	 * Only the first received ad is shown automatically; admanager._firstadshown stops later loads
	 * from showing.
	 */
	public static String _interstitialad_receivead() throws Exception {
		if (!mostCurrent._admanager._firstadshown) {
			_interstitialad_show();
			mostCurrent._admanager._firstadshown = true;
			mostCurrent._admanager._refreshstate();
		}
		return "";
	}

	/**
	 * A ready ad is shown and the next one is loaded straight away. An ad that is not ready is
	 * only loaded, so that a later call can show it. Any exception is recorded as the last
	 * exception and not rethrown.
	 */
	public static String _interstitialad_show() throws Exception {
		try {
			if (mostCurrent._interstitialad.getReady()) {
				mostCurrent._interstitialad.Show();
				mostCurrent._interstitialad.LoadAd();
			} else {
				mostCurrent._interstitialad.LoadAd();
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
		return "";
	}

	/**
	 * Calls TextView.setLines on the label, which sets its height to exactly that many lines of
	 * text.
	 */
	public static String _setlabellines(LabelWrapper _lbl, int _lines) throws Exception {
		JavaObject _j = new JavaObject();
		_j.setObject(_lbl.getObject());
		_j.RunMethod("setLines", new Object[] {_lines});
		return "";
	}

	/**
	 * Above API 9, builds a StrictMode thread policy with permitAll and installs it for the
	 * calling thread. Activity_Create calls this on the main thread, so network calls there are no
	 * longer blocked.
	 */
	public static String _allownetworkonmainthread() throws Exception {
		JavaObject _build = new JavaObject();
		_build.InitializeStatic("android.os.Build.VERSION");
		if (BA.ObjectToNumber(_build.GetField("SDK_INT")) > Build.VERSION_CODES.GINGERBREAD) {
			JavaObject _policy = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null);
			_policy.setObject(_policy.RunMethodJO("permitAll", (Object[]) Common.Null).RunMethod("build", (Object[]) Common.Null));
			JavaObject _strictmode = new JavaObject();
			_strictmode.InitializeStatic("android.os.StrictMode");
			_strictmode.RunMethod("setThreadPolicy", new Object[] {_policy.getObject()});
		}
		return "";
	}

	public static Object _getprocessbaobject() throws Exception {
		JavaObject _jo = new JavaObject();
		// main.getObject() prints as "class selvira.convert.pdf.to.excel.free.main".
		// Stripping "class " leaves the name InitializeStatic needs, and the static processBA
		// field is read from that class.
		_jo.InitializeStatic(BA.ObjectToString(main.getObject()).substring("class ".length()));
		return _jo.GetField("processBA");
	}

	/**
	 * Position 2 only asks for confirmation. The file is deleted in _deletedialog_onclick when Yes
	 * is pressed.
	 */
	public static boolean _filemenu_menuitemclick(int _position) throws Exception {
		// The name comes from the list view's tag, which _filelist_itemclick set before showing
		// this menu. Positions 0 and 1 differ only in the open flag passed on.
		String _tenfile = BA.ObjectToString(mostCurrent._filelist._asview().getTag());
		if (_position == 0) {
			_openorsharefile(_tenfile, true);
		}
		if (_position == 1) {
			_openorsharefile(_tenfile, false);
		}
		if (_position == 2) {
			AlertDialogBuilder _mpd = new AlertDialogBuilder();
			_mpd.Initialize(mostCurrent.activityBA, "deletedialog");
			_mpd.setCancelable(true)
					.setNegativeButton(BA.ObjectToCharSequence("No"))
					.setPositiveButton(BA.ObjectToCharSequence("Yes"))
					.setIcon2(apputils._createiconbitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61736)), 30.0F, Colors.Red).getObject())
					.setTitle(BA.ObjectToCharSequence(apputils._deletetitle))
					.setMessage(BA.ObjectToCharSequence(apputils._deletequestion))
					.show();
		}
		return false;
	}

	/**
	 * Runs on every activity creation, before Activity_Create, and gives the new instance fresh
	 * wrappers. The static _selectedname and _showads are reset here too, so _showads stays false
	 * until an update response sets it.
	 */
	public static String _globals() throws Exception {
		mostCurrent._admanager = new admanager();
		mostCurrent._radioitems = new List();
		_selectedname = "";
		_showads = false;
		mostCurrent._leftpanel = new slidemenu();
		mostCurrent._tabpager = new TabStripViewPager();
		mostCurrent._headerpanel = new PanelWrapper();
		mostCurrent._menuiconlabel = new LabelWrapper();
		mostCurrent._ratelabel = new LabelWrapper();
		mostCurrent._menutogglelabel = new LabelWrapper();
		mostCurrent._footerpanel = new PanelWrapper();
		mostCurrent._titlelabel = new LabelWrapper();
		mostCurrent._logoimage = new ImageViewWrapper();
		mostCurrent._bannerad = new AdViewWrapper();
		mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
		mostCurrent._updatelabel = new LabelWrapper();
		mostCurrent._configlabel = new LabelWrapper();
		mostCurrent._feedbacklabel = new LabelWrapper();
		mostCurrent._websitelabel = new LabelWrapper();
		mostCurrent._closeleftlabel = new LabelWrapper();
		mostCurrent._menulabel1 = new LabelWrapper();
		mostCurrent._menulabel2 = new LabelWrapper();
		mostCurrent._menulabel3 = new LabelWrapper();
		mostCurrent._toast = new tastytoastWrapper();
		mostCurrent._backhandler = new backhandler();
		mostCurrent._filelist = new customlistview();
		mostCurrent._filterspinner = new SpinnerWrapper();
		mostCurrent._csbuilder = new CSBuilder();
		mostCurrent._btnpickfiles = new ButtonWrapper();
		mostCurrent._btnconvert = new ButtonWrapper();
		mostCurrent._rounddrawable = new ColorDrawable();
		mostCurrent._xui = new B4XViewWrapper.XUI();
		mostCurrent._jsoupcontext = new JavaObject();
		mostCurrent._fileicon = new ImageViewWrapper();
		mostCurrent._filedatelabel = new LabelWrapper();
		mostCurrent._filenamelabel = new LabelWrapper();
		mostCurrent._rowpanel = new PanelWrapper();
		mostCurrent._introlabel = new LabelWrapper();
		mostCurrent._rowsubtitle = new LabelWrapper();
		mostCurrent._rowtitle = new LabelWrapper();
		mostCurrent._rowdeletebutton = new ButtonWrapper();
		mostCurrent._statuslabel = new LabelWrapper();
		mostCurrent._toolconfiglabel = new LabelWrapper();
		mostCurrent._outputspinner = new SpinnerWrapper();
		return "";
	}

	/**
	 * The whole text, icon and label alike, gets the given color, the FontAwesome typeface and 1.1
	 * times the normal size.
	 */
	public static RichStringBuilder.RichString _createicontext(String _iconchar, int _clr) throws Exception {
		RichStringBuilder.RichString _r = new RichStringBuilder.RichString();
		_r.Initialize(BA.ObjectToCharSequence(_iconchar));
		_r.Color(_clr, 0, _r.getLength()).TypefaceCustom(TypefaceWrapper.getFONTAWESOME(), 0, _r.getLength()).RelativeSize(1.1F, 0, _r.getLength());
		return _r;
	}

	public static String _btnpickfiles_click() throws Exception {
		_openfilepicker();
		return "";
	}

	/**
	 * Adds the item through the popup's Android Menu with group 0, the given id and order, and a
	 * styled title from _createicontext.
	 */
	public static String _addpopupitem(RSPopupMenu _menu, int _id, int _order, String _text, int _clr) throws Exception {
		JavaObject _j = new JavaObject();
		_j.setObject(_menu.getObject());
		_j.RunMethodJO("getMenu", (Object[]) Common.Null).RunMethod("add", new Object[] {0, _id, _order, _createicontext(_text, _clr).getObject()});
		return "";
	}

	public static String _tabpager_pageselected(int _position) throws Exception {
		apputils._ontabselected(mostCurrent.activityBA, mostCurrent._tabpager, _position);
		// Page 1 is the files tab, so the list is reloaded each time that tab is selected.
		if (_position == 1) {
			_loadfilelist();
		}
		return "";
	}

	/**
	 * Divides by 1000, not 1024, per step and stops at TB. Only sizes of 1000 or more get a unit
	 * suffix, and a negative size is formatted as its absolute value with a leading minus. For
	 * example, 1,536,000 is divided twice to 1.536 with unit index 2, giving the MB suffix, while
	 * 512 is returned as a plain number.
	 */
	public static String _formatfilesize(double _size) throws Exception {
		if (_size < 0) {
			return "-" + _formatfilesize(-_size);
		}
		String[] _units = new String[] {" b", " KB", " MB", " GB", " TB"};
		int _unit = 0;
		while (_size >= 1000 && _unit < _units.length - 1) {
			_unit = _unit + 1;
			_size = _size / 1000.0;
		}
		if (_unit == 0) {
			return Common.NumberFormat2(_size, 1, 2, 2, false);
		} else {
			return Common.NumberFormat2(_size, 1, 0, 2, false) + _units[_unit];
		}
	}

	/**
	 * OK rates the app, the negative button sends feedback and Cancel shows an interstitial. The
	 * thank-you toast appears after every button.
	 */
	public static String _ratedialog_onclick(int _position, int _which) throws Exception {
		if (_which == DialogResponse.POSITIVE) {
			apputils._ratenow(mostCurrent.activityBA);
		}
		if (_which == DialogResponse.NEGATIVE) {
			apputils._sendfeedback(mostCurrent.activityBA);
		}
		if (_which == DialogResponse.CANCEL) {
			_interstitialad_show();
		}
		Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you for your rating !!"), true);
		return "";
	}

	public static String _jobdone(httpjob _j) throws Exception {
		if (_j._success) {
			try {
				if (_j._jobname.equals("checkforupdate")) {
					apputils._serverversion = Regex.Split("\n", _j._getstring())[0];
					if (Regex.Split("\n", _j._getstring())[1].equals("1")) {
						// Common.Msgbox is modal, so the link opens only after the message is
						// closed.
						Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[3]), BA.ObjectToCharSequence("Update app now!"), mostCurrent.activityBA);
						IntentWrapper _intent = new IntentWrapper();
						_intent.Initialize("android.intent.action.VIEW", Regex.Split("\n", _j._getstring())[2]);
						Common.StartActivity(processBA, _intent.getObject());
						mostCurrent._activity.Finish();
						_j._release();
						return BA.ObjectToString(true);
					}
					if (Regex.Split("\n", _j._getstring())[4].equals("1")) {
						// Only OK opens the link. Any other button continues to the ad setup
						// below.
						int _ko = Common.Msgbox2(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[5]), BA.ObjectToCharSequence("New apps made by me!"), "OK", "Cancel", "", (Bitmap) Common.Null, mostCurrent.activityBA);
						if (_ko == DialogResponse.POSITIVE) {
							IntentWrapper _intent = new IntentWrapper();
							_intent.Initialize("android.intent.action.VIEW", Regex.Split("\n", _j._getstring())[6]);
							Common.StartActivity(processBA, _intent.getObject());
							mostCurrent._activity.Finish();
							_j._release();
							return BA.ObjectToString(true);
						}
					}
				}
				// These lines run for every successful job that gets this far. A response with
				// fewer lines than an index read here throws inside the try and lands in the
				// catch, which loads ads with built-in ids.
				_loadads(Regex.Split("\n", _j._getstring())[7], Regex.Split("\n", _j._getstring())[8]);
				_showads = BA.ObjectToBoolean(Regex.Split("\n", _j._getstring())[9]);
			} catch (Exception e) {
				processBA.setLastException(e);
				_loadads("\u00b8\u00b8\u00b4\u00b6\u00b0\u00b2\u00b7\u00b1\u00b8\u00b4\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2",
						"\u00af\u00b4\u00b6\u00b4\u00b3\u00af\u00af\u00b2\u00b1\u00b0\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2");
			}
		} else {
			// A failed job loads ads with the same built-in ids as the catch above.
			_loadads("\u00b8\u00b8\u00b4\u00b6\u00b0\u00b2\u00b7\u00b1\u00b8\u00b4\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2",
					"\u00af\u00b4\u00b6\u00b4\u00b3\u00af\u00af\u00b2\u00b1\u00b0\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2");
		}
		_j._release();
		return "";
	}

	/**
	 * Receives the result of the picker started by _startactivityforresult; the prefix matches the
	 * one given to CreateEvent there. args[0] is the result code and args[1] the returned Intent.
	 * A code other than RESULT_OK, or a missing "ResultPickFILE" extra, returns without touching
	 * the UI.
	 */
	public static Object _pickresult_event(String _methodname, Object[] _args) throws Exception {
		if (_args[0].equals(Activity.RESULT_OK)) {
			IntentWrapper _intent = new IntentWrapper();
			_intent.setObject((Intent) _args[1]);
			JavaObject _jo = new JavaObject();
			_jo.setObject(_intent.getObject());
			List _list1 = new List();
			_list1.setObject((java.util.List) _jo.RunMethod("getParcelableArrayListExtra", new Object[] {"ResultPickFILE"}));
			if (_list1.IsInitialized()) {
				// An empty selection shows an error toast and leaves the convert button hidden.
				if (_list1.getSize() == 0) {
					mostCurrent._toast.showErrorToast("Please select files to convert...");
					return Common.Null;
				}
				// With MaxNumber set to 1 the list holds one file. The loop leaves the last file's
				// path in the convert button's tag, which _btnconvert_click splits into folder and
				// name.
				final int limit = _list1.getSize() - 1;
				for (int _i = 0; _i <= limit; _i++) {
					JavaObject _file = new JavaObject();
					_file.setObject(_list1.Get(_i));
					String _path = BA.ObjectToString(_file.RunMethod("getPath", (Object[]) Common.Null));
					BA.ObjectToString(_file.RunMethod("getName", (Object[]) Common.Null));
					String _date = BA.ObjectToString(_file.RunMethod("getDate", (Object[]) Common.Null));
					String _size = _formatfilesize(BA.ObjectToNumber(_file.RunMethod("getSize", (Object[]) Common.Null)));
					String _info = _size + " - " + DateTime.Date((long) (Double.parseDouble(_date) * 1000.0));
					mostCurrent._btnconvert.setTag(_path);
				}
				_interstitialad_show();
				mostCurrent._btnconvert.setVisible(true);
				mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Ready to convert..."));
				return Common.Null;
			}
		}
		return Common.Null;
	}

	public static String _websitelabel_click() throws Exception {
		mostCurrent._leftpanel._setleftopen(false);
		Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(apputils._websiteurl));
		return "";
	}

	/**
	 * Starts the picker activity inside this package by explicit component, limited to pdf files
	 * and to one file. The result arrives in _pickresult_event.
	 */
	public static String _openfilepicker() throws Exception {
		IntentWrapper _intent = new IntentWrapper();
		_intent.Initialize("android.intent.action.SEND", "");
		_intent.PutExtra("Suffix", new String[] {"pdf"});
		_intent.PutExtra("MaxNumber", 1);
		_intent.PutExtra("isNeedFolderList", true);
		_intent.SetComponent(B4AApplication.getPackageName() + "/com.vincent.filepicker.activity.NormalFilePickActivity");
		_startactivityforresult(_intent);
		return "";
	}

	public static String _configlabel_click() throws Exception {
		mostCurrent._leftpanel._setleftopen(false);
		apputils._showconfigdialog(mostCurrent.activityBA);
		return "";
	}

	public static String _toolconfiglabel_click() throws Exception {
		// Performs the same action as the drawer entry: closes the drawer and shows the config
		// dialog.
		_configlabel_click();
		return "";
	}

	/**
	 * Starts the sub at once and returns a wrapper that the caller can wait on for its completion.
	 */
	public static Common.ResumableSubWrapper _naptrangconvert() throws Exception {
		ResumableSub_naptrangconvert rsub = new ResumableSub_naptrangconvert(null);
		rsub.resume(processBA, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	// Reads the form fields of the online converter page and prepares the upload parameters.
	public static class ResumableSub_naptrangconvert extends BA.ResumableSub {
		/**
		 * These pairs hold the bounds of the three loops. Every step is 1, so each loop runs while
		 * _i is at most its limit.
		 */
		int limithidden;
		int limitradio;
		int limitfields;
		int stephidden;
		int stepradio;
		int stepfields;
		httpjob _j = null;
		String _linkpost = "";
		List _listemp = null;
		List _listmapsegui = null;
		int _i = 0;
		Map _mapvao = null;
		String _tenbienfile = "";
		List _listtemp2output = null;
		Map _radioitem = null;
		Map _mapsegui = null;
		Map _maplay = null;
		main parent;

		public ResumableSub_naptrangconvert(main parent) {
			this.parent = parent;
		}

		/**
		 * State 0 downloads the page and resumes at 17 with the job. State 1 then goes to 3 on
		 * success, or straight to 16. States 3 to 15 read the form in three counted loops: 18 and
		 * 19 for hidden inputs, 20 and 21 for radio inputs, and 22 and 23 for copying the hidden
		 * fields into one map. State 16 releases the job and returns OK in both outcomes.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						break;
					case 0:
						state = 1;
						_j = new httpjob();
						_j._initialize(processBA, "", main.getObject());
						// The page address comes from the converter.url system property, with a
						// built-in page as the default.
						_j._download(System.getProperty("converter.url", "https://www.pdfconvertonline.com/pdf-to-excel-online.html"));
						Common.WaitFor("jobdone", processBA, this, _j);
						state = 17;
						break;
					case 1:
						state = 16;
						if (_j._success) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						// The first form's action attribute becomes the upload target. A page
						// without a form makes Get(0) throw.
						_linkpost = BA.ObjectToString(jSoup.selectorElementAttr(_j._getstring(), "form", "action").Get(0));
						uploadservice._linkpost = _linkpost;
						_listemp = jSoup.getElementsByAttributeValue(_j._getstring(), "type", "hidden");
						_listmapsegui = new List();
						_listmapsegui.Initialize();
						continue;
					case 4:
						state = 7;
						stephidden = 1;
						// Three hidden inputs give a limit of 2, so state 18 enters 6 for _i equal
						// to 0, 1 and 2 and leaves to 7 at 3. No hidden inputs give a limit of -1,
						// and the body is skipped.
						limithidden = _listemp.getSize() - 1;
						_i = 0;
						state = 18;
						continue;
					case 6:
						state = 19;
						_mapvao = new Map();
						_mapvao.Initialize();
						// Each field takes its input's id attribute as the name and its value
						// attribute as the value.
						_mapvao.Put("name", jSoup.selectorElementAttr(BA.ObjectToString(_listemp.Get(_i)), "input", "id").Get(0));
						_mapvao.Put("value", jSoup.selectorElementAttr(BA.ObjectToString(_listemp.Get(_i)), "input", "value").Get(0));
						_listmapsegui.Add(_mapvao.getObject());
						continue;
					case 7:
						state = 8;
						// The page must have a file input. The id of the first one is handed to
						// the upload service.
						_tenbienfile = BA.ObjectToString(jSoup.selectorElementAttr(BA.ObjectToString(jSoup.getElementsByAttributeValue(_j._getstring(), "type", "file").Get(0)), "input", "id").Get(0));
						uploadservice._tenbienfile = _tenbienfile;
						_listtemp2output = jSoup.getElementsByAttributeValue(_j._getstring(), "type", "radio");
						// _radioitems and the output spinner are reset together so that spinner
						// index i matches radio entry i.
						mostCurrent._radioitems.Initialize();
						mostCurrent._outputspinner.Clear();
						continue;
					case 8:
						state = 11;
						stepradio = 1;
						limitradio = _listtemp2output.getSize() - 1;
						_i = 0;
						state = 20;
						continue;
					case 10:
						state = 21;
						_radioitem = new Map();
						_radioitem.Initialize();
						_radioitem.Put("name", jSoup.selectorElementAttr(BA.ObjectToString(_listtemp2output.Get(_i)), "input", "id").Get(0));
						_radioitem.Put("value", jSoup.selectorElementAttr(BA.ObjectToString(_listtemp2output.Get(_i)), "input", "value").Get(0));
						mostCurrent._radioitems.Add(_radioitem.getObject());
						// The spinner shows each radio value, and _btnconvert_click later stores
						// the selected one.
						mostCurrent._outputspinner.Add(BA.ObjectToString(_radioitem.Get("value")));
						continue;
					case 11:
						state = 12;
						// Preselects the first output format offered by the page.
						mostCurrent._outputspinner.setSelectedIndex(0);
						_mapsegui = new Map();
						_mapsegui.Initialize();
						continue;
					case 12:
						state = 15;
						stepfields = 1;
						limitfields = _listmapsegui.getSize() - 1;
						_i = 0;
						state = 22;
						continue;
					case 14:
						state = 23;
						_maplay = new Map();
						_maplay.setObject((Map.MyMap) _listmapsegui.Get(_i));
						// Flattens the list of name and value maps into one map. A repeated name
						// keeps the later value.
						_mapsegui.Put(_maplay.Get("name"), _maplay.Get("value"));
						continue;
					case 15:
						state = 16;
						// _btnconvert_click later adds the chosen output to this same map before
						// the upload starts.
						uploadservice._mapsegui = _mapsegui;
						continue;
					case 16:
						state = -1;
						// Also reached directly from state 1 when the download failed, so the job
						// is released on both paths.
						_j._release();
						Common.ReturnFromResumableSub(this, "OK");
						break;
					case 17:
						state = 1;
						_j = (httpjob) result[0];
						continue;
					case 18:
						state = 7;
						if (stephidden > 0 && _i <= limithidden || stephidden < 0 && _i >= limithidden) {
							state = 6;
						}
						continue;
					case 19:
						state = 18;
						_i = _i + stephidden;
						continue;
					case 20:
						state = 11;
						if (stepradio > 0 && _i <= limitradio || stepradio < 0 && _i >= limitradio) {
							state = 10;
						}
						continue;
					case 21:
						state = 20;
						_i = _i + stepradio;
						continue;
					case 22:
						state = 15;
						if (stepfields > 0 && _i <= limitfields || stepfields < 0 && _i >= limitfields) {
							state = 14;
						}
						continue;
					case 23:
						state = 22;
						_i = _i + stepfields;
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	public static String _ratelabel_click() throws Exception {
		apputils._openurl(mostCurrent.activityBA, apputils._appurl);
		return "";
	}

	public static String _feedbacklabel_click() throws Exception {
		mostCurrent._leftpanel._setleftopen(false);
		apputils._sendfeedback(mostCurrent.activityBA);
		return "";
	}

	/**
	 * Confirms success, moves to the files tab, offers the rating dialog, and then resets the
	 * convert tab and the services through _restartservices.
	 */
	public static String _onconvertsuccess() throws Exception {
		mostCurrent._toast.showSuccessToast(apputils._convertsuccessmessage);
		mostCurrent._tabpager.ScrollTo(1, true);
		apputils._showratedialog(mostCurrent.activityBA);
		_restartservices();
		return "";
	}

	/**
	 * Adds one empty panel per file, 90 dip times the scale factor high, with the file record as
	 * its value. The row contents are filled later by _filelist_visiblerangechanged. Filter entry
	 * 1 limits the listing to xlsx files.
	 */
	public static String _loadfilelist() throws Exception {
		mostCurrent._filelist._clear();
		boolean _onlyxlsx = mostCurrent._filterspinner.getSelectedIndex() == 1;
		List _files = apputils._listfiles(mostCurrent.activityBA, File.getDirRootExternal() + "/" + _foldername, _onlyxlsx);
		final int limit = _files.getSize() - 1;
		for (int _i = 0; _i <= limit; _i++) {
			apputils._filenameanddate _tp = (apputils._filenameanddate) _files.Get(_i);
			B4XViewWrapper _item = mostCurrent._xui.CreatePanel(processBA, "");
			_item.SetLayoutAnimated(0, 0, 0, mostCurrent._filelist._asview().getWidth(), (int) (Common.DipToCurrent(90) * scaleutils._cscaleds));
			mostCurrent._filelist._add(_item, _tp);
		}
		if (mostCurrent._filelist._getsize() > 0) {
			// Scrolls back to the top. An empty list has no item 0, so the jump is skipped.
			mostCurrent._filelist._jumptoitem(0);
		}
		if (_showads) {
			_interstitialad_show();
		}
		return "";
	}

	/**
	 * Runs once per process from initializeProcessGlobals. _pickresulthandler holds a plain object
	 * until _startactivityforresult replaces it.
	 */
	public static String _process_globals() throws Exception {
		_foldername = "Convert-PDF-to-Excel";
		_permissions = new RuntimePermissions();
		_pickresulthandler = new Object();
		return "";
	}

	/**
	 * Drops one trailing slash, then cuts at the last slash while keeping the root slash.
	 * /a/b/c.pdf gives /a/b; /a.pdf and /a/ both give /; / stays /. The path needs a slash:
	 * without one, lastIndexOf returns -1 and substring throws.
	 */
	public static String _getparentfolder(String _fullpath) throws Exception {
		if (_fullpath.equals("/")) {
			return "/";
		}
		int _positionlastslash = _fullpath.lastIndexOf("/");
		String _trimmedpath = _positionlastslash == _fullpath.length() - 1 ? _fullpath.substring(0, _positionlastslash) : _fullpath;
		int _slashposition = _trimmedpath.lastIndexOf("/");
		if (_slashposition == 0) {
			_slashposition = 1;
		}
		return _trimmedpath.substring(0, _slashposition);
	}

	/**
	 * Each filter change rebuilds the list from the folder with the newly selected filter.
	 */
	public static String _filterspinner_itemclick(int _position, Object _value) throws Exception {
		mostCurrent._filelist._clear();
		_loadfilelist();
		return "";
	}

	/**
	 * The file name is kept in the list view's tag. _filemenu_menuitemclick and
	 * _deletedialog_onclick both read it from there.
	 */
	public static String _filelist_itemclick(int _index, Object _value) throws Exception {
		apputils._filenameanddate _tp = (apputils._filenameanddate) _value;
		mostCurrent._filelist._asview().setTag(_tp.FileName);
		RSPopupMenu _pop = new RSPopupMenu();
		_pop.Initialize(mostCurrent.activityBA, "filemenu", mostCurrent._filelist._getpanel(_index).GetView(3));
		// Ids 0, 1 and 2 are the positions _filemenu_menuitemclick acts on: open, share and
		// delete.
		_addpopupitem(_pop, 0, 0, BA.ObjectToString(Common.Chr(61891)) + "  " + apputils._opentext, Colors.Black);
		_addpopupitem(_pop, 1, 1, BA.ObjectToString(Common.Chr(61920)) + "  " + apputils._sharetext, Colors.Black);
		_addpopupitem(_pop, 2, 2, BA.ObjectToString(Common.Chr(61944)) + "  " + apputils._deletemenutext, Colors.Red);
		_pop.Show();
		return "";
	}

	/**
	 * Keeps row layouts only for panels within 20 rows of the visible range and removes the views
	 * of all others. With rows 30 to 35 visible, panels 11 to 54 keep layouts. A panel with no
	 * views is filled when it enters that range.
	 */
	public static String _filelist_visiblerangechanged(int _firstvisibleindex, int _lastvisibleindex) throws Exception {
		final int limit = mostCurrent._filelist._getsize() - 1;
		for (int _i = 0; _i <= limit; _i++) {
			B4XViewWrapper _p = mostCurrent._filelist._getpanel(_i);
			if (_i > _firstvisibleindex - 20 && _i < _lastvisibleindex + 20) {
				if (_p.getNumberOfViews() == 0) {
					apputils._filenameanddate _tp = (apputils._filenameanddate) mostCurrent._filelist._getvalue(_i);
					// Loading the layout points _filenamelabel, _filedatelabel and _fileicon at
					// this panel's new views, so the lines after it style this row.
					_p.LoadLayout("fileitem", mostCurrent.activityBA);
					_p.setTag(_tp);
					apputils._setlabelstyle(mostCurrent.activityBA, mostCurrent._filenamelabel, 3);
					apputils._setlabelstyle(mostCurrent.activityBA, mostCurrent._filedatelabel, 1);
					mostCurrent._filenamelabel.setText(BA.ObjectToCharSequence(_tp.FileName));
					mostCurrent._filedatelabel.setText(BA.ObjectToCharSequence(DateTime.Time(_tp.Date) + " - " + DateTime.Date(_tp.Date)));
					try {
						// The endings checked are exclusive, since xlsx does not end in xls. A
						// file with any other ending keeps whatever image the layout gives.
						if (_tp.FileName.toLowerCase().endsWith("xlsx")) {
							mostCurrent._fileicon.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "xlsx.png", Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
						}
						if (_tp.FileName.toLowerCase().endsWith("xls")) {
							mostCurrent._fileicon.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "xls.png", Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
						}
						if (_tp.FileName.toLowerCase().endsWith("csv")) {
							mostCurrent._fileicon.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "csv.png", Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
						}
						if (_tp.FileName.toLowerCase().endsWith("xml")) {
							mostCurrent._fileicon.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "xml.png", Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
						}
					} catch (Exception e) {
						// A failed bitmap load is recorded, and the row keeps its text.
						processBA.setLastException(e);
					}
				}
			} else if (_p.getNumberOfViews() > 0) {
				_p.RemoveAllViews();
			}
		}
		return "";
	}

	/**
	 * Restarts the upload service, restores the pick button and the status text for a new pick,
	 * and then stops the conversion, download, upload and polling services.
	 */
	public static String _restartservices() throws Exception {
		Common.StopService(processBA, uploadservice.getObject());
		Common.StartService(processBA, uploadservice.getObject());
		mostCurrent._btnpickfiles.setVisible(true);
		mostCurrent._btnconvert.setVisible(false);
		mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Select files to convert..."));
		Common.StopService(processBA, conversionservice.getObject());
		Common.StopService(processBA, downloadservice.getObject());
		Common.StopService(processBA, uploadservice.getObject());
		Common.StopService(processBA, pollingservice.getObject());
		return "";
	}

	public static void _openorsharefile(String _tenfile, boolean _open) throws Exception {
		new ResumableSub_openOrShareFile(null, _tenfile, _open).resume(processBA, null);
	}

	// Copies the file to the shared folder, then opens or shares it with a matching MIME type.
	public static class ResumableSub_openOrShareFile extends BA.ResumableSub {
		boolean _success = false;
		IntentWrapper _intent = null;
		main parent;
		String _tenfile;
		boolean _open;

		public ResumableSub_openOrShareFile(main parent, String _tenfile, boolean _open) {
			this.parent = parent;
			this._tenfile = _tenfile;
			this._open = _open;
		}

		/**
		 * State 0 copies the file into the provider's shared folder, and 67 and 68 take the copy
		 * result and hide the dialog. States 3 to 33 build and start the view intent, 35 to 65 the
		 * share intent, and 66 shows an interstitial. catchState sends an exception from
		 * StartActivity to 32 or 64, which show an error message, and state 1 sends a failed copy
		 * there too; any other exception is rethrown.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
						case -1:
							break;
						case 0:
							state = 1;
							Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(apputils._loadingtext));
							// Copies the file from the app folder to the provider's shared folder
							// under the same name. The copy result arrives at state 67.
							Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, File.getDirRootExternal() + "/" + _foldername, _tenfile, starter._provider._sharedfolder, _tenfile));
							state = 67;
							break;
						case 1:
							state = 66;
							if (!_success) {
								state = _open ? 32 : 64;
								continue;
							}
							if (_open) {
								state = 3;
								continue;
							}
							state = 35;
							continue;
						case 3:
							state = 4;
							// The provider sets the file's URI as the intent data.
							_intent.Initialize("android.intent.action.VIEW", "");
							starter._provider._setfileuridata(_intent, _tenfile);
							continue;
						case 4:
							state = 9;
							// The four extension checks are independent, but at most one can
							// match, since xlsx does not end in xls. Any other ending leaves the
							// intent without a type.
							if (_tenfile.toLowerCase().endsWith("xlsx")) {
								state = 6;
							}
							continue;
						case 6:
							state = 9;
							_intent.SetType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
							continue;
						case 9:
							state = 10;
							continue;
						case 10:
							state = 15;
							if (_tenfile.toLowerCase().endsWith("xls")) {
								state = 12;
							}
							continue;
						case 12:
							state = 15;
							_intent.SetType("application/vnd.ms-excel");
							continue;
						case 15:
							state = 16;
							continue;
						case 16:
							state = 21;
							if (_tenfile.toLowerCase().endsWith("csv")) {
								state = 18;
							}
							continue;
						case 18:
							state = 21;
							_intent.SetType("text/csv");
							continue;
						case 21:
							state = 22;
							continue;
						case 22:
							state = 27;
							if (_tenfile.toLowerCase().endsWith("xml")) {
								state = 24;
							}
							continue;
						case 24:
							state = 27;
							_intent.SetType("application/xml");
							continue;
						case 27:
							state = 28;
							Common.ProgressDialogHide();
							continue;
						case 28:
							state = 33;
							catchState = 32;
							state = 30;
							continue;
						case 30:
							state = 33;
							catchState = 32;
							Common.StartActivity(processBA, _intent.getObject());
							// Sleep 0 yields once to the message loop, then resumes at 69, which
							// moves on to 33 and 66.
							Common.Sleep(mostCurrent.activityBA, this, 0);
							state = 69;
							break;
						case 32:
							state = 33;
							// catchState is cleared first, so an exception from the message box
							// itself is rethrown.
							catchState = 0;
							Common.Msgbox(BA.ObjectToCharSequence(apputils._openerrortext), BA.ObjectToCharSequence(apputils._openerrortext), mostCurrent.activityBA);
							continue;
						case 33:
							state = 66;
							catchState = 0;
							continue;
						case 35:
							state = 36;
							_intent.Initialize("android.intent.action.SEND", "");
							_intent.PutExtra("android.intent.extra.STREAM", starter._provider._getfileuri(_tenfile));
							// Lets the receiving app read the provider URI.
							_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							continue;
						case 36:
							state = 41;
							// Same extension-to-type mapping as the view branch, applied to the
							// share intent.
							if (_tenfile.toLowerCase().endsWith("xlsx")) {
								state = 38;
							}
							continue;
						case 38:
							state = 41;
							_intent.SetType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
							continue;
						case 41:
							state = 42;
							continue;
						case 42:
							state = 47;
							if (_tenfile.toLowerCase().endsWith("xls")) {
								state = 44;
							}
							continue;
						case 44:
							state = 47;
							_intent.SetType("application/vnd.ms-excel");
							continue;
						case 47:
							state = 48;
							continue;
						case 48:
							state = 53;
							if (_tenfile.toLowerCase().endsWith("csv")) {
								state = 50;
							}
							continue;
						case 50:
							state = 53;
							_intent.SetType("text/csv");
							continue;
						case 53:
							state = 54;
							continue;
						case 54:
							state = 59;
							if (_tenfile.toLowerCase().endsWith("xml")) {
								state = 56;
							}
							continue;
						case 56:
							state = 59;
							_intent.SetType("application/xml");
							continue;
						case 59:
							state = 60;
							Common.ProgressDialogHide();
							continue;
						case 60:
							state = 65;
							catchState = 64;
							state = 62;
							continue;
						case 62:
							state = 65;
							catchState = 64;
							Common.StartActivity(processBA, _intent.getObject());
							Common.Sleep(mostCurrent.activityBA, this, 0);
							state = 70;
							break;
						case 64:
							state = 65;
							catchState = 0;
							Common.Msgbox(BA.ObjectToCharSequence(apputils._shareerrortext), BA.ObjectToCharSequence(apputils._shareerrortext), mostCurrent.activityBA);
							continue;
						case 65:
							state = 66;
							catchState = 0;
							continue;
						case 66:
							state = -1;
							_interstitialad_show();
							continue;
						case 67:
							state = 1;
							_success = (Boolean) result[0];
							// Yields once before hiding the progress dialog; the sub resumes at
							// 68.
							Common.Sleep(mostCurrent.activityBA, this, 0);
							state = 68;
							break;
						case 68:
							state = 1;
							Common.ProgressDialogHide();
							// The intent is created only after the copy. It is initialized in
							// state 3 or 35, and not at all when the copy failed.
							_intent = new IntentWrapper();
							continue;
						case 69:
							state = 33;
							continue;
						case 70:
							state = 65;
							continue;
						default:
							continue;
					}
					return;
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Returns the text after the last slash: /a/b/c.pdf gives c.pdf. A path with no slash is
	 * returned whole, since lastIndexOf gives -1.
	 */
	public static String _getfilenamefrompath(String _fullpath) throws Exception {
		return _fullpath.substring(_fullpath.lastIndexOf("/") + 1);
	}

	/**
	 * Both ids go through _vv3 before reaching the ad views. The prefix interstitialad routes
	 * interstitial events to the _interstitialad_ subs.
	 */
	public static String _loadads(String _bannerid, String _interstitialid) throws Exception {
		stringfunctions _s = new stringfunctions();
		_s._initialize(processBA);
		mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "bannerad", _s._vv3(_bannerid), AdViewWrapper.SIZE_BANNER);
		int _space = Common.DipToCurrent(50);
		// The banner spans the full width at the bottom and is 50 dip high. At density 3 on a 1920
		// pixel tall activity it is 150 pixels high, with its top at 1770.
		mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), Common.DipToCurrent(0), Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _space, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _space);
		mostCurrent._bannerad.LoadAd();
		mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "interstitialad", _s._vv3(_interstitialid));
		mostCurrent._interstitialad.LoadAd();
		return "";
	}

	public static String _menutogglelabel_click() throws Exception {
		// Flips the drawer between open and closed.
		mostCurrent._leftpanel._setleftopen(Common.Not(mostCurrent._leftpanel._getleftopen()));
		return "";
	}

	/**
	 * Loads filerow into a new panel 70 dip times the scale factor high. The layout load points
	 * _rowtitle, _rowsubtitle and _rowdeletebutton at the new views. Both the panel and the delete
	 * button carry the file name, and each label is held to one line.
	 */
	public static PanelWrapper _createfilerow(String _filename, String _sizelabel, int _width) throws Exception {
		B4XViewWrapper _row = mostCurrent._xui.CreatePanel(processBA, "");
		_row.SetLayoutAnimated(0, 0, 0, _width, (int) (Common.DipToCurrent(70) * scaleutils._cscaleds));
		_row.LoadLayout("filerow", mostCurrent.activityBA);
		_row.setTag(_filename);
		mostCurrent._rowdeletebutton.setTag(_filename);
		_setlabellines(mostCurrent._rowtitle, 1);
		_setlabellines(mostCurrent._rowsubtitle, 1);
		mostCurrent._rowtitle.setText(BA.ObjectToCharSequence(_filename));
		mostCurrent._rowsubtitle.setText(BA.ObjectToCharSequence(_sizelabel));
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _row.getObject());
	}

	/**
	 * _jobdone checks the job name checkforupdate. The timeout is 240000 ms, four minutes.
	 */
	public static String _checkforupdate() throws Exception {
		try {
			httpjob _j = new httpjob();
			_j._initialize(processBA, "checkforupdate", main.getObject());
			_j._download(apputils._updateurl);
			_j._getrequest().setTimeout(240000);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow(BA.ObjectToCharSequence("Please connect to Internet to update any newest version!"), false);
		}
		return "";
	}

	public static String _updatelabel_click() throws Exception {
		mostCurrent._leftpanel._setleftopen(false);
		apputils._showratedialog(mostCurrent.activityBA);
		return "";
	}

	/**
	 * Only Yes deletes. After a Yes the list is reloaded whether or not the delete worked, and a
	 * failed delete is recorded as the last exception.
	 */
	public static String _deletedialog_onclick(int _position, int _which) throws Exception {
		if (_which == DialogResponse.POSITIVE) {
			String _tenfile = BA.ObjectToString(mostCurrent._filelist._asview().getTag());
			try {
				File.Delete(File.getDirRootExternal() + "/" + _foldername, _tenfile);
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			_loadfilelist();
		}
		return "";
	}

	public static String _closeleftlabel_click() throws Exception {
		mostCurrent._leftpanel._setleftopen(false);
		return "";
	}
}
