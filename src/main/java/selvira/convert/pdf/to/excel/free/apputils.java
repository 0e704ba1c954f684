/*
 * Holds the app's display texts, two colours and web addresses as static fields that
 * _process_globals fills, plus static helpers that each take the caller's BA. _setupmainui paints
 * the main screen and then calls _ontabselected for position 0, so the first tab starts
 * highlighted. The rate and output-format dialogs are built with AlertDialogBuilder under an event
 * prefix, so their button presses come back as events named after that prefix. The output-format
 * dialog is kept in _configdialog so that _handleconfigprompt can later copy its checked row into
 * main's output spinner.
 */
package selvira.convert.pdf.to.excel.free;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import de.donmanfred.AlertDialogBuilder;

/**
 * The app's texts, colours and addresses, and the UI helpers that main calls.
 */
public class apputils {
	/**
	 * One row of the list that _listfiles returns: a name inside the listed folder and that file's
	 * last-modified time as File.LastModified gives it.
	 */
	public static class _filenameanddate {
		public String FileName;
		public long Date;
	}

	/**
	 * These texts are empty strings until _process_globals assigns them.
	 */
	public static String _converttabtitle = "";
	public static String _filestabtitle = "";
	public static String _introtext = "";
	public static String _allfilestext = "";
	public static String _xlsxfilestext = "";
	public static String _exitmessage = "";
	public static String _permissiontitle = "";
	public static String _permissionmessage = "";
	public static String _convertsuccessmessage = "";
	public static String _loadingtext = "";
	public static String _openerrortext = "";
	public static String _shareerrortext = "";
	public static String _opentext = "";
	public static String _sharetext = "";
	public static String _deletemenutext = "";
	public static String _deletetitle = "";
	public static String _deletequestion = "";
	/**
	 * _process_globals sets this to an empty string, and nothing in this class assigns it
	 * otherwise.
	 */
	public static String _serverversion = "";
	public static String _updateurl = "";
	public static String _websiteurl = "";
	public static String _appurl = "";
	/**
	 * ARGB colour ints read by _setupmainui, _ontabselected and the label loops; both stay 0 until
	 * _process_globals runs.
	 */
	public static int _primarycolor = 0;
	public static int _accentcolor = 0;
	/**
	 * The last output-format dialog shown; _handleconfigprompt reads its checked row, so
	 * _showconfigdialog must have set it first.
	 */
	public static AlertDialog _configdialog = null;

	/** The update file's address is a setting: the system property update.url. */
	public static String _process_globals() throws Exception {
		_converttabtitle = "Convert";
		_filestabtitle = "Files";
		_introtext = "Pick a PDF file and convert it into an Excel spreadsheet.";
		_allfilestext = "All files";
		_xlsxfilestext = "Excel files (xlsx)";
		_exitmessage = "Press back again to exit";
		_permissiontitle = "Storage";
		_permissionmessage = "The app keeps the converted files in the folder Convert-PDF-to-Excel and needs the storage permission for it.";
		_convertsuccessmessage = "Converted! The file is in the Files tab.";
		_loadingtext = "Loading...";
		_openerrortext = "No app can open this file";
		_shareerrortext = "No app can share this file";
		_opentext = "Open";
		_sharetext = "Share";
		_deletemenutext = "Delete";
		_deletetitle = "Delete file";
		_deletequestion = "Delete this file?";
		_serverversion = "";
		// With the property unset, the update address falls back to the empty string.
		_updateurl = System.getProperty("update.url", "");
		_websiteurl = "https://www.pdfconvertonline.com/";
		_appurl = "https://play.google.com/store/apps/details?id=selvira.convert.pdf.to.excel.free";
		_primarycolor = 0xFF1D6F42;
		_accentcolor = 0xFFE65100;
		return "";
	}

	public static String _setupmainui(BA _ba, TabStripViewPager _tabpager, ActivityWrapper _activity, PanelWrapper _headerpanel, LabelWrapper _menuiconlabel, LabelWrapper _ratelabel, LabelWrapper _menutogglelabel, PanelWrapper _footerpanel, ImageViewWrapper _logoimage, LabelWrapper _titlelabel, LabelWrapper _menulabel1, LabelWrapper _menulabel2, LabelWrapper _menulabel3, LabelWrapper _updatelabel, LabelWrapper _configlabel, LabelWrapper _feedbacklabel, ButtonWrapper _btnpickfiles, ButtonWrapper _btnconvert) throws Exception {
		// White background, with the header and footer in the primary colour; the header labels
		// and both buttons get white text over it.
		_activity.setColor(Colors.White);
		_headerpanel.setColor(_primarycolor);
		_footerpanel.setColor(_primarycolor);
		// The buttons fit in a LabelWrapper array, so ButtonWrapper is a LabelWrapper subtype and
		// takes the same white text.
		for (LabelWrapper _l : new LabelWrapper[] {_menuiconlabel, _ratelabel, _menutogglelabel, _titlelabel, _btnpickfiles, _btnconvert})
			_l.setTextColor(Colors.White);
		// The three menu labels get the icon font here but, in the next loop, the primary colour
		// rather than white.
		for (LabelWrapper _l : new LabelWrapper[] {_menuiconlabel, _ratelabel, _menutogglelabel, _menulabel1, _menulabel2, _menulabel3})
			_l.setTypeface(TypefaceWrapper.getFONTAWESOME());
		for (LabelWrapper _l : new LabelWrapper[] {_menulabel1, _menulabel2, _menulabel3, _updatelabel, _configlabel, _feedbacklabel})
			_l.setTextColor(_primarycolor);
		// The logo shows the app's own launcher icon.
		_logoimage.setBitmap(B4AApplication.getIcon());
		// Marks tab 0 as current before any tab event has run.
		_ontabselected(_ba, _tabpager, 0);
		return "";
	}

	/** The tab strip is the pager's first child: the selected title in the primary colour, the others grey. */
	public static String _ontabselected(BA _ba, TabStripViewPager _tabpager, int _position) throws Exception {
		// Expects the pager's first child to be a ViewGroup whose children are all TextViews; any
		// other type makes a cast throw ClassCastException.
		ViewGroup _strip = (ViewGroup) _tabpager.getObject().getChildAt(0);
		for (int _i = 0; _i < _strip.getChildCount(); _i++) {
			TextView _tab = (TextView) _strip.getChildAt(_i);
			_tab.setTypeface(TypefaceWrapper.getFONTAWESOME());
			// A position outside 0 to count-1 leaves every tab grey.
			_tab.setTextColor(_i == _position ? _primarycolor : Colors.Gray);
		}
		return "";
	}

	/** Style 3 is a black title of 16, style 1 a grey line of 12. */
	public static String _setlabelstyle(BA _ba, LabelWrapper _lbl, int _style) throws Exception {
		// Size is 10 + 2 × style, so style 2 gives 14 and style 0 gives 10.
		_lbl.setTextSize(10 + 2 * _style);
		// Every style above 1 is black, and 1 or below is grey.
		_lbl.setTextColor(_style > 1 ? Colors.Black : Colors.Gray);
		return "";
	}

	/**
	 * Returns one _filenameanddate for each entry of the folder, or, when _onlyxlsx is set, only
	 * for names ending in .xlsx; the order is whatever File.ListFiles gives, and nothing is sorted
	 * here.
	 */
	public static List _listfiles(BA _ba, String _dir, boolean _onlyxlsx) throws Exception {
		List _files = new List();
		_files.Initialize();
		List _names = File.ListFiles(_dir);
		for (int _i = 0; _i < _names.getSize(); _i++) {
			String _name = BA.ObjectToString(_names.Get(_i));
			// Lower-casing first lets a name such as REPORT.XLSX pass the filter too.
			if (_onlyxlsx && !_name.toLowerCase().endsWith(".xlsx"))
				continue;
			_filenameanddate _tp = new _filenameanddate();
			_tp.FileName = _name;
			_tp.Date = File.LastModified(_dir, _name);
			_files.Add(_tp);
		}
		return _files;
	}

	/** The FontAwesome glyph drawn on a square bitmap of the size in dip. */
	public static CanvasWrapper.BitmapWrapper _createiconbitmap(BA _ba, String _icon, float _size, int _color) throws Exception {
		// The cast drops the fraction before converting dip to pixels: 24.7 becomes 24, which
		// gives a 48 by 48 bitmap at a density of 2.
		int _px = Common.DipToCurrent((int) _size);
		Bitmap _bmp = Bitmap.createBitmap(_px, _px, Bitmap.Config.ARGB_8888);
		Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_paint.setTypeface(TypefaceWrapper.getFONTAWESOME());
		_paint.setColor(_color);
		// Text size and baseline are both 80% of the side, and the glyph is centred on half the
		// width: for 48 px that is size 38.4, baseline y 38.4 and centre x 24.
		_paint.setTextSize(_px * 0.8f);
		_paint.setTextAlign(Paint.Align.CENTER);
		new Canvas(_bmp).drawText(_icon, _px / 2f, _px * 0.8f, _paint);
		CanvasWrapper.BitmapWrapper _w = new CanvasWrapper.BitmapWrapper();
		_w.setObject(_bmp);
		return _w;
	}

	public static String _openurl(BA _ba, String _url) throws Exception {
		Common.StartActivity(_ba, Phone.PhoneIntents.OpenBrowser(_url));
		return "";
	}

	/**
	 * Relies on _process_globals having run; otherwise _appurl is still empty.
	 */
	public static String _ratenow(BA _ba) throws Exception {
		_openurl(_ba, _appurl);
		return "";
	}

	public static String _sendfeedback(BA _ba) throws Exception {
		IntentWrapper _intent = new IntentWrapper();
		// A bare mailto: sets no recipient, so only the subject is preset for the mail app that
		// handles SENDTO.
		_intent.Initialize("android.intent.action.SENDTO", "mailto:");
		_intent.PutExtra("android.intent.extra.SUBJECT", "Feedback: Convert PDF to Excel");
		Common.StartActivity(_ba, _intent.getObject());
		return "";
	}

	/** Its buttons raise ratedialog_onclick: positive rates, negative sends feedback, neutral cancels. */
	public static String _showratedialog(BA _ba) throws Exception {
		AlertDialogBuilder _d = new AlertDialogBuilder();
		_d.Initialize(_ba, "ratedialog");
		_d.setTitle("Rate this app").setMessage("Do you like the app? Rate it or tell us what to improve.").setPositiveButton("Rate now").setNegativeButton("Feedback").setNeutralButton("Later").show();
		return "";
	}

	/** Lists the output formats that the converter page gave, the current one checked; OK raises configdialog_promptclick. */
	public static String _showconfigdialog(BA _ba) throws Exception {
		// The formats are read from main's output spinner; an empty spinner means the converter
		// page gave none, so a toast asks for a connection and no dialog opens.
		SpinnerWrapper _output = main.mostCurrent._outputspinner;
		if (_output.getSize() == 0) {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Please connect to Internet to choose the output format"), true);
			return "";
		}
		// Each spinner item is copied as text in spinner order, so a row index in the dialog is
		// also a spinner index.
		CharSequence[] _formats = new CharSequence[_output.getSize()];
		for (int _i = 0; _i < _formats.length; _i++)
			_formats[_i] = BA.ObjectToString(_output.getObject().getItemAtPosition(_i));
		AlertDialogBuilder _d = new AlertDialogBuilder();
		_d.Initialize(_ba, "configdialog");
		// The spinner's current selection is pre-checked, and the dialog that shows is stored for
		// _handleconfigprompt.
		_configdialog = _d.setTitle("Output format").setSingleChoiceItems(_formats, _output.getSelectedIndex()).setPositiveButton("OK").setNegativeButton("Cancel").show();
		return "";
	}

	public static String _handleconfigprompt(BA _ba) throws Exception {
		// Reads the checked row back into main's spinner, which works because the dialog rows
		// share the spinner's indices.
		main.mostCurrent._outputspinner.setSelectedIndex(_configdialog.getListView().getCheckedItemPosition());
		return "";
	}
}
